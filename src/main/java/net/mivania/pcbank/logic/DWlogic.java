/*
 * Moves money and experience between a player and the bank balance kept in the Database, in an
 * "all" and an "amount" form for each direction. Each method checks its conditions in a fixed
 * order, sends the message for the first one that fails and changes nothing. Only the last branch
 * changes state: it sends a "Doing" message, updates the stored balance and the player's wallet or
 * experience, then reports the amount in a "Success" message. Deposits are capped by the limit
 * PCbankUtils.MLimit or XLimit gives for the player's upgrade level, while withdrawals are capped
 * only by the stored balance. Money moves through the economy from PCbank.getEconomy(), and
 * experience through PCbankUtils.getPlayerExp and Player.giveExp.
 */
package net.mivania.pcbank.logic;

import net.mivania.pcbank.PCbank;
import net.mivania.pcbank.database.Database;
import net.mivania.pcbank.utils.Language;
import net.mivania.pcbank.utils.PCbankUtils;

import org.bukkit.entity.Player;

public final class DWlogic {

    //存款
    public static void deposit_money_all(Player player, Database db) {
        // The empty-wallet check comes first, so a player with nothing to deposit gets HaveZero
        // even when the bank is also full.
        if (PCbank.getEconomy().getBalance(player) <= 0) {
            player.sendMessage(Language.getMes('m', "Deposit.Money.HaveZero", "0"));
        } else if (db.Money(player) >= PCbankUtils.MLimit(db.Upgrade(player))) {
            player.sendMessage(Language.getMes("Deposit.NoSpace"));
        } else {
            player.sendMessage(Language.getMes("Deposit.Money.Doing"));
            double deposit;
            // The deposit is cut to the space left under the limit. With limit 1000, bank 800 and
            // wallet 500, 1300 > 1000 gives a deposit of 200; with wallet 100 the whole 100 goes
            // in.
            if (PCbank.getEconomy().getBalance(player) + db.Money(player) > PCbankUtils.MLimit(db.Upgrade(player))) {
                deposit = PCbankUtils.MLimit(db.Upgrade(player)) - db.Money(player);
            } else {
                deposit = PCbank.getEconomy().getBalance(player);
            }
            // The bank balance is written before the wallet is debited, and both use the same
            // deposit value.
            db.setMoney(player, deposit + db.Money(player));
            PCbank.getEconomy().withdrawPlayer(player, deposit);
            player.sendMessage(Language.getMes('m', "Deposit.Money.Success", PCbankUtils.BInfoDou(deposit)));
        }
    }

    public static void deposit_exp_all(Player player, Database db) {
        if (PCbankUtils.getPlayerExp(player) <= 0) {
            player.sendMessage(Language.getMes('e', "Deposit.Exp.HaveZero", "0"));
        } else if (db.Xp(player) >= PCbankUtils.XLimit(db.Upgrade(player))) {
            player.sendMessage(Language.getMes("Deposit.NoSpace"));
        } else {
            player.sendMessage(Language.getMes("Deposit.Exp.Doing"));
            int deposit;
            // Same capping as for money, in whole experience points. With limit 500, stored 450
            // and 80 held, the deposit is 50.
            if (PCbankUtils.getPlayerExp(player) + db.Xp(player) > PCbankUtils.XLimit(db.Upgrade(player))) {
                deposit = PCbankUtils.XLimit(db.Upgrade(player)) - db.Xp(player);
            } else {
                deposit = PCbankUtils.getPlayerExp(player);
            }
            db.setXp(player, deposit + db.Xp(player));
            // giveExp with a negative value takes the deposited points away from the player.
            player.giveExp(-deposit);
            player.sendMessage(Language.getMes('e', "Deposit.Exp.Success", PCbankUtils.BInfoInt(deposit)));
        }
    }

    public static void deposit_money_amount(Player player, double amount, Database db) {
        // The checks run in order: negative, zero, no room, then not enough in the wallet. Only an
        // amount that passes all four is moved.
        if (amount < 0) {
            player.sendMessage(Language.getMes("Deposit.InvInput"));
        } else if (amount == 0) {
            player.sendMessage(Language.getMes('m', "Deposit.Money.DepoZero", "0"));
        } else if (PCbankUtils.MLimit(db.Upgrade(player)) - db.Money(player) < amount) {
            player.sendMessage(Language.getMes("Deposit.NoSpace"));
        } else if (PCbank.getEconomy().getBalance(player) < amount) {
            player.sendMessage(Language.getMes("Deposit.Money.NE"));
        } else {
            player.sendMessage(Language.getMes("Deposit.Money.Doing"));
            db.setMoney(player, amount + db.Money(player));
            PCbank.getEconomy().withdrawPlayer(player, amount);
            player.sendMessage(Language.getMes('m', "Deposit.Money.Success", PCbankUtils.BInfoDou(amount)));
        }
    }

    public static void deposit_exp_amount(Player player, int amount, Database db) {
        if (amount < 0) {
            player.sendMessage(Language.getMes("Deposit.InvInput"));
        } else if (amount == 0) {
            player.sendMessage(Language.getMes('e', "Deposit.Exp.DepoZero", "0"));
        } else if (PCbankUtils.XLimit(db.Upgrade(player)) - db.Xp(player) < amount) {
            player.sendMessage(Language.getMes("Deposit.NoSpace"));
        } else if (PCbankUtils.getPlayerExp(player) < amount) {
            player.sendMessage(Language.getMes("Deposit.Exp.NE"));
        } else {
            player.sendMessage(Language.getMes("Deposit.Exp.Doing"));
            db.setXp(player, amount + db.Xp(player));
            player.giveExp(-amount);
            player.sendMessage(Language.getMes('e', "Deposit.Exp.Success", PCbankUtils.BInfoInt(amount)));
        }
    }

    //取款
    public static void withdraw_money_all(Player player, Database db) {
        if (db.Money(player) == 0) {
            player.sendMessage(Language.getMes('m', "Withdraw.Money.HaveZero", "0"));
        } else {
            player.sendMessage(Language.getMes("Withdraw.Money.Doing"));
            // The whole stored balance is read once, credited to the wallet, and the bank is then
            // set to zero.
            double withdraw = db.Money(player);
            PCbank.getEconomy().depositPlayer(player, withdraw);
            db.setMoney(player, 0);
            player.sendMessage(Language.getMes('m', "Withdraw.Money.Success", PCbankUtils.BInfoDou(withdraw)));
        }
    }

    public static void withdraw_exp_all(Player player, Database db) {
        if (db.Xp(player) == 0) {
            player.sendMessage(Language.getMes('e', "Withdraw.Exp.HaveZero", "0"));
        } else {
            player.sendMessage(Language.getMes("Withdraw.Exp.Doing"));
            int withdraw = db.Xp(player);
            // The stored experience goes back to the player before the record is cleared.
            player.giveExp(withdraw);
            db.setXp(player, 0);
            player.sendMessage(Language.getMes('e', "Withdraw.Exp.Success", PCbankUtils.BInfoInt(withdraw)));
        }
    }

    public static void withdraw_money_amount(Player player, double withdraw, Database db) {
        if (withdraw < 0) {
            player.sendMessage(Language.getMes("Withdraw.InvInput"));
        } else if (withdraw == 0) {
            player.sendMessage(Language.getMes('m', "Withdraw.Money.WithZero", "0"));
        } else if (db.Money(player) < withdraw) {
            player.sendMessage(Language.getMes("Withdraw.Money.NE"));
        } else {
            player.sendMessage(Language.getMes("Withdraw.Money.Doing"));
            // Unlike deposits, the wallet is credited before the stored balance is reduced.
            PCbank.getEconomy().depositPlayer(player, withdraw);
            db.setMoney(player, db.Money(player) - withdraw);
            player.sendMessage(Language.getMes('m', "Withdraw.Money.Success", PCbankUtils.BInfoDou(withdraw)));
        }
    }

    public static void withdraw_exp_amount(Player player, int withdraw, Database db) {
        if (withdraw < 0) {
            player.sendMessage(Language.getMes("Withdraw.InvInput"));
        } else if (withdraw == 0) {
            player.sendMessage(Language.getMes('e', "Withdraw.Exp.WithZero", "0"));
        } else if (db.Xp(player) < withdraw) {
            player.sendMessage(Language.getMes("Withdraw.Exp.NE"));
        } else {
            player.sendMessage(Language.getMes("Withdraw.Exp.Doing"));
            player.giveExp(withdraw);
            db.setXp(player, db.Xp(player) - withdraw);
            player.sendMessage(Language.getMes('e', "Withdraw.Exp.Success", PCbankUtils.BInfoInt(withdraw)));
        }
    }
}
