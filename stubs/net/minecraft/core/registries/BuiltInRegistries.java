// Minecraft stand-in.
package net.minecraft.core.registries;

import net.minecraft.resources.Identifier;
import net.minecraft.world.item.Item;

public enum BuiltInRegistries {
    ITEM;

    public Identifier getKey(Item item) { return item.id(); }
}
