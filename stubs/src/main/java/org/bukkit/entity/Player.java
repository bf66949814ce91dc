// Stand-in for the Bukkit API type org.bukkit.entity.Player: only the members the plugin calls.
package org.bukkit.entity;

import java.util.*;
import org.bukkit.*;
import org.bukkit.block.data.*;

public interface Player extends HumanEntity, OfflinePlayer {
    UUID getUniqueId();
    String getName();
    Location getLocation();
    void giveExp(int amount);
    int getLevel();
    float getExp();
    int getStatistic(Statistic statistic);
    void sendBlockChange(Location loc, BlockData block);
    void sendSignChange(Location loc, String[] lines);
}
