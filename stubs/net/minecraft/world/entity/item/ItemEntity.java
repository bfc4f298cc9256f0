// Minecraft stand-in.
package net.minecraft.world.entity.item;

import net.minecraft.world.entity.*;
import net.minecraft.world.item.ItemStack;

public class ItemEntity extends Entity {
    private ItemStack item = ItemStack.EMPTY;
    private int       age;

    public ItemEntity(EntityType type) { super(type); }

    /**
     * Items never despawn here, unlike Minecraft, which discards them at age 6000.
     */
    @Override
    public void tick() {
        super.tick();
        age++;
    }

    public int getAge() { return age; }
    public ItemStack getItem() { return item; }
    public void setItem(ItemStack item) { this.item = item; }

    public String toString() { return super.toString() + " " + item; }
}
