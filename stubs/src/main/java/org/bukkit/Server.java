// Stand-in for the Bukkit API type org.bukkit.Server: only the members the plugin and bStats call.
package org.bukkit;

import java.util.Collection;
import java.util.UUID;
import java.util.logging.Logger;

import org.bukkit.block.data.BlockData;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.ServicesManager;
import org.bukkit.scheduler.BukkitScheduler;

public interface Server {
    Logger getLogger();
    PluginManager getPluginManager();
    BukkitScheduler getScheduler();
    Collection<? extends Player> getOnlinePlayers();
    Player getPlayer(String name);
    Player getPlayer(UUID id);
    String getName();
    String getVersion();
    boolean getOnlineMode();
    Inventory createInventory(InventoryHolder owner, int size, String title);
    BlockData createBlockData(Material material);
    PluginCommand getPluginCommand(String name);
    ServicesManager getServicesManager();
    ConsoleCommandSender getConsoleSender();
}
