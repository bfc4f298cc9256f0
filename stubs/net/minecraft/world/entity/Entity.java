// Minecraft stand-in.
package net.minecraft.world.entity;

import java.util.UUID;
import net.minecraft.network.chat.Component;
import net.minecraft.world.level.ChunkPos;

public class Entity {
    public int               tickCount;
    private final EntityType type;
    private final UUID       uuid = UUID.randomUUID();
    private boolean          passenger, vehicle;
    private Component        customName;
    private boolean          removed;
    private double           x, y, z;

    public Entity(EntityType type) { this.type = type; }
    public void tick() { tickCount++; }
    public EntityType getType() { return type; }
    public UUID getUUID() { return uuid; }

    public void setPos(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public double distanceToSqr(Entity other) {
        double dx = x - other.x, dy = y - other.y, dz = z - other.z;
        return dx * dx + dy * dy + dz * dz;
    }

    public ChunkPos chunkPosition() { return new ChunkPos((int) Math.floor(x) >> 4, (int) Math.floor(z) >> 4); }
    public void setCustomName(Component name) { customName = name; }
    public boolean hasCustomName() { return customName != null; }

    /**
     * Only sets both flags, unlike Minecraft, which links rider and vehicle and can refuse.
     */
    public void startRiding(Entity other) { passenger = other.vehicle = true; }

    public boolean isPassenger() { return passenger; }
    public boolean isVehicle() { return vehicle; }
    public boolean isRemoved() { return removed; }
    public void discard() { removed = true; }

    public String toString() { return EntityType.getKey(type) + " " + x + " " + y + " " + z + " age " + tickCount + (hasCustomName() ? " " + customName.getString() : ""); }
}
