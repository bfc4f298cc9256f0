// Minecraft stand-in.
package net.minecraft.world.item;

import net.minecraft.network.chat.Component;

public final class ItemStack {
    public static final ItemStack EMPTY = new ItemStack(null);

    private final Item item;
    private Component  customName;

    public ItemStack(Item item) { this.item = item; }
    public boolean isEmpty() { return item == null; }
    public Item getItem() { return item; }
    /**
     * Ignores which component is asked for; only a custom name is stored.
     */
    public boolean has(Object component) { return customName != null; }
    public void set(Object component, Component value) { customName = value; }

    public ItemStack copy() {
        ItemStack copy = new ItemStack(item);
        copy.customName = customName;
        return copy;
    }

    public String toString() { return (isEmpty() ? "air" : item.id()) + (customName == null ? "" : " " + customName.getString()); }
}
