package net.mivania.pcbank.canvas.slot;

import net.mivania.pcbank.canvas.slot.Slot.ClickHandler;
import net.mivania.pcbank.canvas.template.ItemStackTemplate;
import net.mivania.pcbank.canvas.template.StaticItemTemplate;

import org.bukkit.inventory.ItemStack;

/**
 *
 * Slot settings
 *
 */
public class SlotSettings {

    private ClickOptions clickOptions;
    private ClickHandler clickHandler;
    private ItemStackTemplate itemTemplate;

    /**
     * Package-private, so code outside this package goes through builder(). Any field may be null
     * when the builder never set it.
     */
    SlotSettings(ClickOptions clickOptions, ClickHandler clickHandler, ItemStackTemplate itemTemplate) {
        this.clickOptions = clickOptions;
        this.clickHandler = clickHandler;
        this.itemTemplate = itemTemplate;
    }

    /**
     * Gets slot click options
     *
     * @return slot click options
     */
    public ClickOptions getClickOptions() {
        return clickOptions;
    }

    /**
     * Gets slot click handler
     *
     * @return slot click handler
     */
    public ClickHandler getClickHandler() {
        return clickHandler;
    }

    /**
     * Gets slot item template
     *
     * @return slot item template
     */
    public ItemStackTemplate getItemTemplate() {
        return itemTemplate;
    }

    /**
     * Gets {@link Builder}
     *
     * @return builder
     */
    public static Builder builder() { return new Builder(); }

    /**
     *
     * Builder for {@link SlotSettings}
     *
     */
    public static class Builder {

        private ClickOptions clickOptions;
        private ClickHandler clickHandler;
        private ItemStackTemplate itemTemplate;

        private Builder() { }

        /**
         * Sets click options
         *
         * @param clickOptions click options
         * @return builder
         */
        public Builder clickOptions(ClickOptions clickOptions) {
            this.clickOptions = clickOptions;
            return this;
        }

        /**
         * Sets click handler
         *
         * @param handler click handler
         * @return builder
         */
        public Builder clickHandler(ClickHandler handler) {
            this.clickHandler = handler;
            return this;
        }

        /**
         * Sets item stack
         *
         * @param stack item stack
         * @return builder
         */
        public Builder item(ItemStack stack) {
            // A null stack clears the template rather than wrapping null. A non-null stack becomes
            // a StaticItemTemplate.
            return itemTemplate(stack == null ? null : new StaticItemTemplate(stack));
        }

        /**
         * Sets item template
         *
         * @param template item template
         * @return builder
         */
        public Builder itemTemplate(ItemStackTemplate template) {
            // item() and this method write the same field, so whichever is called last wins.
            this.itemTemplate = template;
            return this;
        }

        /**
         * Builds {@link SlotSettings}
         *
         * @return slot settings
         */
        public SlotSettings build() {
            // Each call makes a new SlotSettings from the builder's current values, so later
            // builder calls do not change settings already built.
            return new SlotSettings(clickOptions, clickHandler, itemTemplate);
        }

    }

}
