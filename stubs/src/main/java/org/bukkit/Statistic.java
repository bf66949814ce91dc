// Stand-in for the Bukkit API type org.bukkit.Statistic: only the statistic the plugin reads.
package org.bukkit;

public enum Statistic {
    PLAY_ONE_MINUTE
}
