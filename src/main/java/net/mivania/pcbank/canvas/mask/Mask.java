package net.mivania.pcbank.canvas.mask;

import java.util.List;

import net.mivania.pcbank.canvas.Menu;

/**
 * A choice of slots of a menu, counted from 0 row by row.
 */
public interface Mask {

    List<Integer> getSelectedSlots();

    /**
     * Puts the mask's items into the menu's slots.
     */
    void apply(Menu menu);
}
