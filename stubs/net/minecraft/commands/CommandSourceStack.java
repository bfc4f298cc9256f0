// Minecraft stand-in: the console (player null) has every permission, a player none.
package net.minecraft.commands;

import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.util.function.Supplier;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.permissions.Permissions;

public record CommandSourceStack(ServerPlayer player) {
    public Permissions permissions() { return new Permissions(player == null ? 4 : 0); }

    public ServerPlayer getPlayerOrException() throws CommandSyntaxException {
        if (player == null) throw new CommandSyntaxException("A player is required to run this command here");
        return player;
    }

    /**
     * broadcastToAdmins is ignored here; Minecraft also relays such feedback to other operators.
     */
    public void sendSuccess(Supplier<Component> message, boolean broadcastToAdmins) { sendSystemMessage(message.get()); }

    public void sendSystemMessage(Component message) {
        if (player == null) System.out.println(message.getString());
        else player.sendSystemMessage(message);
    }
}
