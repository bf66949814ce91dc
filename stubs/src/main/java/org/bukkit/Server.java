// Stand-in for the Bukkit API type org.bukkit.Server: only the members the plugin and bStats call.
package org.bukkit;

import java.util.*;
import java.util.logging.*;
import org.bukkit.block.data.*;
import org.bukkit.command.*;
import org.bukkit.entity.*;
import org.bukkit.inventory.*;
import org.bukkit.plugin.*;
import org.bukkit.scheduler.*;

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
