/*
 * Maps characters in row patterns to item templates. getSelectedSlots turns each character that
 * has an item into a slot index counted from 0, and apply turns those indexes back into row and
 * column to set each slot's template. Pattern i covers row i + 1 from the top. build copies the
 * builder's map and list, so later builder calls leave a built mask unchanged.
 */
package net.mivania.pcbank.canvas.mask;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.mivania.pcbank.canvas.Menu;
import net.mivania.pcbank.canvas.template.ItemStackTemplate;
import net.mivania.pcbank.canvas.template.StaticItemTemplate;

import org.bukkit.inventory.ItemStack;

/**
 * Fills a menu from rows of characters, one pattern a row from the top, each character standing
 * for the item given to it.
 */
public class RecipeMask implements Mask {

    private final Menu.Dimension dimensions;
    private final Map<Character, ItemStackTemplate> items;
    private final List<String> patterns;

    private RecipeMask(Menu.Dimension dimensions, Map<Character, ItemStackTemplate> items, List<String> patterns) {
        this.dimensions = dimensions;
        this.items = items;
        this.patterns = patterns;
    }

    public static Builder builder(Menu menu) {
        return builder(menu.getDimensions());
    }

    public static Builder builder(Menu.Dimension dimensions) {
        return new Builder(dimensions);
    }

    @Override
    public List<Integer> getSelectedSlots() {
        List<Integer> selected = new ArrayList<>();
        for (int row = 0; row < patterns.size(); row++) {
            for (int column = 0; column < patterns.get(row).length(); column++) {
                // Index is row × columns + column: with 9 columns, character 3 of the first
                // pattern gives 3 and character 0 of the second gives 9. A character with no item
                // selects nothing.
                if (items.containsKey(patterns.get(row).charAt(column))) selected.add(row * dimensions.getColumns() + column);
            }
        }
        return selected;
    }

    /**
     * Sets every slot whose character has an item.
     */
    @Override
    public void apply(Menu menu) {
        for (int slot : getSelectedSlots()) {
            // Reverses the index from getSelectedSlots: slot 10 with 9 columns gives row 1, column
            // 1, and both get 1 added because getSlot counts from 1.
            int row = slot / dimensions.getColumns();
            int column = slot % dimensions.getColumns();
            menu.getSlot(row + 1, column + 1).setItemTemplate(items.get(patterns.get(row).charAt(column)));
        }
    }

    public static class Builder {
        private final Menu.Dimension dimensions;
        private final Map<Character, ItemStackTemplate> items = new HashMap<>();
        private final List<String> patterns = new ArrayList<>();

        private Builder(Menu.Dimension dimensions) {
            this.dimensions = dimensions;
        }

        public Builder item(char key, ItemStack item) {
            // Wraps the plain item so every viewer gets the same stack.
            return item(key, new StaticItemTemplate(item));
        }

        public Builder item(char key, ItemStackTemplate template) {
            // A second call with the same key replaces the earlier template.
            items.put(key, template);
            return this;
        }

        public Builder pattern(String pattern) {
            patterns.add(pattern);
            return this;
        }

        public RecipeMask build() {
            return new RecipeMask(dimensions, new HashMap<>(items), new ArrayList<>(patterns));
        }
    }
}
