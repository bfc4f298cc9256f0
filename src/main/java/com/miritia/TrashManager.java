package com.miritia;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.SimpleContainer;
import net.minecraft.world.item.ItemStack;

/** The cleared drops, in memory: pages of a six-row chest, five rows of stacks and a row of buttons. */
public class TrashManager {

    // ── State ──

    public static final int SLOTS_PER_PAGE = 45;
    /**
     * Capacity is 5 × 45 = 225 stacks.
     */
    public static final int MAX_PAGES      = 5;

    private static final TrashManager   INSTANCE = new TrashManager();
    /**
     * 54 slots so a six-row chest menu can show a page directly; slots 45–53 stay free for
     * buttons. Page 0 always exists.
     */
    private final List<SimpleContainer> pages    = new ArrayList<>(List.of(new SimpleContainer(54)));

    public static TrashManager getInstance() {
        return INSTANCE;
    }

    // ── Storing ──

    /** True when every page was full, so the trash was emptied and storing started over. */
    public boolean storeItems(List<ItemStack> drops) {
        boolean emptied = false;
        for (ItemStack stack : drops) {
            // On overflow everything is emptied, including stacks stored earlier in this call; the
            // retry lands in page 0, slot 0.
            if (!store(stack)) {
                clear();
                emptied = true;
                store(stack);
            }
        }
        return emptied;
    }

    private boolean store(ItemStack stack) {
        for (int page = 0; page < MAX_PAGES; page++) {
            // Pages are added only as earlier ones fill.
            if (page == pages.size()) pages.add(new SimpleContainer(54));
            for (int slot = 0; slot < SLOTS_PER_PAGE; slot++) {
                if (pages.get(page).getItem(slot).isEmpty()) {
                    pages.get(page).setItem(slot, stack);
                    return true;
                }
            }
        }
        return false;
    }

    /** Empties the pages in place, so that open chests show it, and keeps the first. */
    void clear() {
        for (SimpleContainer page : pages) {
            for (int slot = 0; slot < SLOTS_PER_PAGE; slot++) page.setItem(slot, ItemStack.EMPTY);
        }
        // Later pages are dropped; a menu still open on one keeps that emptied container.
        pages.subList(1, pages.size()).clear();
    }

    // ── Queries ──

    public int totalStoredCount() {
        // Counts used slots, not items.
        int count = 0;
        for (SimpleContainer page : pages) {
            for (int slot = 0; slot < SLOTS_PER_PAGE; slot++) {
                if (!page.getItem(slot).isEmpty()) count++;
            }
        }
        return count;
    }

    public int getPageCount() {
        return pages.size();
    }

    public SimpleContainer getPage(int page) {
        return pages.get(page);
    }
}
