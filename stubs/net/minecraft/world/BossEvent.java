// Minecraft stand-in.
package net.minecraft.world;

/**
 * Its setters discard their values, unlike Minecraft's.
 */
public abstract class BossEvent {
    public enum BossBarColor { BLUE }
    public enum BossBarOverlay { PROGRESS }
    public void setProgress(float progress) { }
    public void setVisible(boolean visible) { }
    public void setDarkenScreen(boolean darken) { }
    public void setCreateWorldFog(boolean fog) { }
    public void setPlayBossMusic(boolean music) { }
}
