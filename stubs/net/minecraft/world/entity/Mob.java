// Minecraft stand-in.
package net.minecraft.world.entity;

public class Mob extends LivingEntity {
    private boolean persistenceRequired;

    public Mob(EntityType type) { super(type); }
    public void setPersistenceRequired() { persistenceRequired = true; }
    public boolean isPersistenceRequired() { return persistenceRequired; }
    public boolean requiresCustomPersistence() { return false; }
}
