/*
 * Reads the first line that the update endpoint returns in check(), compares it after trimming
 * with the version in the plugin description, and keeps whether the two differ in a flag. onJoin
 * reads that flag and sends operators two chat lines. The notice can only appear after check() has
 * run. Any text that differs from the running version counts as an update, because the versions
 * are never ordered.
 */
package net.mivania.pcbank.utils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;

import net.md_5.bungee.api.ChatColor;
import net.mivania.pcbank.PCbank;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

/**
 * Asks the update API for the plugin's latest version and tells operators who join when it
 * differs from the running one. The JVM property pcbank.updateUrl replaces the address.
 */
public class UpdateChecker implements Listener {

    private static final String UPDATE_URL = "https://api.spigotmc.org/legacy/update.php?resource=101742";
    /**
     * The same limit applies to connecting and to reading, so an endpoint that cannot be reached
     * stalls the calling thread for about five seconds per phase at most.
     */
    private static final int TIMEOUT_MILLIS = 5000;

    private final PCbank plugin;
    /**
     * Stays false until a check reads a line that differs from the running version.
     */
    private boolean available = false;

    public UpdateChecker(PCbank plugin) {
        this.plugin = plugin;
    }

    /**
     * A failed request leaves isAvailable() false and logs one warning.
     */
    public void check() {
        try {
            // If the JVM property is set, its value replaces the built-in address. Tests use this
            // to aim the check elsewhere.
            URLConnection connection = new URL(System.getProperty("pcbank.updateUrl", UPDATE_URL)).openConnection();
            connection.setConnectTimeout(TIMEOUT_MILLIS);
            connection.setReadTimeout(TIMEOUT_MILLIS);
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8))) {
                // Only the first line is read. An empty body gives null, which sets the flag
                // false.
                String latest = reader.readLine();
                // Trimming means "1.2 " still equals a running "1.2", so the flag becomes false.
                available = latest != null && !latest.trim().equals(plugin.getDescription().getVersion());
            }
        } catch (IOException e) {
            // A timeout or a malformed address is also an IOException. It ends up here and leaves
            // the flag at its previous value.
            plugin.getLogger().warning("Could not check for updates: " + e);
        }
    }

    public boolean isAvailable() {
        return available;
    }

    @EventHandler
    public void onJoin(PlayerJoinEvent e) {
        // Both conditions are needed: a player who is not an operator never sees the notice, even
        // when an update is flagged.
        if (available && e.getPlayer().isOp()) {
            e.getPlayer().sendMessage(ChatColor.GREEN + "PCbank update is available!");
            e.getPlayer().sendMessage(ChatColor.GOLD + "https://www.spigotmc.org/resources/bank-plugin-pcbank.101742/");
        }
    }
}
