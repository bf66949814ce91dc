/*
 * Starts one server for the whole class with the bundled config. An operator named Admin and a
 * plain player named Alex are shared by all tests. Every other test joins fresh players, so their
 * bank rows start empty and cannot affect each other. The tests check the console output, where
 * each line carries a "[sender]" prefix. They read stored values straight from Sql, the wallet
 * through the economy and exp points from the info line.
 */
package net.mivania.pcbank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.IOException;

import net.mivania.pcbank.database.Sql;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * J8 to J13, J15, J16: the /bank commands, each test with players of its own. Tier 0 holds
 * 10,000 money and 1,000 exp.
 */
public class CommandsTest extends ServerTest {

    /**
     * The exact denial text that every permission check below expects.
     */
    private static final String NO_PERM = "You do not have permission to do that.";

    @BeforeClass
    public static void setUp() throws IOException {
        // A null config keeps the bundled config.yml, which gives the tier 0 limits used by the
        // capping cases.
        start(null);
        // Alex holds no permission nodes, and playerWithoutNodeIsDenied relies on Alex's bank
        // staying at zero.
        run("join Admin op", "join Alex");
    }

    @Test
    public void balanceOfSelfAndOthers() {
        // The console's set writes the stored values directly and leaves the wallet untouched.
        run("join Bal", "cmd console bank set Bal money 250", "cmd console bank set Bal exp 40");
        String own = run("cmd Bal bank balance");
        // Both lines are matched together: money shows two decimals and a dollar sign, and exp
        // also shows two decimals.
        assertTrue(own.contains("[Bal] Bank money: $250.00\n[Bal] Bank exp: 40.00 XP"));
        // The console has no bank of its own, so a bare balance asks for a name.
        assertTrue(run("cmd console bank balance").contains("[console] Please name a player: /bank balance <player>"));
        assertTrue(run("cmd console bank balance Bal").contains("[console] Bal\n[console] Bank money: $250.00"));
        assertTrue(run("cmd Admin bank balance Bal").contains("[Admin] Bank money: $250.00"));
        assertTrue(run("cmd Alex bank balance Bal").contains("[Alex] " + NO_PERM));
        assertTrue(run("cmd Admin bank balance Nobody").contains("[Admin] That player is not online."));
    }

    @Test
    public void depositMovesWalletAndExpIntoBank() {
        run("join Dep", "wallet Dep 500", "exp Dep 100");
        assertTrue(run("cmd Dep bank deposit money 120").contains("[Dep] Deposited $120.00."));
        // 500 in the wallet minus 120 deposited leaves 380.
        assertEquals(380, wallet("Dep"), 0);
        assertEquals(120, bankMoney("Dep"), 0);
        assertTrue(run("cmd Dep bank deposit exp 30").contains("[Dep] Deposited 30 XP."));
        assertEquals(70, points("Dep"));
        assertEquals(30, bankExp("Dep"));
    }

    @Test
    public void depositAllIsCappedByTierLimitAndWallet() {
        // With 300 in the wallet and 10,000 of room, "all" moves the whole wallet.
        run("join Cap", "wallet Cap 300", "cmd Cap bank deposit money all");
        assertEquals(300, bankMoney("Cap"), 0);
        // The bank holds 300, so the room left is 10,000 − 300 = 9,700. That is less than the
        // 12,000 wallet, so only 9,700 moves and 2,300 stays in the wallet.
        assertTrue(run("wallet Cap 12000", "cmd Cap bank deposit money all").contains("[Cap] Deposited $9,700.00."));
        assertEquals(10000, bankMoney("Cap"), 0);
        assertEquals(2300, wallet("Cap"), 0);
        // With the bank full the room is 0, so "all" is refused instead of depositing nothing.
        assertTrue(run("cmd Cap bank deposit money all").contains("[Cap] Your bank has no space for that."));
        // 1,500 points against an exp limit of 1,000: 1,000 go into the bank and 500 stay with the
        // player.
        run("exp Cap 1500", "cmd Cap bank deposit exp all");
        assertEquals(1000, bankExp("Cap"));
        assertEquals(500, points("Cap"));
        // A fresh player's wallet is empty, and this message shows the amount without decimals.
        assertTrue(run("join Zero", "cmd Zero bank deposit money all").contains("[Zero] You have $0 to deposit."));
    }

    @Test
    public void depositRefusals() {
        // A bank of 9,900 leaves 100 of room, and the wallet holds 50. So 101 fails on room
        // although it exceeds the wallet too, which shows that room is checked first, while 60
        // fits the room but not the wallet.
        run("join Ref", "wallet Ref 50", "cmd console bank set Ref money 9900");
        assertTrue(run("cmd Ref bank deposit money -5").contains("[Ref] Please enter a positive number."));
        assertTrue(run("cmd Ref bank deposit money 0").contains("[Ref] You cannot deposit $0."));
        assertTrue(run("cmd Ref bank deposit money 101").contains("[Ref] Your bank has no space for that."));
        assertTrue(run("cmd Ref bank deposit money 60").contains("[Ref] You do not have that much money."));
        assertTrue(run("cmd Ref bank deposit exp 5").contains("[Ref] You do not have that much exp."));
        // An amount that is neither a number nor "all" falls back to the usage line.
        assertTrue(run("cmd Ref bank deposit money lots").contains("[Ref] Usage: /bank deposit <money/exp> <amount/all>"));
        // None of the refusals changed the bank or the wallet.
        assertEquals(9900, bankMoney("Ref"), 0);
        assertEquals(50, wallet("Ref"), 0);
    }

    @Test
    public void withdrawAndItsRefusals() {
        run("join Wd", "cmd console bank set Wd money 200", "cmd console bank set Wd exp 40");
        assertTrue(run("cmd Wd bank withdraw money 50").contains("[Wd] Withdrew $50.00."));
        assertEquals(50, wallet("Wd"), 0);
        // "all" withdraws the remaining 150, bringing the wallet to 50 + 150 = 200.
        run("cmd Wd bank withdraw money all");
        assertEquals(0, bankMoney("Wd"), 0);
        assertEquals(200, wallet("Wd"), 0);
        run("cmd Wd bank withdraw exp all");
        assertEquals(40, points("Wd"));
        assertEquals(0, bankExp("Wd"));
        assertTrue(run("cmd Wd bank withdraw money -1").contains("[Wd] Please enter a positive number."));
        assertTrue(run("cmd Wd bank withdraw exp 0").contains("[Wd] You cannot withdraw 0 XP."));
        assertTrue(run("cmd Wd bank withdraw money 1").contains("[Wd] You do not have that much money in the bank."));
        // When the bank is empty, "all" gives its own message rather than a withdrawal of nothing.
        assertTrue(run("cmd Wd bank withdraw money all").contains("[Wd] You have $0 in the bank."));
        assertTrue(run("cmd console bank withdraw money 1").contains("[console] You must be a player"));
    }

    @Test
    public void setAddRemoveStoredValues() {
        run("join Sto");
        // For each field: Admin sets 100, the console adds 50 to reach 150, removing 200 is
        // refused because the result would be −50, and removing 30 leaves 120.
        for (String field : new String[] {"money", "exp", "countTime", "upgrade"}) {
            run("cmd Admin bank set Sto " + field + " 100", "cmd console bank add Sto " + field + " 50");
            assertTrue(run("cmd console bank remove Sto " + field + " 200").contains("[console] That will be negative!"));
            run("cmd console bank remove Sto " + field + " 30");
        }
        assertEquals(120, bankMoney("Sto"), 0);
        assertEquals(120, bankExp("Sto"));
        assertEquals(120, Sql.getDb().CountTime(player("Sto")));
        assertEquals(120, Sql.getDb().Upgrade(player("Sto")));
        // set refuses a negative amount before writing anything.
        assertTrue(run("cmd console bank set Sto money -1").contains("[console] Amount must be positive!"));
        assertTrue(run("cmd console bank add Nobody money 1").contains("[console] That player is not online."));
        // A field name outside the four allowed ones prints the usage line.
        assertTrue(run("cmd console bank set Sto gold 1").contains("[console] Usage: /bank set"));
    }

    @Test
    public void tabCompletionOffersWhatSenderMayUse() {
        // The whole list, including its order and the line end, is matched, so any change in
        // subcommand order breaks these checks. The console also gets the admin subcommands.
        assertTrue(run("tab Alex bank ").contains("Completions: open, help, deposit, withdraw, balance\n"));
        assertTrue(run("tab console bank ").contains("Completions: open, help, deposit, withdraw, balance, set, add, remove, reload\n"));
        assertTrue(run("tab Alex bank dep").contains("Completions: deposit\n"));
        assertTrue(run("tab Alex bank deposit ").contains("Completions: money, exp\n"));
        assertTrue(run("tab Alex bank withdraw money ").contains("Completions: 1, 10, 100, 1000, all\n"));
        // Alex may not use set, so no names are offered. Admin gets online player names.
        assertTrue(run("tab Alex bank set ").contains("Completions: \n"));
        assertTrue(run("tab Admin bank set ").contains("Admin"));
        assertTrue(run("tab Admin bank set Alex ").contains("Completions: money, exp, countTime, upgrade\n"));
    }

    @Test
    public void playerWithoutNodeIsDenied() {
        // "remove … 0" is also denied, so the permission check comes before the amount is looked
        // at. The command text is the assertion message, so a failure names the case.
        for (String command : new String[] {"set Alex money 5", "add Alex exp 5", "remove Alex money 0", "reload", "balance Admin"}) {
            assertTrue(command, run("cmd Alex bank " + command).contains("[Alex] " + NO_PERM));
        }
        // The denied commands must leave Alex's stored values at zero.
        assertEquals(0, bankMoney("Alex"), 0);
        assertEquals(0, bankExp("Alex"));
    }
}
