// Minecraft stand-in.
package net.minecraft.network.chat;

public record Style(ClickEvent clickEvent) {
    public static final Style EMPTY = new Style(null);

    public Style withClickEvent(ClickEvent event) { return new Style(event); }
    /**
     * Hover text and underline are dropped here; Minecraft's Style keeps both.
     */
    public Style withHoverEvent(HoverEvent event) { return this; }
    public Style withUnderlined(Boolean underline) { return this; }
}
