// Minecraft stand-in.
package net.minecraft.network.chat;

public record MutableComponent(String getString, Style getStyle) implements Component {
    /**
     * Returns a new component; Minecraft's setStyle changes this one and returns it.
     */
    public MutableComponent setStyle(Style style) { return new MutableComponent(getString, style); }
}
