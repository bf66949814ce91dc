package net.mivania.pcbank.canvas;

/**
 * Handed to a slot's click handler with each click. The screens read nothing from it yet.
 */
public final class ClickInformation {
}
