// Minecraft stand-in.
package net.minecraft.world.item;

import net.minecraft.resources.Identifier;

public final class Items {
    public static final Item ARROW = new Item(Identifier.parse("arrow"));
}
