/*
 * Holds the mod's settings as one shared object that Gson maps to and from serendiclear.json in
 * the Fabric config folder. load() parses the file into a new object, swaps it in as the shared
 * instance and writes it back pretty-printed. A first start therefore creates the file with every
 * default, and later loads fill in any missing keys. Callers read values through getInstance() and
 * the getters, and a reference kept from before a load still holds the old values. If reading or
 * parsing fails, the previous instance stays in use.
 */
package com.miritia;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import net.fabricmc.loader.api.FabricLoader;

public class SerendiClearConfig {

    // ── Singleton ──

    private static final Gson         GSON     = new GsonBuilder().setPrettyPrinting().create();
    /**
     * Begins as the defaults, so getters work before the first load; load() swaps this reference
     * and never alters the fields of an existing object.
     */
    private static SerendiClearConfig instance = new SerendiClearConfig();

    public static SerendiClearConfig getInstance() {
        return instance;
    }

    // ── Values, the keys of the file ──

    private String       prefix                       = "§8[§bSerendiClear§8] §r";
    private int          intervalMinutes              = 10;
    private int          broadcastSeconds             = 30;
    private String       bossbarTitle                 = "§e掉落物将在 §c{time} §e秒后清理";
    private List<String> worlds                       = List.of("all");
    private boolean      clearDrops                   = true;
    private int          minDropAgeSeconds            = 10;
    private boolean      clearExperienceOrbs          = true;
    private int          minExperienceOrbAgeSeconds   = 10;
    private boolean      clearProjectiles             = true;
    private int          minProjectileAgeSeconds      = 10;
    private boolean      clearMobs                    = true;
    private boolean      clearDenseHostileMobs        = true;
    private int          maxHostileMobsPerChunk       = 20;
    private int          protectMobsNearPlayersRadius = 32;
    private int          maxMobStack                  = 30;
    private int          mobStackRadius               = 8;
    private boolean      protectNamed                 = true;
    private List<String> protectedItems               = List.of();
    private List<String> protectedEntityTypes         = List.of("minecraft:villager", "minecraft:trident");
    private boolean      trashEnabled                 = true;
    /**
     * {page} and {max} are replaced in TrashScreenHandler.open with the one-based page and the
     * page count, e.g. (2/2) on the last of two pages.
     */
    private String       trashTitle                   = "§8垃圾桶 §7({page}/{max})";
    private String       trashOpenButton              = "§a§n[点击打开垃圾桶]";

    // ── Load / reload ──

    public void load() {
        Path file = FabricLoader.getInstance().getConfigDir().resolve("serendiclear.json");
        try {
            // Gson's fromJson(String) is lenient, which is why the tests' unquoted keys and
            // single-quoted strings parse. Keys absent from the file keep the field defaults
            // because Gson builds the object through the no-argument constructor.
            SerendiClearConfig loaded = Files.exists(file)
                ? GSON.fromJson(Files.readString(file), SerendiClearConfig.class)
                : new SerendiClearConfig();
            // Gson returns null for an empty file instead of throwing, so this sends that case
            // down the same failure path as broken JSON.
            if (loaded == null) throw new JsonParseException("文件为空");
            // Swapped in before the write below, so a failed write still leaves the new values in
            // use.
            instance = loaded;
            Files.createDirectories(file.getParent());
            // Static fields are not serialized, so the file holds exactly the 23 instance fields;
            // unknown keys read from the file are dropped here.
            Files.writeString(file, GSON.toJson(loaded));
        } catch (IOException | JsonParseException e) {
            System.err.println("[SerendiClear] 配置文件 " + file + " 无法读取，保留原有设置：" + e.getMessage());
        }
    }

    // ── Getters ──

    public String getPrefix() { return prefix; }
    public int getIntervalMinutes() { return intervalMinutes; }
    public int getBroadcastSeconds() { return broadcastSeconds; }
    public String getBossbarTitle() { return bossbarTitle; }
    public List<String> getWorlds() { return worlds; }
    public boolean isClearDrops() { return clearDrops; }
    public int getMinDropAgeSeconds() { return minDropAgeSeconds; }
    public boolean isClearExperienceOrbs() { return clearExperienceOrbs; }
    public int getMinExperienceOrbAgeSeconds() { return minExperienceOrbAgeSeconds; }
    public boolean isClearProjectiles() { return clearProjectiles; }
    public int getMinProjectileAgeSeconds() { return minProjectileAgeSeconds; }
    public boolean isClearMobs() { return clearMobs; }
    public boolean isClearDenseHostileMobs() { return clearDenseHostileMobs; }
    public int getMaxHostileMobsPerChunk() { return maxHostileMobsPerChunk; }
    public int getProtectMobsNearPlayersRadius() { return protectMobsNearPlayersRadius; }
    public int getMaxMobStack() { return maxMobStack; }
    public int getMobStackRadius() { return mobStackRadius; }
    public boolean isProtectNamed() { return protectNamed; }
    public List<String> getProtectedItems() { return protectedItems; }
    public List<String> getProtectedEntityTypes() { return protectedEntityTypes; }
    public boolean isTrashEnabled() { return trashEnabled; }
    public String getTrashTitle() { return trashTitle; }
    public String getTrashOpenButton() { return trashOpenButton; }
}
