/*
 * Clears accumulated entities on a timer or on an operator command, after a boss-bar countdown,
 * and shows the results in chat. The tick handler counts ticks until the configured interval and
 * starts a countdown. When the countdown reaches zero, performCleanup walks the selected levels.
 * For each level, cleanLevel removes old drops, experience orbs and projectiles, then thins
 * crowded hostile mobs and same-type clusters. Removed item stacks are copied into the shared
 * trash store, which any player can open as a paged chest menu through a second command. The
 * server reference, tick counter, countdown flag and boss bar are instance state shared by the
 * command and tick callbacks.
 */
package com.miritia;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.ClickEvent;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.HoverEvent;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.network.chat.Style;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerBossEvent;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.permissions.Permissions;
import net.minecraft.world.BossEvent;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ExperienceOrb;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ChunkPos;

public class SerendiClearMod implements ModInitializer {

    // ── State ────────────────────────────────────────────────────────────────

    private MinecraftServer server;
    /**
     * Ticks since the last cleanup or reset; compared against the configured interval in the tick
     * handler.
     */
    private int tickCounter = 0;
    /**
     * True while a countdown runs; blocks both the periodic trigger and a second manual start.
     */
    private boolean countdownActive = false;
    /**
     * Ticks left in the running countdown; decremented once per server tick.
     */
    private int countdownTicks = 0;
    /**
     * Null whenever no countdown is shown; createBossBar and removeBossBar are the only places
     * that replace it.
     */
    private ServerBossEvent bossBar;

    // ── Initialization ───────────────────────────────────────────────────────

    @Override
    public void onInitialize() {
        // Config is loaded before any callback is registered, so the first command or tick already
        // sees the loaded values.
        SerendiClearConfig.getInstance().load();

        // Register /serendiclear command
        CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) -> {
            // Both subcommands require gamemaster permission, while the trash command below has no
            // requirement.
            dispatcher.register(
                Commands.literal("serendiclear")
                    .then(
                        Commands.literal("clear")
                            .requires(src -> src.permissions().hasPermission(Permissions.COMMANDS_GAMEMASTER))
                            .executes(ctx -> {
                                // If a countdown is already running, this call returns without
                                // effect, but the success message below is still sent.
                                startCountdown();
                                ctx.getSource().sendSuccess(
                                    () -> Component.literal(getConfig().getPrefix() + "§a开始倒计时清理..."),
                                    true
                                );
                                return 1;
                            })
                    )
                    .then(
                        Commands.literal("reload")
                            .requires(src -> src.permissions().hasPermission(Permissions.COMMANDS_GAMEMASTER))
                            .executes(ctx -> {
                                // Values read on later ticks pick up the reload, including
                                // interval, countdown length and cleanup filters, because every
                                // read goes through getConfig.
                                SerendiClearConfig.getInstance().load();
                                ctx.getSource().sendSuccess(
                                    () -> Component.literal(getConfig().getPrefix() + "§a配置文件已重载"),
                                    true
                                );
                                return 1;
                            })
                    )
            );

            // /垃圾桶 —所有人可用
            dispatcher.register(
                Commands.literal("垃圾桶")
                    .executes(ctx -> {
                        // Fails the command when the source is not a player, such as the console.
                        openTrash(ctx.getSource().getPlayerOrException());
                        return 1;
                    })
            );
        });

        // A server is only stored once it has started; the tick handler below also refreshes it
        // from its own argument.
        ServerLifecycleEvents.SERVER_STARTED.register(s -> server = s);

        ServerLifecycleEvents.SERVER_STOPPING.register(s -> {
            removeBossBar();
            countdownActive = false;
        });

        // Main tick loop
        ServerTickEvents.END_SERVER_TICK.register(s -> {
            // The server is taken from the tick event too, so it is set even if the started
            // callback has not yet run.
            if (s != server) server = s;
            if (server == null) return;

            // Periodic timer
            tickCounter++;
            // Minutes become ticks at 20 per second, e.g. 10 minutes gives 10 * 60 * 20 = 12000
            // ticks.
            int intervalTicks = getConfig().getIntervalMinutes() * 60 * 20;
            // The counter keeps growing during a countdown, but a new one cannot start until the
            // current one ends.
            if (tickCounter >= intervalTicks && !countdownActive) {
                tickCounter = 0;
                startCountdown();
            }

            // Countdown tick
            if (countdownActive) {
                countdownTicks--;
                // Runs after the decrement, so the bar shows the remaining time for this tick.
                updateBossBar();

                if (countdownTicks <= 0) {
                    countdownActive = false;
                    removeBossBar();
                    performCleanup();
                    // Resetting here measures the next interval from the end of a cleanup rather
                    // than from the start of its countdown.
                    tickCounter = 0;
                }
            }
        });
    }

    // ── Config helper ────────────────────────────────────────────────────────

    private SerendiClearConfig getConfig() {
        return SerendiClearConfig.getInstance();
    }

    // ── Open trash chest GUI ─────────────────────────────────────────────────

    private void openTrash(ServerPlayer player) {
        SerendiClearConfig config = getConfig();
        if (!config.isTrashEnabled()) {
            // Colour codes in the form § plus a character are Minecraft's legacy chat formatting.
            player.sendSystemMessage(Component.literal(config.getPrefix() + "§c垃圾桶功能已关闭。"));
            return;
        }
        TrashManager tm      = TrashManager.getInstance();
        // The menu always opens on the first page; {page} is filled as the 1-based number, so page
        // 0 shows as 1.
        int          page    = 0;
        String       title   = config.getTrashTitle()
            .replace("{page}", String.valueOf(page + 1))
            .replace("{max}",  String.valueOf(tm.getPageCount()));

        // The title is fixed when the menu opens, so {max} reflects the page count at that moment.
        player.openMenu(new SimpleMenuProvider(
            (syncId, inv, p) -> new TrashScreenHandler(syncId, inv, page),
            Component.literal(title)
        ));
    }

    /** Sends the "click to open trash" chat message to all online players. */
    private void sendOpenTrashMessage() {
        if (server == null) return;
        SerendiClearConfig config = getConfig();
        if (!config.isTrashEnabled()) return;

        // The same component instance is sent to every online player.
        MutableComponent button = Component
            .literal(config.getTrashOpenButton())
            .setStyle(Style.EMPTY
                .withClickEvent(new ClickEvent.RunCommand("/垃圾桶"))
                .withHoverEvent(new HoverEvent.ShowText(Component.literal("§7点击打开垃圾桶，取回你的物品")))
                .withUnderlined(true)
            );

        for (ServerPlayer player : server.getPlayerList().getPlayers()) {
            player.sendSystemMessage(button);
        }
    }

    // ── Boss bar / countdown ─────────────────────────────────────────────────

    private void startCountdown() {
        if (countdownActive) return;
        int broadcastTicks = getConfig().getBroadcastSeconds() * 20;
        // A broadcast time of zero or less skips the countdown and boss bar and cleans up
        // immediately.
        if (broadcastTicks <= 0) {
            performCleanup();
            return;
        }
        countdownActive = true;
        // The tick count must be set before createBossBar, which reads it for the initial title.
        countdownTicks = broadcastTicks;
        createBossBar();
    }

    private void createBossBar() {
        // Clears any previous bar first so players never see two countdown bars.
        removeBossBar();
        bossBar = new ServerBossEvent(
            UUID.randomUUID(),
            Component.literal(buildBossbarText(countdownTicks / 20)),
            BossEvent.BossBarColor.BLUE,
            BossEvent.BossBarOverlay.PROGRESS
        );
        bossBar.setVisible(true);
        bossBar.setDarkenScreen(false);
        bossBar.setCreateWorldFog(false);
        bossBar.setPlayBossMusic(false);
        bossBar.setProgress(1.0f);

        if (server != null) {
            for (ServerPlayer player : server.getPlayerList().getPlayers()) {
                bossBar.addPlayer(player);
            }
        }
    }

    private void updateBossBar() {
        if (bossBar == null || server == null) return;

        // Clamped at zero because the last update can run with a count of 0.
        int seconds = Math.max(0, countdownTicks / 20);
        bossBar.setName(Component.literal(buildBossbarText(seconds)));

        // The total is read again from config each tick, so a reload mid-countdown changes the
        // scale; the clamp keeps progress within 0 to 1. Example: 30 seconds gives 600 ticks, and
        // 300 ticks left gives 0.5.
        float total = getConfig().getBroadcastSeconds() * 20.0f;
        bossBar.setProgress(Math.max(0f, Math.min(1f, countdownTicks / total)));

        // The bar's viewer list is synced with the current player list every tick, so players who
        // join during a countdown see it and those who leave are dropped.
        Set<ServerPlayer> online   = new HashSet<>(server.getPlayerList().getPlayers());
        // Copied so that players can be removed from the bar while iterating.
        Set<ServerPlayer> barPlayers = new HashSet<>(bossBar.getPlayers());

        for (ServerPlayer p : online) {
            if (!barPlayers.contains(p)) bossBar.addPlayer(p);
        }
        for (ServerPlayer p : barPlayers) {
            if (!online.contains(p)) bossBar.removePlayer(p);
        }
    }

    private void removeBossBar() {
        if (bossBar != null) {
            bossBar.removeAllPlayers();
            // Viewers are removed before the reference is dropped, so no client keeps an orphaned
            // bar.
            bossBar.setVisible(false);
            bossBar = null;
        }
    }

    private String buildBossbarText(int seconds) {
        return getConfig().getBossbarTitle().replace("{time}", String.valueOf(seconds));
    }

    // ── Cleanup ──────────────────────────────────────────────────────────────

    private void performCleanup() {
        if (server == null) return;

        SerendiClearConfig config = getConfig();
        List<String> configWorlds = config.getWorlds();
        // An "all" entry selects every level regardless of other entries; otherwise levels are
        // matched by their dimension identifier string, such as "minecraft:overworld".
        boolean allWorlds = configWorlds.contains("all");

        CleanupCounts totalCounts   = new CleanupCounts();
        // Drops from every selected level go into one list so the trash receives a single batch
        // per cleanup.
        List<ItemStack> allDrops    = new ArrayList<>();

        for (ServerLevel level : server.getAllLevels()) {
            String dimName = level.dimension().identifier().toString();

            if (!allWorlds && !configWorlds.contains(dimName)) continue;

            CleanupCounts counts = cleanLevel(level, allDrops);
            totalCounts.add(counts);

            // A per-level line is only sent for levels where something was removed.
            if (counts.total() > 0) {
                broadcast(Component.literal(
                    config.getPrefix() + "§a世界 §b" + dimName + " §a清理：" + formatCounts(counts)
                ));
            }
        }

        // Store collected drops in trash
        if (config.isTrashEnabled() && !allDrops.isEmpty()) {
            TrashManager tm = TrashManager.getInstance();
            // A true result is reported as the trash having filled and been emptied before
            // storing; false reports the stored total.
            boolean full = tm.storeItems(allDrops);
            if (full) {
                broadcast(Component.literal(
                    config.getPrefix() + "§c垃圾桶已满！已自动清空并重新开始收纳。"
                ));
            } else {
                broadcast(Component.literal(
                    config.getPrefix() + "§a掉落物已存入垃圾桶，共 §e" + tm.totalStoredCount() + " §a组物品。"
                ));
            }
            // The clickable trash prompt is sent only when drops were actually stored.
            sendOpenTrashMessage();
        }

        // Always sends a final summary, even when nothing was removed.
        if (totalCounts.total() > 0) {
            broadcast(Component.literal(
                config.getPrefix() + "§a清理完成，共清除 §e" + totalCounts.total() + " §a个实体。"
            ));
        } else {
            broadcast(Component.literal(config.getPrefix() + "§e没有需要清理的实体。"));
        }
    }

    private CleanupCounts cleanLevel(ServerLevel level, List<ItemStack> collectedDrops) {
        SerendiClearConfig config = getConfig();
        CleanupCounts counts = new CleanupCounts();

        // Entities are selected in a first pass and discarded afterwards, so no removal happens
        // while the level's entity iteration is running.
        List<ItemEntity>        dropsToRemove       = new ArrayList<>();
        List<ExperienceOrb>     orbsToRemove        = new ArrayList<>();
        List<Projectile>        projectilesToRemove = new ArrayList<>();
        List<LivingEntity>      mobCandidates       = new ArrayList<>();

        // Age thresholds in seconds are converted to ticks, e.g. 60 seconds means an item must be
        // at least 1200 ticks old.
        int minDropAgeTicks       = config.getMinDropAgeSeconds()       * 20;
        int minOrbAgeTicks        = config.getMinExperienceOrbAgeSeconds() * 20;
        int minProjectileAgeTicks = config.getMinProjectileAgeSeconds() * 20;

        for (Entity entity : level.getAllEntities()) {
            // Items always enter this branch even when drop clearing is off, so they never reach
            // the projectile or mob checks.
            if (entity instanceof ItemEntity item) {
                if (config.isClearDrops() && item.getAge() >= minDropAgeTicks && !shouldProtectItem(item)) {
                    dropsToRemove.add(item);
                }
            } else if (config.isClearExperienceOrbs() && entity instanceof ExperienceOrb orb) {
                if (orb.tickCount >= minOrbAgeTicks) orbsToRemove.add(orb);
            } else if (config.isClearProjectiles()
                    && entity instanceof Projectile projectile) {
                if (projectile.tickCount >= minProjectileAgeTicks && !shouldProtectEntity(projectile)) {
                    projectilesToRemove.add(projectile);
                }
            } else if (config.isClearMobs() && entity instanceof LivingEntity living) {
                if (isMobCleanupCandidate(living)) mobCandidates.add(living);
            }
        }

        // Collect drops before removing them
        for (ItemEntity item : dropsToRemove) {
            // Skips entities already removed since selection, so counts include only what this
            // pass discarded.
            if (item.isRemoved()) continue;
            // Store item stack copy in trash
            if (config.isTrashEnabled()) {
                // A copy is taken because the entity and its stack are discarded on the next line.
                collectedDrops.add(item.getItem().copy());
            }
            item.discard();
            counts.drops++;
        }
        for (ExperienceOrb orb : orbsToRemove) {
            if (orb.isRemoved()) continue;
            orb.discard();
            counts.experienceOrbs++;
        }
        for (Projectile projectile : projectilesToRemove) {
            if (projectile.isRemoved()) continue;
            projectile.discard();
            counts.projectiles++;
        }

        // Dense-monster thinning runs first, and the stacking pass then skips any candidate it
        // removed.
        counts.denseHostileMobs = clearDenseHostileMobs(level, mobCandidates);
        counts.stackedMobs      = clearStackedMobs(mobCandidates);

        return counts;
    }

    // ── Protection checks ────────────────────────────────────────────────────

    private boolean shouldProtectItem(ItemEntity item) {
        SerendiClearConfig config = getConfig();
        // Both the entity's own name and a custom name on the carried stack count as named.
        if (config.isProtectNamed() && item.hasCustomName()) return true;
        ItemStack stack = item.getItem();
        if (config.isProtectNamed() && stack.has(DataComponents.CUSTOM_NAME)) return true;
        // The registry key in namespace:path form, e.g. "minecraft:diamond", is what the protected
        // list is matched against.
        String itemId = BuiltInRegistries.ITEM.getKey(stack.getItem()).toString();
        return config.getProtectedItems().contains(itemId);
    }

    private boolean shouldProtectEntity(Entity entity) {
        SerendiClearConfig config = getConfig();
        String entityId = EntityType.getKey(entity.getType()).toString();
        return config.getProtectedEntityTypes().contains(entityId);
    }

    private boolean isMobCleanupCandidate(LivingEntity living) {
        SerendiClearConfig config = getConfig();
        if (living instanceof ServerPlayer) return false;
        // Entities that are riding or being ridden are never removed, which keeps mounts and
        // riders together.
        if (living.isPassenger() || living.isVehicle()) return false;
        if (config.isProtectNamed() && living.hasCustomName()) return false;
        if (shouldProtectEntity(living)) return false;
        // Living entities that are not a Mob skip the persistence check and can still qualify.
        if (living instanceof Mob mob) {
            if (mob.isPersistenceRequired() || mob.requiresCustomPersistence()) return false;
        }
        return true;
    }

    // ── Mob cleanup ──────────────────────────────────────────────────────────

    private int clearDenseHostileMobs(ServerLevel level, List<LivingEntity> candidates) {
        SerendiClearConfig config = getConfig();
        if (!config.isClearDenseHostileMobs()) return 0;

        int maxPerChunk       = config.getMaxHostileMobsPerChunk();
        int protectedRadius   = config.getProtectMobsNearPlayersRadius();
        Map<Long, List<LivingEntity>> byChunk = new HashMap<>();

        for (LivingEntity entity : candidates) {
            // Only the monster category counts as hostile here; other candidates are left to the
            // stacking pass.
            if (entity.isRemoved() || entity.getType().getCategory() != MobCategory.MONSTER) continue;
            // A radius of zero or less turns off the near-player protection.
            if (protectedRadius > 0 && isNearAnyPlayer(level, entity, protectedRadius)) continue;
            // Groups by the packed chunk coordinate so each chunk is capped independently.
            long chunkKey = entity.chunkPosition().pack();
            byChunk.computeIfAbsent(chunkKey, k -> new ArrayList<>()).add(entity);
        }

        int removed = 0;
        for (List<LivingEntity> chunkMobs : byChunk.values()) {
            // Chunks at or under the cap are left alone, e.g. a cap of 8 with 11 monsters removes
            // 3.
            if (chunkMobs.size() <= maxPerChunk) continue;
            // Sorted so monsters farthest from any player come first, with ties broken by the
            // highest tick count first; in a level with no players every distance is equal, so age
            // alone decides.
            chunkMobs.sort(Comparator
                .<LivingEntity>comparingDouble(e -> distanceToNearestPlayerSqr(level, e)).reversed()
                .thenComparing(e -> e.tickCount, Comparator.reverseOrder())
            );
            int excess = chunkMobs.size() - maxPerChunk;
            for (int i = 0; i < excess; i++) {
                LivingEntity entity = chunkMobs.get(i);
                if (!entity.isRemoved()) { entity.discard(); removed++; }
            }
        }
        return removed;
    }

    private int clearStackedMobs(List<LivingEntity> candidates) {
        SerendiClearConfig config = getConfig();
        int maxStack      = config.getMaxMobStack();
        int radius        = config.getMobStackRadius();
        // Rounds the block radius up to whole chunks with a minimum of one, e.g. radius 8 gives 1
        // and radius 20 gives 2.
        int radiusChunks  = Math.max(1, (radius + 15) >> 4);
        // Grouping by type and then by chunk ensures clusters only contain one entity type.
        Map<String, Map<Long, List<LivingEntity>>> byTypeAndChunk = new HashMap<>();

        for (LivingEntity entity : candidates) {
            if (entity.isRemoved()) continue;
            String typeKey = EntityType.getKey(entity.getType()).toString();
            long chunkKey = entity.chunkPosition().pack();
            byTypeAndChunk.computeIfAbsent(typeKey, k -> new HashMap<>())
                .computeIfAbsent(chunkKey, k -> new ArrayList<>())
                .add(entity);
        }

        int removed = 0;
        // Each entity is evaluated as a center at most once, and discarded entities are excluded
        // as both centers and neighbours.
        Set<UUID> processed = new HashSet<>();
        Set<UUID> discarded = new HashSet<>();

        for (Map<Long, List<LivingEntity>> chunks : byTypeAndChunk.values()) {
            for (List<LivingEntity> centers : chunks.values()) {
                for (LivingEntity center : centers) {
                    if (center.isRemoved() || discarded.contains(center.getUUID())) continue;
                    if (!processed.add(center.getUUID())) continue;

                    List<LivingEntity> nearby    = collectNearbySameType(center, chunks, radiusChunks, radius, discarded);
                    // The center counts toward its own cluster and is never itself removed.
                    int                clusterSize = 1 + nearby.size();
                    if (clusterSize <= maxStack) continue;

                    int excess = clusterSize - maxStack;
                    // The neighbours farthest from the center go first, e.g. a cap of 4 with 6
                    // neighbours makes a cluster of 7 and discards the 3 farthest.
                    nearby.sort(Comparator.<LivingEntity>comparingDouble(e -> center.distanceToSqr(e)).reversed());

                    for (int i = 0; i < excess && i < nearby.size(); i++) {
                        LivingEntity entity = nearby.get(i);
                        if (!entity.isRemoved() && !discarded.contains(entity.getUUID())) {
                            entity.discard();
                            discarded.add(entity.getUUID());
                            removed++;
                        }
                    }
                }
            }
        }
        return removed;
    }

    private List<LivingEntity> collectNearbySameType(
        LivingEntity center,
        Map<Long, List<LivingEntity>> chunks,
        int radiusChunks,
        int radius,
        Set<UUID> discarded
    ) {
        List<LivingEntity> nearby   = new ArrayList<>();
        ChunkPos           centerChunk = center.chunkPosition();
        double             radiusSqr = (double) radius * radius;

        // Scans a square of (2 * radiusChunks + 1) chunks per side, e.g. 3 by 3 for one chunk, and
        // then filters by exact distance.
        for (int cx = centerChunk.x() - radiusChunks; cx <= centerChunk.x() + radiusChunks; cx++) {
            for (int cz = centerChunk.z() - radiusChunks; cz <= centerChunk.z() + radiusChunks; cz++) {
                List<LivingEntity> bucket = chunks.get(ChunkPos.pack(cx, cz));
                if (bucket == null) continue;
                for (LivingEntity entity : bucket) {
                    if (entity == center || entity.isRemoved() || discarded.contains(entity.getUUID())) continue;
                    // Squared distances are compared so no square root is needed.
                    if (center.distanceToSqr(entity) <= radiusSqr) nearby.add(entity);
                }
            }
        }
        return nearby;
    }

    // ── Helpers ──────────────────────────────────────────────────────────────

    private boolean isNearAnyPlayer(ServerLevel level, Entity entity, int radius) {
        double radiusSqr = (double) radius * radius;
        for (ServerPlayer player : level.players()) {
            if (player.distanceToSqr(entity) <= radiusSqr) return true;
        }
        return false;
    }

    private double distanceToNearestPlayerSqr(ServerLevel level, Entity entity) {
        // Stays at the maximum double when the level has no players, which makes such entities
        // sort as farthest.
        double nearest = Double.MAX_VALUE;
        for (ServerPlayer player : level.players()) {
            nearest = Math.min(nearest, player.distanceToSqr(entity));
        }
        return nearest;
    }

    private String formatCounts(CleanupCounts counts) {
        List<String> parts = new ArrayList<>();
        if (counts.drops              > 0) parts.add("§e" + counts.drops              + " §a掉落物");
        if (counts.experienceOrbs     > 0) parts.add("§e" + counts.experienceOrbs     + " §a经验球");
        if (counts.projectiles        > 0) parts.add("§e" + counts.projectiles        + " §a弹射物");
        if (counts.denseHostileMobs   > 0) parts.add("§e" + counts.denseHostileMobs   + " §a密集怪物");
        if (counts.stackedMobs        > 0) parts.add("§e" + counts.stackedMobs        + " §a堆积生物");
        // Only nonzero categories appear, joined by a grey slash.
        return String.join("§7 / ", parts);
    }

    private void broadcast(Component message) {
        if (server == null) return;
        for (ServerPlayer player : server.getPlayerList().getPlayers()) {
            player.sendSystemMessage(message);
        }
    }

    // ── Inner class ──────────────────────────────────────────────────────────

    private static final class CleanupCounts {
        int drops;
        int experienceOrbs;
        int projectiles;
        int denseHostileMobs;
        int stackedMobs;

        int total() {
            return drops + experienceOrbs + projectiles + denseHostileMobs + stackedMobs;
        }

        void add(CleanupCounts other) {
            drops             += other.drops;
            experienceOrbs    += other.experienceOrbs;
            projectiles       += other.projectiles;
            denseHostileMobs  += other.denseHostileMobs;
            stackedMobs       += other.stackedMobs;
        }
    }
}
