/*
 * Handles /bank add, which raises one stored value of an online player by a non-negative amount.
 * After the permission check it expects exactly four words: subcommand, player, field and amount.
 * It reads the field's current value from the database, adds the parsed amount, writes the sum
 * back, then reports the amount and the value read back afterwards. Unparsable amounts, unknown
 * fields and wrong word counts all end in the usage message.
 */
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

public class AddCommand extends SubCommand {
    /**
     * Package-private, so instances come from PCbankSubCommands.
     */
    AddCommand(PCbank plugin, PCbankCommand cmd) {
        super(plugin, cmd, "add");
    }

    /**
     * Taken from Sql once, when this command object is constructed.
     */
    private final Database db = Sql.getDb();

    @Override
    public void onExecute(CommandSender sender, String[] args){
        if (!sender.hasPermission("pcbank.command.add")){
            sender.sendMessage(Language.getMes("Commands.NoPerm"));
            return;
        }
        if(args.length == 4){
            // Bukkit.getPlayer resolves only online players, so an offline target also gets the
            // PlaOff message.
            Player inPlayer=Bukkit.getPlayer(args[1]);
            if(inPlayer == null){ //玩家不存在或不在线
                sender.sendMessage(Language.getMes("Commands.PlaOff"));
                return;
            }
            if (args[2].equalsIgnoreCase("money")) {//money
                try {
                    // Zero passes the check below and leaves the balance unchanged.
                    double amount = Double.parseDouble(args[3]);
                    if (amount < 0) {
                        sender.sendMessage(ChatColor.RED + "Amount must be positive!");
                        return;
                    }
                    // Read, add, write: with 150 stored and an amount of 50, setMoney receives
                    // 200.
                    db.setMoney(inPlayer, amount+db.Money(inPlayer));
                    sender.sendMessage(ChatColor.GREEN + "Added $"+PCbankUtils.BInfoDou(amount)+" to " + inPlayer.getName());
                    sender.sendMessage(ChatColor.GREEN + "New balance: $"+PCbankUtils.BInfoDou(db.Money(inPlayer)));
                } catch (NumberFormatException e) {
                    sendHelp(sender);
                }
            }
            else if(args[2].equalsIgnoreCase("exp")) {//exp
                try {
                    // Parsed as int, so a decimal such as 2.5 lands in the catch and shows usage.
                    int amount = Integer.parseInt(args[3]);
                    if (amount < 0) {
                        sender.sendMessage(ChatColor.RED + "Amount must be positive!");
                        return;
                    }
                    db.setXp(inPlayer, amount+db.Xp(inPlayer));
                    sender.sendMessage(ChatColor.GREEN + "Added " +PCbankUtils.BInfoInt(amount)+ " exp to " + inPlayer.getName());
                    sender.sendMessage(ChatColor.GREEN + "New balance: " +PCbankUtils.BInfoInt(db.Xp(inPlayer))+ " exp");
                } catch (NumberFormatException e) {
                    sendHelp(sender);
                }
            }
            else if(args[2].equalsIgnoreCase("countTime")){//countTime
                try {
                    // countTime is parsed as a long, while exp and upgrade take an int.
                    long amount = Long.parseLong(args[3]);
                    if (amount < 0) {
                        sender.sendMessage(ChatColor.RED + "Amount must be positive!");
                        return;
                    }
                    db.setCountTime(inPlayer, amount+db.CountTime(inPlayer));
                    sender.sendMessage(ChatColor.GREEN + "Added " +PCbankUtils.BInfoLong(amount)+ " to " + inPlayer.getName()+"'s countTime" );
                    sender.sendMessage(ChatColor.GREEN + "New value: " +PCbankUtils.BInfoLong(db.CountTime(inPlayer)));
                } catch (NumberFormatException e) {
                    sendHelp(sender);
                }
            }
            else if(args[2].equalsIgnoreCase("upgrade")){//upgrade
                try {
                    int amount = Integer.parseInt(args[3]);
                    if (amount < 0) {
                        sender.sendMessage(ChatColor.RED + "Amount must be positive!");
                        return;
                    }
                    // Adds to the stored tier number: tier 2 plus 1 stores 3.
                    db.setUpgrade(inPlayer, amount+db.Upgrade(inPlayer));
                    sender.sendMessage(ChatColor.GREEN + "Added " +PCbankUtils.BInfoInt(amount)+ " to " + inPlayer.getName()+"'s upgrade" );
                    sender.sendMessage(ChatColor.GREEN + "New Tier: " + PCbankUtils.BInfoInt(db.Upgrade(inPlayer)));
                } catch (NumberFormatException e) {
                    sendHelp(sender);
                }
            }//添加新的支线，则在else if增加；
            else
                sendHelp(sender);
            // Returns here so the usage line below is not sent a second time.
            return;
        }
        sendHelp(sender);
    }
    private void sendHelp(CommandSender sender){
        sender.sendMessage(ChatColor.RED + "Usage: /bank add [player] <money/exp/countTime/upgrade> [amount]");
    }
}
