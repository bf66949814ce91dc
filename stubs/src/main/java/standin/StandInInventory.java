// Stand-in implementation of Bukkit API org.bukkit.inventory.Inventory and InventoryView.
package standin;

import org.bukkit.entity.HumanEntity;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;

final class StandInInventory implements Inventory {
    private final InventoryHolder holder;
    private final ItemStack[] items;
    private final String title;

    StandInInventory(InventoryHolder holder, int size, String title) {
        this.holder = holder;
        this.items = new ItemStack[size];
        this.title = title;
    }

    @Override
    public int getSize() { return items.length; }
    @Override
    public ItemStack getItem(int index) { return items[index]; }

    /** Stores a copy, as a real server does; getItem returns the stored stack. */
    @Override
    public void setItem(int index, ItemStack item) { items[index] = item == null ? null : item.clone(); }
    @Override
    public InventoryHolder getHolder() { return holder; }

    /** An open view: the inventory shown on top, for one player. */
    static final class View implements InventoryView {
        private final Inventory top;
        private final HumanEntity player;

        View(Inventory top, HumanEntity player) {
            this.top = top;
            this.player = player;
        }

        @Override
        public Inventory getTopInventory() { return top; }
        @Override
        public HumanEntity getPlayer() { return player; }
        @Override
        public String getTitle() { return top instanceof StandInInventory i ? i.title : ""; }
    }
}
