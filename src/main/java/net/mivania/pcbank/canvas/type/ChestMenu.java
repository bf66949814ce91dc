/*
 * The slot settings are shared by all viewers. open either takes over a same-sized window the
 * viewer already has open, when redraw is on, or creates an inventory owned by a new Holder, and
 * draw writes every slot's item for that viewer. inventoryOf, update and the raw item methods act
 * only while the viewer's top inventory has a Holder that names this exact menu. Slots are
 * ChestSlot instances indexed from 0, row by row.
 */
package net.mivania.pcbank.canvas.type;

import java.util.Optional;

import net.mivania.pcbank.canvas.Menu;
import net.mivania.pcbank.canvas.slot.ClickOptions;
import net.mivania.pcbank.canvas.slot.Slot;
import net.mivania.pcbank.canvas.slot.SlotSettings;
import net.mivania.pcbank.canvas.template.ItemStackTemplate;
import net.mivania.pcbank.canvas.template.StaticItemTemplate;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.ItemStack;

/**
 * A chest of rows × 9 slots. Every viewer gets an inventory of its own, drawn from the slots'
 * item templates for that viewer.
 */
public class ChestMenu implements Menu {

    private static final int COLUMNS = 9;

    private final String title;
    private final boolean redraw;
    private final Slot[] slots;

    private ChestMenu(int rows, String title, boolean redraw) {
        this.title = title;
        this.redraw = redraw;
        // The array length fixes the size, and getDimensions derives rows from it: 3 rows give 27
        // slots, and 27 / 9 = 3.
        this.slots = new Slot[rows * COLUMNS];
        for (int i = 0; i < slots.length; i++) {
            slots[i] = new ChestSlot(i);
        }
    }

    public static Builder builder(int rows) {
        return new Builder(rows);
    }

    /**
     * With redraw, a menu of the same size that the viewer has open is taken over and drawn
     * again, instead of a new window.
     */
    @Override
    public void open(Player viewer) {
        Inventory open = viewer.getOpenInventory().getTopInventory();
        if (redraw && open.getHolder() instanceof Holder && open.getSize() == slots.length) {
            ((Holder) open.getHolder()).menu = this;
            draw(viewer, open);
            return;
        }
        Holder holder = new Holder(this);
        // The holder is made first so the inventory can name it as owner, and it then keeps the
        // inventory for getInventory.
        holder.inventory = Bukkit.createInventory(holder, slots.length, title);
        // Items are written before the window opens, so the player first sees it already filled.
        draw(viewer, holder.inventory);
        viewer.openInventory(holder.inventory);
    }

    @Override
    public void close(Player viewer) {
        viewer.closeInventory();
    }

    @Override
    public void update(Player viewer) {
        Inventory inventory = inventoryOf(viewer);
        // Does nothing while the viewer has another window open, including another ChestMenu.
        if (inventory != null) draw(viewer, inventory);
    }

    @Override
    public Slot getSlot(int row, int column) {
        // Row and column count from 1: row 2, column 3 gives (2 − 1) × 9 + 3 − 1 = 11. Neither
        // value is range-checked.
        return slots[(row - 1) * COLUMNS + column - 1];
    }

    @Override
    public Dimension getDimensions() {
        return new Dimension(slots.length / COLUMNS, COLUMNS);
    }

    private void draw(Player viewer, Inventory inventory) {
        for (Slot slot : slots) {
            // A slot with no template writes null, which empties that inventory slot.
            inventory.setItem(slot.getIndex(), slot.getItem(viewer));
        }
    }

    /**
     * The viewer's inventory while it shows this menu, else null.
     */
    private Inventory inventoryOf(Player viewer) {
        Inventory open = viewer.getOpenInventory().getTopInventory();
        // Compares by identity, so another ChestMenu with the same layout does not count.
        return open.getHolder() instanceof Holder && ((Holder) open.getHolder()).menu == this ? open : null;
    }

    /**
     * Ties an open inventory to the menu it shows.
     */
    public static final class Holder implements InventoryHolder {
        /**
         * Not final because open with redraw replaces it when a window is reused.
         */
        private Menu menu;
        private Inventory inventory;

        private Holder(Menu menu) {
            this.menu = menu;
        }

        public Menu getMenu() {
            return menu;
        }

        @Override
        public Inventory getInventory() {
            return inventory;
        }
    }

    private final class ChestSlot implements Slot {
        private final int index;
        private ClickOptions clickOptions;
        private ClickHandler clickHandler;
        private ItemStackTemplate template;

        private ChestSlot(int index) {
            this.index = index;
        }

        @Override
        public int getIndex() {
            return index;
        }

        @Override
        public ClickOptions getClickOptions() {
            return clickOptions;
        }

        @Override
        public void setClickOptions(ClickOptions options) {
            this.clickOptions = options;
        }

        @Override
        @Deprecated
        public ItemStack getItem() {
            // Passes null as the viewer to the template.
            return getItem(null);
        }

        @Override
        public ItemStack getItem(Player player) {
            return template == null ? null : template.getItem(player);
        }

        @Override
        public void setItem(ItemStack stack) {
            // A null stack clears the template instead of wrapping null.
            setItemTemplate(stack == null ? null : new StaticItemTemplate(stack));
        }

        @Override
        public void setItemTemplate(ItemStackTemplate template) {
            this.template = template;
        }

        @Override
        public ItemStack getRawItem(Player player) {
            Inventory inventory = inventoryOf(player);
            // Reads what the viewer's window shows now, which setRawItem may have made differ from
            // the template.
            return inventory == null ? null : inventory.getItem(index);
        }

        @Override
        public void setRawItem(Player player, ItemStack stack) {
            Inventory inventory = inventoryOf(player);
            // Changes only this viewer's window, not the template, so the next draw overwrites it.
            if (inventory != null) inventory.setItem(index, stack);
        }

        @Override
        public Optional<ClickHandler> getClickHandler() {
            return Optional.ofNullable(clickHandler);
        }

        @Override
        public void setClickHandler(ClickHandler handler) {
            this.clickHandler = handler;
        }

        @Override
        public SlotSettings getSettings() {
            // Builds a snapshot of the three fields; setSettings copies all three back, so nulls
            // in the settings clear the slot's values.
            return SlotSettings.builder().clickOptions(clickOptions).clickHandler(clickHandler).itemTemplate(template).build();
        }

        @Override
        public void setSettings(SlotSettings settings) {
            this.clickOptions = settings.getClickOptions();
            this.clickHandler = settings.getClickHandler();
            this.template = settings.getItemTemplate();
        }
    }

    public static class Builder implements Menu.Builder<Builder> {
        private final int rows;
        private String title;
        private boolean redraw;

        private Builder(int rows) {
            this.rows = rows;
        }

        @Override
        public Builder title(String title) {
            this.title = title;
            return this;
        }

        @Override
        public Builder redraw(boolean redraw) {
            this.redraw = redraw;
            return this;
        }

        @Override
        public Dimension getDimensions() {
            // Known before build, so callers can turn slot indexes into rows and columns without a
            // menu.
            return new Dimension(rows, COLUMNS);
        }

        @Override
        public ChestMenu build() {
            // Each build makes a new menu with fresh empty slots, so menus from one builder share
            // no slot state.
            return new ChestMenu(rows, title, redraw);
        }
    }
}
