// Minecraft stand-in.
package net.minecraft.world.entity;

public class ExperienceOrb extends Entity {
    public ExperienceOrb(EntityType type) { super(type); }
}
