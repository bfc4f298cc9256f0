// Minecraft stand-in: players are shown the bar's name when it changes, and told when it goes.
package net.minecraft.server.level;

import java.util.*;
import net.minecraft.network.chat.Component;
import net.minecraft.world.BossEvent;

public class ServerBossEvent extends BossEvent {
    private final Set<ServerPlayer> players = new LinkedHashSet<>();
    private Component               name;

    /**
     * Color and overlay are ignored here, unlike Minecraft's boss bar, which keeps and sends them.
     */
    public ServerBossEvent(UUID id, Component name, BossBarColor color, BossBarOverlay overlay) { this.name = name; }

    public void setName(Component name) {
        boolean changed = !name.getString().equals(this.name.getString());
        this.name = name;
        if (changed) players.forEach(this::show);
    }

    public void addPlayer(ServerPlayer player) { if (players.add(player)) show(player); }
    public void removePlayer(ServerPlayer player) { if (players.remove(player)) player.sendSystemMessage(Component.literal("boss bar removed")); }
    public void removeAllPlayers() { new ArrayList<>(players).forEach(this::removePlayer); }
    public Collection<ServerPlayer> getPlayers() { return players; }
    private void show(ServerPlayer player) { player.sendSystemMessage(Component.literal("boss bar: " + name.getString())); }
}
