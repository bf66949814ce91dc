package net.mivania.pcbank.commands;

import net.mivania.pcbank.PCbank;
import net.mivania.pcbank.commands.subcommands.PCbankSubCommands;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;

/**
 * The /bank command: hands each call to the subcommand named by its first word.
 */
public class PCbankCommand implements CommandExecutor {

    private final PCbank plugin;

    public PCbankCommand(PCbank plugin) {
        this.plugin = plugin;
    }

    public PCbank getPlugin() {
        return plugin;
    }

    public void register() {
        PluginCommand command = plugin.getCommand("bank");
        command.setExecutor(this);
        command.setTabCompleter(new PCbankTabCompleter());
    }

    /**
     * A bare /bank, or a word that is no subcommand, shows the help.
     */
    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        String name = args.length == 0 ? "help" : args[0];
        SubCommand help = null;
        for (SubCommand sub : PCbankSubCommands.getAllCommands(this)) {
            if (sub.getName().equalsIgnoreCase(name)) {
                sub.onExecute(sender, args);
                return true;
            }
            if (sub.getName().equals("help")) help = sub;
        }
        help.onExecute(sender, args);
        return true;
    }
}
