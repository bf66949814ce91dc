package net.mivania.pcbank.commands.subcommands;

import net.md_5.bungee.api.ChatColor;
import net.mivania.pcbank.PCbank;
import net.mivania.pcbank.commands.PCbankCommand;
import net.mivania.pcbank.commands.SubCommand;
import net.mivania.pcbank.gui.Gui;
import net.mivania.pcbank.utils.Language;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * /bank open. Opens the main bank screen for the sending player.
 */
public class OpenCommand extends SubCommand {
    OpenCommand(PCbank plugin, PCbankCommand cmd) {
        super(plugin, cmd, "open");
    }

    @Override
    public void onExecute(CommandSender sender, String[] args) {
        if (!sender.hasPermission("pcbank.command.open")) {
            sender.sendMessage(Language.getMes("Commands.NoPerm"));
            return;
        }
        // The screen belongs to a player, so the console is refused.
        if (!(sender instanceof Player)) {
            sender.sendMessage(ChatColor.RED + "You must be a player to use this command.");
            return;
        }
        Gui.getMainGui().open((Player) sender);
    }
}
