/*
 * Shows one page of TrashManager in a six-row chest whose container is that page object itself.
 * Stacks taken or put here change the trash directly, and every menu open on the page sees the
 * change. Arrow buttons go into slots 45 and 53, and clicks on them reopen the menu on the
 * neighbouring page through open(), which also fills in the title.
 */
package com.miritia;

import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.ChestMenu;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

/** Rows 1–5 show a page of the trash itself; row 6 holds the page buttons, which cannot be taken. */
public class TrashScreenHandler extends ChestMenu {

    private static final int PREVIOUS_SLOT = 45;
    private static final int NEXT_SLOT     = 53;

    private final int page;

    public TrashScreenHandler(int syncId, Inventory inventory, int page) {
        super(MenuType.GENERIC_9x6, syncId, inventory, TrashManager.getInstance().getPage(page), 6);
        this.page = page;
        getContainer().setItem(PREVIOUS_SLOT, button("§e上一页"));
        getContainer().setItem(NEXT_SLOT,     button("§e下一页"));
    }

    private static ItemStack button(String name) {
        ItemStack stack = new ItemStack(Items.ARROW);
        stack.set(DataComponents.CUSTOM_NAME, Component.literal(name));
        return stack;
    }

    @Override
    public void clicked(int slotId, int button, ClickType clickType, Player player) {
        // Slots 0–44 and the player's inventory past 53 behave as a normal chest; slots 45–53
        // never reach super, so nothing there can be taken.
        if (slotId < TrashManager.SLOTS_PER_PAGE || slotId > NEXT_SLOT) {
            super.clicked(slotId, button, clickType, player);
            return;
        }
        // On page 0, slot 53 gives 1 and slot 45 gives -1, which the range check drops; slots
        // 46–52 give the current page and do nothing.
        int target = page + (slotId == NEXT_SLOT ? 1 : 0) - (slotId == PREVIOUS_SLOT ? 1 : 0);
        if (target != page && target >= 0 && target < TrashManager.getInstance().getPageCount()) open(player, target);
    }

    private static void open(Player player, int page) {
        String title = SerendiClearConfig.getInstance().getTrashTitle()
            .replace("{page}", String.valueOf(page + 1))
            .replace("{max}",  String.valueOf(TrashManager.getInstance().getPageCount()));
        player.openMenu(new SimpleMenuProvider((syncId, inv, p) -> new TrashScreenHandler(syncId, inv, page), Component.literal(title)));
    }
}
