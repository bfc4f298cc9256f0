package com.miritia;

import static org.junit.jupiter.api.Assertions.*;

import java.io.*;
import java.nio.file.*;
import java.util.*;

import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.server.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.*;
import org.junit.jupiter.api.*;

class SerendiClearModTest {

    private static final Path   CONFIG = Path.of("config", "serendiclear.json");
    private static final String DROP   = "summon overworld item 5 64 5 dirt";

    private static MinecraftServer      server;
    private static String               writtenAtStart;
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();

    @BeforeAll
    static void start() throws Exception {
        Files.deleteIfExists(CONFIG);
        server         = Main.start();
        writtenAtStart = Files.readString(CONFIG);
    }

    @BeforeEach
    void reset() {
        server.getAllLevels().forEach(level -> level.getAllEntities().forEach(Entity::discard));
        TrashManager.getInstance().clear();
        System.setOut(new PrintStream(out, true));
    }

    private void config(String keys) {
        try {
            // Text starting with { is written as is, which lets a test write broken JSON;
            // otherwise ", clearDrops: false" becomes {broadcastSeconds: 0, minDropAgeSeconds: 0,
            // clearDrops: false}.
            Files.writeString(CONFIG, keys.startsWith("{") ? keys : "{broadcastSeconds: 0, minDropAgeSeconds: 0" + keys + "}");
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        run("serendiclear reload", "join alex 0 64 0");
    }

    private void run(String... lines) {
        for (String line : lines) Main.console(server, line);
    }

    private void summon(String type, int... xs) {
        for (int x : xs) run("summon overworld " + type + " " + x + " 64 0");
    }

    private void tick(int ticks) {
        for (int i = 0; i < ticks; i++) server.tick();
    }

    private boolean shown(String text) {
        return out.toString().contains(text);
    }

    private String left() {
        out.reset();
        run("list");
        // Clearing the buffer first leaves only the list output, and every line containing player
        // is removed.
        return out.toString().replaceAll(".*player.*\n", "");
    }

    private void fillTrash(int stacks) {
        // All stacks are the same ItemStack object, each in its own slot.
        TrashManager.getInstance().storeItems(Collections.nCopies(stacks, new ItemStack(Items.ARROW)));
    }

    // ── Commands, timer and trash ──

    @Test
    void startWritesDefaults() {
        assertEquals(23, writtenAtStart.split("\":").length - 1);
        assertTrue(writtenAtStart.contains("\"trashTitle\": \"§8垃圾桶 §7({page}/{max})\""));
    }

    @Test
    void clearCountsDown() {
        config(", broadcastSeconds: 2");
        run(DROP, "as alex serendiclear clear", "serendiclear clear");
        assertTrue(shown("[alex] §cUnknown") && shown("[alex] boss bar: §e掉落物将在 §c2"));
        // Two seconds are 40 ticks, so the clear has not run after 39 and finishes on the 40th.
        tick(39);
        assertFalse(shown("清理完成"));
        tick(1);
        assertTrue(shown("[alex] boss bar removed") && shown("共清除 §e1 §a个实体"));
    }

    @Test
    void reloadAppliesTheFile() {
        config(", clearDrops: false");
        config("{ broken");
        run(DROP, "serendiclear clear");
        assertTrue(shown("没有需要清理的实体"));
    }

    @Test
    void timerStartsCountdown() {
        config(", intervalMinutes: 1, broadcastSeconds: 1");
        run(DROP);
        // One minute is 1200 ticks; 20 more cover the one-second countdown, after which no entity
        // but alex is left.
        tick(1200);
        assertTrue(shown("boss bar: "));
        tick(20);
        assertEquals("", left());
    }

    @Test
    void trashStoresDrops() {
        config("");
        run(DROP, "summon overworld item 5 64 5 stone", "serendiclear clear");
        assertTrue(shown("共 §e2 §a组物品") && shown("[alex] §a§n[点击打开垃圾桶] (click: /垃圾桶)"));
        // Two stacks are stored already, and 223 more fill all 5 pages of 45; the next drop
        // empties the trash and becomes its only stack.
        fillTrash(223);
        run(DROP, "serendiclear clear");
        assertTrue(shown("垃圾桶已满"));
        assertEquals(1, TrashManager.getInstance().totalStoredCount());
    }

    @Test
    void trashCommandOpensPageOne() {
        config("");
        run("as alex /垃圾桶", "垃圾桶");
        assertTrue(shown("[alex] §8垃圾桶 §7(1/1): 45=") && shown("§cA player is required"));
        config(", trashEnabled: false");
        run("as alex 垃圾桶");
        assertTrue(shown("§c垃圾桶功能已关闭。"));
    }

    @Test
    void trashChestPagesAndClicks() {
        config("");
        fillTrash(46);
        // The second click on 53 finds no third page and the last click on 45 no page before the
        // first, so each just reprints the menu; clicking 0 quick-moves the arrow out, so that
        // page then starts at slot 1.
        run("join bob 0 64 0", "as alex 垃圾桶", "click alex 53", "click alex 53", "click alex 45", "click alex 0", "click alex 45");
        String[] lines = out.toString().split("\n");
        assertTrue(lines[2].contains("(2/2): 0=minecraft:arrow 45=") && lines[4].contains("(1/2): 0="));
        assertTrue(lines[5].contains("(1/2): 1=") && lines[5].endsWith("下一页 54=minecraft:arrow"));
        assertEquals(lines[2], lines[3]);
        assertEquals(lines[5], lines[6]);
        // Bob's menu shows the same page container, so slot 0 is empty for him too; alex's click
        // on 54 moves the arrow back, restoring the line seen before.
        run("as bob 垃圾桶", "click alex 54");
        assertTrue(shown("[bob] §8垃圾桶 §7(1/2): 1=") && out.toString().endsWith(lines[4] + "\n"));
    }

    @Test
    void stoppingEndsCountdown() {
        config(", broadcastSeconds: 5");
        run(DROP, "serendiclear clear");
        server.stop();
        assertTrue(shown("[alex] boss bar removed"));
        tick(200);
        assertTrue(left().contains("dirt"));
    }

    // ── Cleanup rules ──

    @Test
    void agesAndWorlds() {
        config(", minDropAgeSeconds: 1, minExperienceOrbAgeSeconds: 1, minProjectileAgeSeconds: 1, worlds: ['minecraft:overworld']");
        run("summon the_nether item 1 64 0 dirt", "summon overworld item 1 64 0 dirt");
        summon("experience_orb", 1);
        summon("arrow", 1);
        // After 20 ticks the first drop, orb and arrow are one second old; the drop summoned
        // afterwards is too young, and the nether drop is outside the listed worlds.
        tick(20);
        run("summon overworld item 2 64 0 dirt", "serendiclear clear");
        assertTrue(shown("§bminecraft:overworld §a清理：§e1 §a掉落物§7 / §e1 §a经验球§7 / §e1 §a弹射物\n"));
        assertTrue(left().matches("minecraft:overworld minecraft:item 2.0 .*\nminecraft:the_nether .*\n"));
    }

    @Test
    void protectedOnesStay() {
        config(", minProjectileAgeSeconds: 0, maxHostileMobsPerChunk: 0, protectMobsNearPlayersRadius: 0, "
            + "protectedItems: ['minecraft:diamond'], protectedEntityTypes: ['minecraft:arrow']");
        run("summon overworld zombie 1 64 0 Bob");
        summon("zombie", 2, 3, 4, 5);
        run("summon overworld item 6 64 0 diamond", "summon overworld item 7 64 0 dirt", "summon overworld item 8 64 0 dirt");
        summon("arrow", 9);
        // Insertion order after config()'s join: 0 alex, 1 zombie Bob, 2–5 zombies at x 2–5, 6
        // diamond, 7 and 8 dirt, 9 arrow.
        List<Entity> all = server.getLevel("overworld").getAllEntities();
        ((Mob) all.get(2)).setPersistenceRequired();
        all.get(3).startRiding(all.get(4));
        ((ItemEntity) all.get(7)).getItem().set(DataComponents.CUSTOM_NAME, Component.literal("Named"));
        run("serendiclear clear");
        String left = left();
        // Only the zombie at x 5 and the dirt at x 8 go; the seven left are Bob, the persistent,
        // riding and ridden zombies, the diamond, the named dirt and the arrow.
        assertFalse(left.contains(" 5.0 64") || left.contains(" 8.0 64"));
        assertEquals(7, left.split("\n").length);
    }

    @Test
    void crowdedMobs() {
        config(", maxHostileMobsPerChunk: 2, protectMobsNearPlayersRadius: 16, maxMobStack: 3");
        summon("zombie", 5, 6, 7, 17, 30, 20, 25);
        summon("cow", 100, 100, 101, 102, 120);
        run("serendiclear clear");
        String left = left();
        // Zombies at 17, 20, 25 and 30 share the chunk column x 16–31, all beyond 16 blocks from
        // alex, four against a limit of 2; the cows at 100–102 are four within 8 blocks against a
        // stack of 3.
        assertFalse(left.contains("zombie 25.0") || left.contains("zombie 30.0") || left.contains("cow 102.0"));
        assertEquals(9, left.split("\n").length);
    }
}
