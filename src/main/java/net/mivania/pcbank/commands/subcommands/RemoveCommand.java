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

public class RemoveCommand extends SubCommand {

    RemoveCommand(PCbank plugin, PCbankCommand cmd) {
        super(plugin, cmd, "remove");
    }
    /**
     * Fetched once when the command object is built, so whatever Sql.getDb() returns at that
     * moment is used for every later read and write.
     */
    private final Database db = Sql.getDb();

    @Override
    public void onExecute(CommandSender sender, String[] args) {
        if (!sender.hasPermission("pcbank.command.remove")) {
            sender.sendMessage(Language.getMes("Commands.NoPerm"));
            return;
        }

        // Exactly four arguments are accepted: args[1] is the player name, args[2] the field and
        // args[3] the amount. Any other count falls through to the usage message.
        if (args.length == 4) {
            // Bukkit.getPlayer only finds online players, so the values of offline players cannot
            // be changed here.
            Player inPlayer = Bukkit.getPlayer(args[1]);
            if (inPlayer == null) {
                sender.sendMessage(Language.getMes("Commands.PlaOff"));
                return;
            }

            // Field names are compared ignoring case, and a name that matches no branch also drops
            // to the usage message at the end.
            if (args[2].equalsIgnoreCase("money")) {
                try {
                    double amount = Double.parseDouble(args[3]);
                    // Zero passes this check and leaves the value unchanged.
                    if (amount < 0) {
                        sender.sendMessage(ChatColor.RED + "Amount must be positive!");
                        return;
                    }
                    // This keeps the value from going below zero: with a balance of 100, removing
                    // 100 leaves 0, while removing 100.5 is refused and nothing is written.
                    if (amount > db.Money(inPlayer)) {
                        sender.sendMessage(ChatColor.RED + "That will be negative!");
                        return;
                    }
                    // The balance is read again here rather than reusing the value from the check,
                    // and the new balance shown next is also read back from the database.
                    db.setMoney(inPlayer, db.Money(inPlayer) - amount);
                    sender.sendMessage(ChatColor.GREEN + "Removed $" + PCbankUtils.BInfoDou(amount) + " from " + inPlayer.getName());
                    sender.sendMessage(ChatColor.GREEN + "New balance: $" + PCbankUtils.BInfoDou(db.Money(inPlayer)));
                } catch (NumberFormatException e) {
                    sendHelp(sender);
                }
                return;
            } else if (args[2].equalsIgnoreCase("exp")) {
                try {
                    // Exp and upgrade are parsed as int, so a decimal or a value beyond
                    // Integer.MAX_VALUE throws NumberFormatException and shows usage.
                    int amount = Integer.parseInt(args[3]);
                    if (amount < 0) {
                        sender.sendMessage(ChatColor.RED + "Amount must be positive!");
                        return;
                    }
                    if (amount > db.Xp(inPlayer)) {
                        sender.sendMessage(ChatColor.RED + "That will be negative!");
                        return;
                    }
                    db.setXp(inPlayer, db.Xp(inPlayer) - amount);
                    sender.sendMessage(ChatColor.GREEN + "Removed " + PCbankUtils.BInfoInt(amount) + " exp from " + inPlayer.getName());
                    sender.sendMessage(ChatColor.GREEN + "New balance: " + PCbankUtils.BInfoInt(db.Xp(inPlayer)) + " exp");
                } catch (NumberFormatException e) {
                    sendHelp(sender);
                }
                return;
            } else if (args[2].equalsIgnoreCase("countTime")) {
                try {
                    // countTime is parsed as a long, which allows far larger amounts than the int
                    // fields.
                    long amount = Long.parseLong(args[3]);
                    if (amount < 0) {
                        sender.sendMessage(ChatColor.RED + "Amount must be positive!");
                        return;
                    }
                    if (amount > db.CountTime(inPlayer)) {
                        sender.sendMessage(ChatColor.RED + "That will be negative!");
                        return;
                    }
                    db.setCountTime(inPlayer, db.CountTime(inPlayer) - amount);
                    sender.sendMessage(ChatColor.GREEN + "Removed " + PCbankUtils.BInfoLong(amount) + " from " + inPlayer.getName() + "'s countTime");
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
                    if (amount > db.Upgrade(inPlayer)) {
                        sender.sendMessage(ChatColor.RED + "That will be negative!");
                        return;
                    }
                    db.setUpgrade(inPlayer, db.Upgrade(inPlayer) - amount);
                    sender.sendMessage(ChatColor.GREEN + "Removed " + PCbankUtils.BInfoInt(amount) + " from " + inPlayer.getName() + "'s upgrade");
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
     * Shared by every failure path other than the permission, offline-player and range errors.
     */
    private void sendHelp(CommandSender sender) {
        sender.sendMessage(ChatColor.RED + "Usage: /bank remove [player] <money/exp/countTime/upgrade> [amount]");
    }

}
