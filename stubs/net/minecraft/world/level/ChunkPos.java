// Minecraft stand-in.
package net.minecraft.world.level;

public record ChunkPos(int x, int z) {
    public long pack() { return pack(x, z); }
    public static long pack(int x, int z) { return (x & 0xFFFFFFFFL) | (long) z << 32; }
}
