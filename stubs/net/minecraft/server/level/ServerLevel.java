// Minecraft stand-in.
package net.minecraft.server.level;

import java.util.*;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.Entity;

public record ServerLevel(Dimension dimension, List<Entity> entities) {
    public record Dimension(Identifier identifier) { }
    public ServerLevel(String id) { this(new Dimension(Identifier.parse(id)), new ArrayList<>()); }
    public List<Entity> getAllEntities() { return entities.stream().filter(entity -> !entity.isRemoved()).toList(); }
    public List<ServerPlayer> players() { return getAllEntities().stream().filter(ServerPlayer.class::isInstance).map(ServerPlayer.class::cast).toList(); }
    /**
     * Returns nothing and adds unconditionally; Minecraft's addFreshEntity returns whether the
     * entity was added.
     */
    public void addFreshEntity(Entity entity) { entities.add(entity); }

    public void tick() {
        entities.removeIf(Entity::isRemoved);
        entities.forEach(Entity::tick);
    }
}
