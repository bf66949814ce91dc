package net.mivania.pcbank.canvas.template;

import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

/**
 * Represents a template for an item stack
 */
@FunctionalInterface
public interface ItemStackTemplate {

    /**
     * Creates {@link ItemStack} for given player
     *
     * @param player player
     * @return item
     */
    public ItemStack getItem(Player player);

}
