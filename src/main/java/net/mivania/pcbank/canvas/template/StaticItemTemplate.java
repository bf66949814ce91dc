/*
 * Holds one ItemStack and returns that same instance for any player, null included, so every
 * viewer sees identical items.
 */
package net.mivania.pcbank.canvas.template;

import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

/**
 * The same item for every viewer.
 */
public class StaticItemTemplate implements ItemStackTemplate {

    private final ItemStack item;

    public StaticItemTemplate(ItemStack item) {
        this.item = item;
    }

    @Override
    public ItemStack getItem(Player player) {
        return item;
    }
}
