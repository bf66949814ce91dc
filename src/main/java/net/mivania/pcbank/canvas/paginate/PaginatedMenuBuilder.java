package net.mivania.pcbank.canvas.paginate;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.function.Consumer;

import net.mivania.pcbank.canvas.Menu;
import net.mivania.pcbank.canvas.mask.Mask;
import net.mivania.pcbank.canvas.slot.Slot;

import org.bukkit.inventory.ItemStack;

/**
 * Spreads items over as many pages as they need, each page made by one menu builder, with next
 * and previous buttons between the pages.
 */
public class PaginatedMenuBuilder {

    private final Menu.Builder<?> pageBuilder;
    private final List<ItemStack> items = new ArrayList<>();
    private Consumer<Menu> newMenuModifier = menu -> { };
    private List<Integer> slots = new ArrayList<>();
    private ItemStack nextButton;
    private ItemStack nextButtonEmpty;
    private int nextButtonSlot;
    private ItemStack previousButton;
    private ItemStack previousButtonEmpty;
    private int previousButtonSlot;

    private PaginatedMenuBuilder(Menu.Builder<?> pageBuilder) {
        this.pageBuilder = pageBuilder;
    }

    public static PaginatedMenuBuilder builder(Menu.Builder<?> pageBuilder) {
        return new PaginatedMenuBuilder(pageBuilder);
    }

    /**
     * Runs on each new page before its items are filled in.
     */
    public PaginatedMenuBuilder newMenuModifier(Consumer<Menu> modifier) {
        this.newMenuModifier = modifier;
        return this;
    }

    public PaginatedMenuBuilder nextButton(ItemStack item) {
        this.nextButton = item;
        return this;
    }

    /**
     * Shown in the next button's slot of the last page.
     */
    public PaginatedMenuBuilder nextButtonEmpty(ItemStack item) {
        this.nextButtonEmpty = item;
        return this;
    }

    /**
     * @param slot inventory index, counted from 0
     */
    public PaginatedMenuBuilder nextButtonSlot(int slot) {
        this.nextButtonSlot = slot;
        return this;
    }

    public PaginatedMenuBuilder previousButton(ItemStack item) {
        this.previousButton = item;
        return this;
    }

    public PaginatedMenuBuilder previousButtonEmpty(ItemStack item) {
        this.previousButtonEmpty = item;
        return this;
    }

    public PaginatedMenuBuilder previousButtonSlot(int slot) {
        this.previousButtonSlot = slot;
        return this;
    }

    /**
     * The slots that hold the items on each page, in order.
     */
    public PaginatedMenuBuilder slots(Mask mask) {
        this.slots = mask.getSelectedSlots();
        return this;
    }

    public PaginatedMenuBuilder addItems(Collection<ItemStack> items) {
        this.items.addAll(items);
        return this;
    }

    public List<Menu> build() {
        int pageCount = Math.max(1, (items.size() + slots.size() - 1) / slots.size());
        List<Menu> pages = new ArrayList<>();
        for (int page = 0; page < pageCount; page++) {
            Menu menu = pageBuilder.build();
            newMenuModifier.accept(menu);
            for (int i = 0; i < slots.size() && page * slots.size() + i < items.size(); i++) {
                slot(menu, slots.get(i)).setItem(items.get(page * slots.size() + i));
            }
            pages.add(menu);
        }
        for (int page = 0; page < pageCount; page++) {
            button(pages, page, page + 1, nextButtonSlot, nextButton, nextButtonEmpty);
            button(pages, page, page - 1, previousButtonSlot, previousButton, previousButtonEmpty);
        }
        return pages;
    }

    /**
     * A button that opens the target page, or the empty item where there is no such page.
     */
    private void button(List<Menu> pages, int page, int target, int index, ItemStack item, ItemStack empty) {
        Slot slot = slot(pages.get(page), index);
        if (target < 0 || target >= pages.size()) {
            slot.setItem(empty);
            return;
        }
        slot.setItem(item);
        slot.setClickHandler((player, info) -> pages.get(target).open(player));
    }

    private Slot slot(Menu menu, int index) {
        int columns = pageBuilder.getDimensions().getColumns();
        return menu.getSlot(index / columns + 1, index % columns + 1);
    }
}
