package net.mivania.pcbank.canvas;

import net.mivania.pcbank.canvas.slot.Slot;

import org.bukkit.entity.Player;

/**
 * A screen of slots that players open as an inventory.
 */
public interface Menu {

    /**
     * Opens this menu for the viewer, drawn for that viewer.
     */
    void open(Player viewer);

    /**
     * Closes the menu the viewer has open.
     */
    void close(Player viewer);

    /**
     * Draws this menu again for the viewer, if the viewer has it open.
     */
    void update(Player viewer);

    /**
     * Gets the slot at a row and column, both counted from 1.
     */
    Slot getSlot(int row, int column);

    Dimension getDimensions();

    /**
     * Builds menus of one kind.
     *
     * @param <T> the builder's own type
     */
    interface Builder<T extends Builder<T>> {

        T title(String title);

        /**
         * With redraw, opening the menu over an open menu of the same size reuses that window.
         */
        T redraw(boolean redraw);

        Dimension getDimensions();

        Menu build();
    }

    /**
     * Rows and columns of a menu.
     */
    final class Dimension {

        private final int rows;
        private final int columns;

        public Dimension(int rows, int columns) {
            this.rows = rows;
            this.columns = columns;
        }

        public int getRows() {
            return rows;
        }

        public int getColumns() {
            return columns;
        }
    }
}
