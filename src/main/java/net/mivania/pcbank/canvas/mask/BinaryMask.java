package net.mivania.pcbank.canvas.mask;

import java.util.ArrayList;
import java.util.List;

import net.mivania.pcbank.canvas.Menu;

/**
 * Selects the slots marked 1 in its patterns. It holds no items: paginated menus fill its slots.
 */
public class BinaryMask implements Mask {

    private final List<Integer> selected;

    private BinaryMask(List<Integer> selected) {
        this.selected = selected;
    }

    public static Builder builder(Menu.Dimension dimensions) {
        return new Builder(dimensions);
    }

    @Override
    public List<Integer> getSelectedSlots() {
        return selected;
    }

    @Override
    public void apply(Menu menu) {
    }

    public static class Builder {
        private final Menu.Dimension dimensions;
        private final List<Integer> selected = new ArrayList<>();
        private int row = 1;

        private Builder(Menu.Dimension dimensions) {
            this.dimensions = dimensions;
        }

        /**
         * Chooses the row, counted from 1, that the next pattern fills.
         */
        public Builder row(int row) {
            this.row = row;
            return this;
        }

        /**
         * Selects the slots of the row marked 1, e.g. "011111110", and moves to the next row.
         */
        public Builder pattern(String pattern) {
            for (int column = 0; column < pattern.length(); column++) {
                if (pattern.charAt(column) == '1') selected.add((row - 1) * dimensions.getColumns() + column);
            }
            row++;
            return this;
        }

        public BinaryMask build() {
            return new BinaryMask(new ArrayList<>(selected));
        }
    }
}
