// Stand-in implementation of Bukkit API org.bukkit.inventory.Inventory and InventoryView.
package standin;

import org.bukkit.entity.*;
import org.bukkit.inventory.*;

final class StandInInventory implements Inventory {
    private final InventoryHolder holder;
    private final ItemStack[] items;
    private final String title;

    StandInInventory(InventoryHolder holder, int size, String title) {
        this.holder = holder;
        this.items = new ItemStack[size];
        this.title = title;
    }

    public int getSize() { return items.length; }
    public ItemStack getItem(int index) { return items[index]; }

    /** Stores a copy, as a real server does; getItem returns the stored stack. */
    public void setItem(int index, ItemStack item) { items[index] = item == null ? null : item.clone(); }
    public InventoryHolder getHolder() { return holder; }

    /** An open view: the inventory shown on top, for one player. */
    static final class View implements InventoryView {
        private final Inventory top;
        private final HumanEntity player;

        View(Inventory top, HumanEntity player) {
            this.top = top;
            this.player = player;
        }

        public Inventory getTopInventory() { return top; }
        public HumanEntity getPlayer() { return player; }
        public String getTitle() { return top instanceof StandInInventory i ? i.title : ""; }
    }
}
