// Stand-in for the Bukkit API type org.bukkit.entity.Player: only the members the plugin calls.
package org.bukkit.entity;

import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.OfflinePlayer;
import org.bukkit.Statistic;
import org.bukkit.block.data.BlockData;

public interface Player extends HumanEntity, OfflinePlayer {
    @Override
    UUID getUniqueId();
    @Override
    String getName();
    Location getLocation();
    void giveExp(int amount);
    int getLevel();
    float getExp();
    int getStatistic(Statistic statistic);
    void sendBlockChange(Location loc, BlockData block);
    void sendSignChange(Location loc, String[] lines);
}
