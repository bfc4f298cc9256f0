// Minecraft stand-in.
package net.minecraft.world.entity;

import java.util.List;
import java.util.function.Function;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.projectile.Projectile;

public record EntityType(String name, MobCategory getCategory, Function<EntityType, Entity> factory) {
    public static final EntityType       PLAYER = new EntityType("player", MobCategory.MISC, null);
    private static final List<EntityType> TYPES  = List.of(
        new EntityType("item", MobCategory.MISC, ItemEntity::new),
        new EntityType("experience_orb", MobCategory.MISC, ExperienceOrb::new),
        new EntityType("arrow", MobCategory.MISC, Projectile::new),
        new EntityType("zombie", MobCategory.MONSTER, Mob::new),
        new EntityType("cow", MobCategory.CREATURE, Mob::new));

    public static Identifier getKey(EntityType type) { return Identifier.parse(type.name); }

    /**
     * Knows only the five listed ids; any other, player included, makes orElseThrow throw.
     */
    public static Entity create(String id) {
        EntityType type = TYPES.stream().filter(t -> getKey(t).equals(Identifier.parse(id))).findFirst().orElseThrow();
        return type.factory.apply(type);
    }
}
