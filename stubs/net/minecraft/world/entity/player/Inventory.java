// Minecraft stand-in.
package net.minecraft.world.entity.player;

import net.minecraft.world.SimpleContainer;

public class Inventory extends SimpleContainer {
    /**
     * Has 36 slots, without Minecraft's armor and offhand slots.
     */
    public Inventory() { super(36); }
}
