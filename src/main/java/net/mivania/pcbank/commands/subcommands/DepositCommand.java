/*
 * Handles /bank deposit for players only, moving money or exp into the bank through DWlogic. It
 * needs exactly three words: the subcommand, money or exp, and then either all or a number. After
 * each DWlogic call that returns normally, the player's interest is updated through Interest. A
 * number that fails to parse shows usage and skips both steps.
 */
package net.mivania.pcbank.commands.subcommands;

import net.md_5.bungee.api.ChatColor;
import net.mivania.pcbank.PCbank;
import net.mivania.pcbank.commands.PCbankCommand;
import net.mivania.pcbank.commands.SubCommand;
import net.mivania.pcbank.database.Database;
import net.mivania.pcbank.database.Sql;
import net.mivania.pcbank.logic.DWlogic;
import net.mivania.pcbank.utils.Interest;
import net.mivania.pcbank.utils.Language;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class DepositCommand extends SubCommand {
    DepositCommand(PCbank plugin, PCbankCommand cmd) {
        super(plugin, cmd, "deposit");
    }

    private final Database db = Sql.getDb();

    @Override
    public void onExecute(CommandSender sender, String[] args) {
        if (!sender.hasPermission("pcbank.command.deposit")) {
            sender.sendMessage(Language.getMes("Commands.NoPerm"));
            return;
        }
        // Console senders are turned away because every DWlogic call here takes a Player.
        if (!(sender instanceof Player)) {
            sender.sendMessage(ChatColor.RED + "You must be a player to use this command.");
            return;
        }
        Player player = (Player) sender;
        if (args.length == 3) {
            if (args[1].equalsIgnoreCase("money")) {//money
                // all is tested before parsing and ignores case, so ALL or All also deposits
                // everything.
                if (args[2].equalsIgnoreCase("all")) {
                    DWlogic.deposit_money_all(player, db);
                    // Runs each time once the deposit call returns, because its outcome is not
                    // checked here.
                    Interest.gc().addInterest(player);
                } else {
                    try {
                        // Negative and zero values are not filtered here; they reach DWlogic as
                        // parsed.
                        double amount = Double.parseDouble(args[2]);
                        DWlogic.deposit_money_amount(player, amount, db);
                        Interest.gc().addInterest(player);
                    } catch (NumberFormatException e) {
                        sendHelp(player);
                    }
                }
                return;
            } else if (args[1].equalsIgnoreCase("exp")) {//exp
                if (args[2].equalsIgnoreCase("all")) {
                    DWlogic.deposit_exp_all(player, db);
                    Interest.gc().addInterest(player);
                } else {
                    try {
                        // exp amounts must be whole numbers; 2.5 shows usage.
                        int amount = Integer.parseInt(args[2]);
                        DWlogic.deposit_exp_amount(player, amount, db);
                        Interest.gc().addInterest(player);
                    } catch (NumberFormatException e) {
                        sendHelp(player);
                    }
                }
                return;
            }//添加新的支线，则在else if增加；
        }
        // Reached on a wrong word count or on a type other than money or exp.
        sendHelp(player);
    }

    private void sendHelp(Player player) {
        player.sendMessage(ChatColor.RED + "Usage: /bank deposit <money/exp> <amount/all>");
    }
}
