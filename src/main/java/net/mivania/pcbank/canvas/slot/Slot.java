package net.mivania.pcbank.canvas.slot;

import java.util.Optional;

import net.mivania.pcbank.canvas.ClickInformation;
import net.mivania.pcbank.canvas.template.ItemStackTemplate;

import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

/**
 * Represents a slot in an inventory
 */
public interface Slot {

    /**
     * Gets the index of this slot.
     *
     * @return index
     */
    int getIndex();

    /**
     * Gets click options for this slot.
     *
     * @return click options
     */
    ClickOptions getClickOptions();

    /**
     * Sets click options for this slot.
     *
     * @param options click options
     */
    void setClickOptions(ClickOptions options);

    /**
     * Gets the item for this slot.
     *
     * @return item
     * @deprecated See {@link #getItem(Player)}
     */
    @Deprecated
    ItemStack getItem();

    /**
     * Gets the item for this slot.
     *
     * @param player player
     * @return item
     */
    ItemStack getItem(Player player);

    /**
     * Sets the item for this slot.
     *
     * @param stack item
     */
    void setItem(ItemStack stack);

    /**
     * Sets the item template for this slot.
     *
     * @param template item template
     */
    void setItemTemplate(ItemStackTemplate template);

    /**
     * Gets the raw item for this slot.
     *
     * @return item
     */
    ItemStack getRawItem(Player player);

    /**
     * Sets the raw item for this slot.
     *
     * @param stack item
     */
    void setRawItem(Player player, ItemStack stack);

    /**
     * Gets click handler, if present.
     *
     * @return click handler
     */
    Optional<ClickHandler> getClickHandler();

    /**
     * Sets click handler.
     *
     * @param handler click handler
     */
    void setClickHandler(ClickHandler handler);

    /**
     * Gets slot settings
     *
     * @return slot settings
     */
    SlotSettings getSettings();

    /**
     * Sets slot settings
     *
     * @param settings slot settings
     */
    void setSettings(SlotSettings settings);

    /**
     * Listener for item clicks.
     */
    @FunctionalInterface
    interface ClickHandler {

        /**
         * Called when a slot is clicked.
         *
         * @param player player
         * @param clickInformation click information
         */
        void click(Player player, ClickInformation clickInformation);

    }

}
