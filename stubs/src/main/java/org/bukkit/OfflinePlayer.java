// Stand-in for the Bukkit API type org.bukkit.OfflinePlayer: only the members the plugin calls.
package org.bukkit;

import java.util.UUID;

public interface OfflinePlayer {
    UUID getUniqueId();
    String getName();
}
