package net.mivania.pcbank.canvas.slot;

/**
 * Click options of a slot. Every click in a menu is cancelled by MenuFunctionListener, so no
 * option is read yet.
 */
public final class ClickOptions {
}
