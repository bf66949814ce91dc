package net.mivania.pcbank.commands.subcommands;

import java.util.Collection;
import java.util.LinkedList;
import java.util.List;

import net.mivania.pcbank.PCbank;
import net.mivania.pcbank.commands.PCbankCommand;
import net.mivania.pcbank.commands.SubCommand;

/**
 * Contains all sub commands for the /bank command.
 */
public final class PCbankSubCommands {

    /**
     * Static holder only; never instantiated.
     */
    private PCbankSubCommands() {
    }

    /**
     * Creates set of sub commands.
     *
     * @param cmd - the main bank command object
     * @return collection of sub commands
     */
    public static Collection<SubCommand> getAllCommands(PCbankCommand cmd) {
        PCbank plugin = cmd.getPlugin();
        // Every call builds fresh subcommand instances, and each one takes its database handle at
        // construction.
        List<SubCommand> commands = new LinkedList<>();
        commands.add(new OpenCommand(plugin, cmd));
        commands.add(new BalanceCommand(plugin, cmd));
        commands.add(new HelpCommand(plugin, cmd));
        commands.add(new DepositCommand(plugin, cmd));
        commands.add(new WithdrawCommand(plugin, cmd));
        commands.add(new SetCommand(plugin, cmd));
        commands.add(new AddCommand(plugin, cmd));
        commands.add(new RemoveCommand(plugin, cmd));
        commands.add(new ReloadCommand(plugin, cmd));

        return commands;
    }
}
