/*
 * Final value holder that pairs a Bukkit Player with a list of text lines for a
 * SignCompleteHandler.
 */
package net.mivania.pcbank.signGui;

import java.util.List;

import org.bukkit.entity.Player;

public final class SignCompletedEvent {

    private final Player player;
    private final List<String> lines;

    public Player getPlayer() {
        return player;
    }

    public List<String> getLines() {
        return lines;
    }

    public SignCompletedEvent(Player player, List<String> lines) {
        this.player = player;
        // The list reference is stored as given, with no copy or null check.
        this.lines = lines;
    }

}
