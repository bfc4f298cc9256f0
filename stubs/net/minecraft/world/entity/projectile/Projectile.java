// Minecraft stand-in.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.*;

public class Projectile extends Entity {
    public Projectile(EntityType type) { super(type); }
}
