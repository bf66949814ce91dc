// Stand-in for the Bukkit API type org.bukkit.inventory.Inventory: only the members the plugin calls.
package org.bukkit.inventory;

public interface Inventory {
    int getSize();
    ItemStack getItem(int index);
    void setItem(int index, ItemStack item);
    InventoryHolder getHolder();
}
