/*
 * Single-method callback taking a SignCompletedEvent, so a lambda can implement it.
 */
package net.mivania.pcbank.signGui;

@FunctionalInterface
public interface SignCompleteHandler {
    void onSignClose(SignCompletedEvent event);
}
