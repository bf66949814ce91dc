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

public class WithdrawCommand extends SubCommand {

    WithdrawCommand(PCbank plugin, PCbankCommand cmd) {
        super(plugin, cmd, "withdraw");
    }
    private final Database db = Sql.getDb();

    @Override
    public void onExecute(CommandSender sender, String[] args) {
        if (!sender.hasPermission("pcbank.command.withdraw")) {
            sender.sendMessage(Language.getMes("Commands.NoPerm"));
            return;
        }

        // Only players can use this command, because the sender itself is the player passed to
        // DWlogic.
        if (!(sender instanceof Player)) {
            sender.sendMessage(ChatColor.RED + "You must be a player to use this command.");
            return;
        }

        Player player = (Player) sender;

        // Three arguments are expected: args[1] is money or exp, and args[2] is a number or the
        // word all. The word all is compared ignoring case before any parsing.
        if (args.length == 3) {
            if (args[1].equalsIgnoreCase("money")) {
                if (args[2].equalsIgnoreCase("all")) {
                    DWlogic.withdraw_money_all(player, db);
                    // addInterest runs after every DWlogic call whatever the outcome, since
                    // nothing is returned to check. A failed parse skips both calls.
                    Interest.gc().addInterest(player);
                    return;
                }

                try {
                    // The parsed value, of any sign, is passed to DWlogic as is.
                    double amount = Double.parseDouble(args[2]);
                    DWlogic.withdraw_money_amount(player, amount, db);
                    Interest.gc().addInterest(player);
                } catch (NumberFormatException e) {
                    sendHelp(player);
                }
                return;
            } else if (args[1].equalsIgnoreCase("exp")) {
                if (args[2].equalsIgnoreCase("all")) {
                    DWlogic.withdraw_exp_all(player, db);
                    Interest.gc().addInterest(player);
                    return;
                }

                try {
                    // Exp amounts are ints, so a decimal such as 1.5 fails to parse and shows the
                    // usage message.
                    int amount = Integer.parseInt(args[2]);
                    DWlogic.withdraw_exp_amount(player, amount, db);
                    Interest.gc().addInterest(player);
                } catch (NumberFormatException e) {
                    sendHelp(player);
                }
                return;
            }
        }
        sendHelp(player);
    }

    private void sendHelp(Player player) {
        player.sendMessage(ChatColor.RED + "Usage: /bank withdraw <money/exp> <amount/all>");
    }

}
