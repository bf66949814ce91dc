/*
 * Handles /bank balance, printing a player's stored money and exp between gold divider lines. The
 * balance permission comes first. Naming another player as the second word also needs
 * other_people_balance, and that player must be online. Console senders have no balance of their
 * own and must always name a player; both paths print the same lines, adding the target's name
 * when another player is shown.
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

public class BalanceCommand extends SubCommand {

    BalanceCommand(PCbank plugin, PCbankCommand cmd) {
        super(plugin, cmd, "balance");
    }

    /**
     * Database handle fetched from Sql when this object is created.
     */
    private final Database db = Sql.getDb();


    @Override
    public void onExecute(CommandSender sender, String[] args) {
        if (!sender.hasPermission("pcbank.command.balance")) {
            sender.sendMessage(Language.getMes("Commands.NoPerm"));
            return;
        }
        if (!(sender instanceof Player)) {
            // A console sender that names no player gets the SpePlayer message, and nothing is
            // read from the database.
            if (args.length == 1)
                sender.sendMessage(ChatColor.RED + Language.getMes("Commands.Balance.SpePlayer"));
            else if (!sender.hasPermission("pcbank.command.other_people_balance"))
                sender.sendMessage(Language.getMes("Commands.NoPerm"));
            else {
                // Only args[1] is used; any further words are ignored.
                Player inPlayer = Bukkit.getPlayer(args[1]);
                if (inPlayer == null)
                    sender.sendMessage(Language.getMes("Commands.PlaOff"));
                else {
                    sender.sendMessage(ChatColor.GOLD + "==============================================");
                    sender.sendMessage(ChatColor.BLUE + inPlayer.getName());
                    sender.sendMessage(Language.getMes('m', "Commands.Balance.Money", PCbankUtils.BInfoDou(db.Money(inPlayer))));
                    // The exp value is also formatted through BInfoDou, the same formatter used
                    // for money.
                    sender.sendMessage(Language.getMes('e', "Commands.Balance.Exp", PCbankUtils.BInfoDou(db.Xp(inPlayer))));
                    sender.sendMessage(ChatColor.GOLD + "==============================================");
                }
            }
            return;
        }
        Player player = (Player) sender;
        // A single word shows the sender's own balance, so the name line is left out.
        if (args.length == 1) {
            player.sendMessage(ChatColor.GOLD + "==============================================");
            player.sendMessage(Language.getMes('m', "Commands.Balance.Money", PCbankUtils.BInfoDou(db.Money(player))));
            player.sendMessage(Language.getMes('e', "Commands.Balance.Exp", PCbankUtils.BInfoDou(db.Xp(player))));
            player.sendMessage(ChatColor.GOLD + "==============================================");
        }
        else if (!player.hasPermission("pcbank.command.other_people_balance")) {
            player.sendMessage(Language.getMes("Commands.NoPerm"));
        }
        else{
            // Online lookup only; an unknown or offline name gets PlaOff.
            Player inPlayer=Bukkit.getPlayer(args[1]);
            if(inPlayer == null)
                player.sendMessage(Language.getMes("Commands.PlaOff"));
            else {
                player.sendMessage(ChatColor.GOLD + "==============================================");
                player.sendMessage(ChatColor.BLUE + inPlayer.getName());
                player.sendMessage(Language.getMes('m', "Commands.Balance.Money", PCbankUtils.BInfoDou(db.Money(inPlayer))));
                player.sendMessage(Language.getMes('e', "Commands.Balance.Exp", PCbankUtils.BInfoDou(db.Xp(inPlayer))));
                player.sendMessage(ChatColor.GOLD + "==============================================");
            }
        }
    }
}
