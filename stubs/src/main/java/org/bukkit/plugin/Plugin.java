// Stand-in for the Bukkit API type org.bukkit.plugin.Plugin: only the members the plugin and bStats call.
package org.bukkit.plugin;

import java.io.*;
import java.util.logging.*;
import org.bukkit.*;
import org.bukkit.configuration.file.*;

public interface Plugin {
    File getDataFolder();
    PluginDescriptionFile getDescription();
    FileConfiguration getConfig();
    void saveDefaultConfig();
    void reloadConfig();
    Server getServer();
    boolean isEnabled();
    Logger getLogger();
    String getName();
    void onEnable();
    void onDisable();
}
