// Minecraft stand-in.
package net.minecraft.server;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.util.List;
import net.fabricmc.fabric.api.event.lifecycle.v1.*;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.*;

public class MinecraftServer {
    public final CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();
    private final List<ServerLevel>                    levels     = List.of(new ServerLevel("overworld"), new ServerLevel("the_nether"), new ServerLevel("the_end"));

    public Iterable<ServerLevel> getAllLevels() { return levels; }
    public ServerLevel getLevel(String id) { return levels.stream().filter(level -> level.dimension().identifier().equals(Identifier.parse(id))).findFirst().orElseThrow(); }
    public PlayerList getPlayerList() { return new PlayerList(); }

    public class PlayerList {
        public List<ServerPlayer> getPlayers() { return levels.stream().flatMap(level -> level.players().stream()).toList(); }
        public ServerPlayer getPlayerByName(String name) { return getPlayers().stream().filter(player -> player.getScoreboardName().equals(name)).findFirst().orElseThrow(); }
    }

    public void tick() {
        levels.forEach(ServerLevel::tick);
        ServerTickEvents.END_SERVER_TICK.forEach(listener -> listener.accept(this));
    }

    public void runCommand(CommandSourceStack source, String line) {
        try {
            dispatcher.execute(line.replaceFirst("^/", ""), source);
        } catch (CommandSyntaxException e) {
            source.sendSystemMessage(Component.literal("§c" + e.getMessage()));
        }
    }

    /**
     * Only fires SERVER_STOPPING; Minecraft's stop also saves the levels and ends the tick loop,
     * while here tick() still runs afterwards.
     */
    public void stop() { ServerLifecycleEvents.SERVER_STOPPING.forEach(listener -> listener.accept(this)); }
}
