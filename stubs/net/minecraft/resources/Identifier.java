// Minecraft stand-in.
package net.minecraft.resources;

public record Identifier(String id) {
    /**
     * No character check here; Minecraft rejects invalid identifiers with an exception.
     */
    public static Identifier parse(String id) { return new Identifier(id.contains(":") ? id : "minecraft:" + id); }

    public String toString() { return id; }
}
