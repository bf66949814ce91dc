package net.mivania.pcbank.commands.subcommands;

import net.mivania.pcbank.PCbank;
import net.mivania.pcbank.commands.PCbankCommand;
import net.mivania.pcbank.commands.SubCommand;
import net.mivania.pcbank.database.Database;
import net.mivania.pcbank.database.Sql;
import net.mivania.pcbank.utils.Language;
import net.mivania.pcbank.utils.PCbankUtils;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class SetCommand extends SubCommand {

    SetCommand(PCbank plugin, PCbankCommand cmd) {
        super(plugin, cmd, "set");
    }
    /**
     * Captured once at construction from Sql.getDb(). Every write and read-back below uses this
     * reference.
     */
    private final Database db = Sql.getDb();

    @Override
    public void onExecute(CommandSender sender, String[] args) {
        if (!sender.hasPermission("pcbank.command.set")) {
            sender.sendMessage(Language.getMes("Commands.NoPerm"));
            return;
        }

        // Four arguments are expected: args[1] is the player name, args[2] the field and args[3]
        // the amount. Other counts, unknown fields and unparseable amounts all end in the usage
        // message.
        if (args.length == 4) {
            // Only online players resolve; for anyone else the localized offline message is sent.
            Player inPlayer = Bukkit.getPlayer(args[1]);
            if (inPlayer == null) {
                sender.sendMessage(Language.getMes("Commands.PlaOff"));
                return;
            }

            if (args[2].equalsIgnoreCase("money")) {
                try {
                    // Any non-negative parsed value is accepted, including zero. Unlike removal,
                    // nothing is compared with the current balance, so setting 250 on a balance of
                    // 100 simply stores 250.
                    double amount = Double.parseDouble(args[3]);
                    if (amount < 0) {
                        sender.sendMessage(ChatColor.RED + "Amount must be positive!");
                        return;
                    }
                    
                    db.setMoney(inPlayer, amount);
                    // The confirmation reads the value back from the database instead of echoing
                    // the input, so it shows what was actually stored.
                    sender.sendMessage(ChatColor.GREEN + "New balance: $" + PCbankUtils.BInfoDou(db.Money(inPlayer)));
                } catch (NumberFormatException e) {
                    sendHelp(sender);
                }
                return;
            } else if (args[2].equalsIgnoreCase("exp")) {
                try {
                    // Exp and upgrade use int parsing, so a decimal or a value above
                    // Integer.MAX_VALUE is rejected through NumberFormatException.
                    int amount = Integer.parseInt(args[3]);
                    if (amount < 0) {
                        sender.sendMessage(ChatColor.RED + "Amount must be positive!");
                        return;
                    }
                    
                    db.setXp(inPlayer, amount);
                    sender.sendMessage(ChatColor.GREEN + "New balance: " + PCbankUtils.BInfoInt(db.Xp(inPlayer)) + " exp");
                } catch (NumberFormatException e) {
                    sendHelp(sender);
                }
                return;
            } else if (args[2].equalsIgnoreCase("countTime")) {
                try {
                    // countTime takes a long amount.
                    long amount = Long.parseLong(args[3]);
                    if (amount < 0) {
                        sender.sendMessage(ChatColor.RED + "Amount must be positive!");
                        return;
                    }
                    
                    db.setCountTime(inPlayer, amount);
                    sender.sendMessage(ChatColor.GREEN + "New value: " + PCbankUtils.BInfoLong(db.CountTime(inPlayer)));
                } catch (NumberFormatException e) {
                    sendHelp(sender);
                }
                return;
            } else if (args[2].equalsIgnoreCase("upgrade")) {
                try {
                    int amount = Integer.parseInt(args[3]);
                    if (amount < 0) {
                        sender.sendMessage(ChatColor.RED + "Amount must be positive!");
                        return;
                    }
                    
                    db.setUpgrade(inPlayer, amount);
                    sender.sendMessage(ChatColor.GREEN + "New Tier: " + PCbankUtils.BInfoInt(db.Upgrade(inPlayer)));
                } catch (NumberFormatException e) {
                    sendHelp(sender);
                }
                return;
            }
        }
        sendHelp(sender);
    }

    /**
     * Reached from every malformed-input path.
     */
    private void sendHelp(CommandSender sender) {
        sender.sendMessage(ChatColor.RED + "Usage: /bank set [player] <money/exp/countTime/upgrade> [amount]");
    }

}
