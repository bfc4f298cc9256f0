// Minecraft stand-in: a click moves the slot's stack between chest and player.
package net.minecraft.world.inventory;

import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.item.ItemStack;

public class ChestMenu {
    private final SimpleContainer container;

    public ChestMenu(MenuType type, int syncId, Inventory playerInventory, SimpleContainer container, int rows) { this.container = container; }
    public SimpleContainer getContainer() { return container; }

    /**
     * Ignores button and click type; Minecraft acts differently per click type.
     */
    public void clicked(int slotId, int button, ClickType clickType, Player player) {
        SimpleContainer from = slotId < 54 ? container : player.getInventory();
        SimpleContainer to   = slotId < 54 ? player.getInventory() : container;
        if (to.add(from.getItem(slotId % 54))) from.setItem(slotId % 54, ItemStack.EMPTY);
    }
}
