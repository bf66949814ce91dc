/*
 * Handles /bank help: a sender with the help permission gets a framed list of five subcommands,
 * each followed by a description taken from the language file.
 */
package net.mivania.pcbank.commands.subcommands;

import net.md_5.bungee.api.ChatColor;
import net.mivania.pcbank.PCbank;
import net.mivania.pcbank.commands.PCbankCommand;
import net.mivania.pcbank.commands.SubCommand;
import net.mivania.pcbank.utils.Language;

import org.bukkit.command.CommandSender;

public class HelpCommand extends SubCommand {
    HelpCommand(PCbank plugin, PCbankCommand cmd) {
        super(plugin, cmd, "help");
    }

    @Override
    public void onExecute(CommandSender sender, String[] args) {
        // Without the help permission only the NoPerm message is sent.
        if (!sender.hasPermission("pcbank.command.help")){
            sender.sendMessage(Language.getMes("Commands.NoPerm"));
            return;
        }
        sender.sendMessage(ChatColor.GOLD + "================== " + ChatColor.GREEN + "PCbank Help" + ChatColor.GOLD + " =================");
        // The command names stay fixed and the descriptions come from Commands.Help keys in the
        // loaded language; set, add, remove and reload are not listed.
        sender.sendMessage(ChatColor.GOLD + "/bank help" +ChatColor.WHITE + " - "+Language.getMes("Commands.Help.Help"));
        sender.sendMessage(ChatColor.GOLD + "/bank open"+ChatColor.WHITE + " - "+Language.getMes("Commands.Help.Open"));
        sender.sendMessage(ChatColor.GOLD + "/bank balance"+ChatColor.WHITE + " - "+Language.getMes("Commands.Help.Balance"));
        sender.sendMessage(ChatColor.GOLD + "/bank deposit"+ChatColor.WHITE + " - "+Language.getMes("Commands.Help.Deposit"));
        sender.sendMessage(ChatColor.GOLD + "/bank withdraw"+ChatColor.WHITE + " - "+Language.getMes("Commands.Help.Withdraw"));
        sender.sendMessage(ChatColor.GOLD + "==============================================");
    }
}
