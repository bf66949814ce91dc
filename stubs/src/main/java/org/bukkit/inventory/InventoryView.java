// Stand-in for the Bukkit API type org.bukkit.inventory.InventoryView (an interface as of 1.21).
package org.bukkit.inventory;

import org.bukkit.entity.HumanEntity;

public interface InventoryView {
    Inventory getTopInventory();
    HumanEntity getPlayer();
    String getTitle();
}
