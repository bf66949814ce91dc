package net.mivania.pcbank.commands;

import net.mivania.pcbank.PCbank;

import org.bukkit.command.CommandSender;

/**
 * One word of /bank, run by cmd. The subcommand gets the whole argument list, its own name at
 * args[0].
 */
public abstract class SubCommand {

    protected final PCbank plugin;
    private final String name;

    protected SubCommand(PCbank plugin, PCbankCommand cmd, String name) {
        this.plugin = plugin;
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public abstract void onExecute(CommandSender sender, String[] args);
}
