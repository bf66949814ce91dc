/*
 * Handles the reload subcommand: after a permission check it re-reads the plugin config, then
 * refreshes the file manager, language messages, interest settings and GUI, with a progress and a
 * completion message to the sender.
 */
package net.mivania.pcbank.commands.subcommands;

import net.md_5.bungee.api.ChatColor;
import net.mivania.pcbank.PCbank;
import net.mivania.pcbank.commands.PCbankCommand;
import net.mivania.pcbank.commands.SubCommand;
import net.mivania.pcbank.gui.Gui;
import net.mivania.pcbank.utils.FileManager;
import net.mivania.pcbank.utils.Interest;
import net.mivania.pcbank.utils.Language;

import org.bukkit.command.CommandSender;

public class ReloadCommand extends SubCommand {

    ReloadCommand(PCbank plugin, PCbankCommand cmd) {
        super(plugin, cmd, "reload");
    }

    @Override
    public void onExecute(CommandSender sender, String[] args) {
        // Senders without the reload permission get the localized no-permission message and
        // nothing is reloaded.
        if (!sender.hasPermission("pcbank.command.reload")) {
            sender.sendMessage(Language.getMes("Commands.NoPerm"));
            return;
        }
        
        sender.sendMessage(ChatColor.DARK_GRAY+"PCbank Reloading...");
        
        // These steps run in sequence with no exception handling, so a failure part way skips the
        // later reloads and the success message is never sent.
        plugin.reloadConfig();
        FileManager.gc().reload();
        Language.loadLanguage(plugin);
        Interest.reloadInterest();
        Gui.loadGui(plugin);

        sender.sendMessage(ChatColor.GREEN+"PCbank Reloaded!");
        sender.sendMessage(ChatColor.YELLOW+"This just reload the config file. If you update this plugin, just reload the server.");
    }
        
}
