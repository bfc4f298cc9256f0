// Minecraft stand-in: a click moves the slot's stack into the player's inventory.
package net.minecraft.world.inventory;

import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.item.ItemStack;

public class ChestMenu {
    private final SimpleContainer container;

    public ChestMenu(MenuType type, int syncId, Inventory playerInventory, SimpleContainer container, int rows) { this.container = container; }
    public SimpleContainer getContainer() { return container; }

    public void clicked(int slotId, int button, ClickType clickType, Player player) {
        if (player.getInventory().add(container.getItem(slotId))) {
            container.setItem(slotId, ItemStack.EMPTY);
        }
    }
}
