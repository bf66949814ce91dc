// Stand-in for the Bukkit API type org.bukkit.command.PluginCommandYamlParser: commands from plugin.yml.
package org.bukkit.command;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.Plugin;

public class PluginCommandYamlParser {
    public static List<Command> parse(Plugin plugin) {
        List<Command> commands = new ArrayList<>();
        for (String name : plugin.getDescription().getCommands().keySet()) commands.add(new PluginCommand(name, plugin));
        return commands;
    }
}
