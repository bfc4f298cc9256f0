// Minecraft stand-in: what a player is shown is printed as "[name] text".
package net.minecraft.world.entity.player;

import net.minecraft.network.chat.*;
import net.minecraft.world.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.inventory.ChestMenu;

public class Player extends LivingEntity {
    public ChestMenu        containerMenu;
    private final String    name;
    private final Inventory inventory = new Inventory();
    private Component       menuTitle;

    public Player(String name) {
        super(EntityType.PLAYER);
        this.name = name;
    }

    public String getScoreboardName() { return name; }
    public Inventory getInventory() { return inventory; }

    public void sendSystemMessage(Component message) {
        String click = message.getStyle().clickEvent() instanceof ClickEvent.RunCommand run ? " (click: " + run.command() + ")" : "";
        System.out.println("[" + name + "] " + message.getString() + click);
    }

    public void openMenu(SimpleMenuProvider provider) {
        // Always passes sync id 1, where Minecraft counts ids up per opened menu.
        containerMenu = provider.menuConstructor().createMenu(1, inventory, this);
        menuTitle     = provider.title();
        showMenu();
    }

    public void showMenu() {
        // Numbers inventory slots from 54, the same ids ChestMenu.clicked maps back.
        String line = menuTitle.getString() + ":";
        for (SimpleContainer slots : new SimpleContainer[] {containerMenu.getContainer(), inventory}) {
            for (int slot = 0; slot < slots.getContainerSize(); slot++) {
                if (!slots.getItem(slot).isEmpty()) line += " " + (slots == inventory ? 54 + slot : slot) + "=" + slots.getItem(slot);
            }
        }
        sendSystemMessage(Component.literal(line));
    }
}
