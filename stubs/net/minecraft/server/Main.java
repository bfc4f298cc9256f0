// Minecraft stand-in: the console start (see README.md); loads the mod named in fabric.mod.json.
package net.minecraft.server;

import com.google.gson.*;
import java.io.*;
import java.util.*;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.minecraft.commands.*;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.inventory.*;
import net.minecraft.world.item.*;

public final class Main {
    public static void main(String[] args) throws Exception {
        MinecraftServer server = start();
        new Timer(true).scheduleAtFixedRate(new TimerTask() {
            public void run() { synchronized (server) { server.tick(); } }
        }, 50, 50);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null && !line.trim().equals("stop"); ) {
            synchronized (server) {
                try {
                    console(server, line.trim());
                } catch (RuntimeException e) {
                    System.out.println("Error: " + e);
                }
            }
        }
        synchronized (server) { server.stop(); }
    }

    public static MinecraftServer start() throws Exception {
        JsonObject mod = JsonParser.parseReader(new InputStreamReader(Main.class.getResourceAsStream("/fabric.mod.json"))).getAsJsonObject();
        for (JsonElement entrypoint : mod.getAsJsonObject("entrypoints").getAsJsonArray("main")) {
            ((ModInitializer) Class.forName(entrypoint.getAsString()).getConstructor().newInstance()).onInitialize();
        }
        MinecraftServer server = new MinecraftServer();
        CommandRegistrationCallback.EVENT.forEach(listener -> listener.register(server.dispatcher, null, Commands.CommandSelection.DEDICATED));
        ServerLifecycleEvents.SERVER_STARTED.forEach(listener -> listener.accept(server));
        return server;
    }

    public static void console(MinecraftServer server, String line) {
        String[] words = line.split(" +", 7);
        switch (words[0]) {
            // Summon here takes dimension, type, x y z and an item id or name, not Minecraft's
            // summon syntax.
            case "join", "summon" -> {
                boolean join   = words[0].equals("join");
                Entity  entity = join ? new ServerPlayer(words[1]) : EntityType.create(words[2]);
                int     at     = join ? 2 : 3;
                entity.setPos(Double.parseDouble(words[at]), Double.parseDouble(words[at + 1]), Double.parseDouble(words[at + 2]));
                if (entity instanceof ItemEntity item) item.setItem(new ItemStack(new Item(Identifier.parse(words[6]))));
                else if (words.length > 6) entity.setCustomName(Component.literal(words[6]));
                server.getLevel(join ? "overworld" : words[1]).addFreshEntity(entity);
            }
            // Minecraft has no as command; this runs the rest of the line as the named player.
            case "as" -> server.runCommand(new CommandSourceStack(server.getPlayerList().getPlayerByName(words[1])), line.split(" +", 3)[2]);
            case "click" -> {
                ServerPlayer player = server.getPlayerList().getPlayerByName(words[1]);
                ChestMenu    menu   = player.containerMenu;
                menu.clicked(Integer.parseInt(words[2]), 0, ClickType.QUICK_MOVE, player);
                if (player.containerMenu == menu) player.showMenu();
            }
            // Prints every live entity with its dimension, whereas Minecraft's list names online
            // players.
            case "list" -> server.getAllLevels().forEach(level -> level.getAllEntities().forEach(entity -> System.out.println(level.dimension().identifier() + " " + entity)));
            default -> server.runCommand(new CommandSourceStack(null), line);
        }
    }
}
