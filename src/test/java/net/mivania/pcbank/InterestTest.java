/*
 * Starts one server with an interest period of 60 seconds and a rate of 10%. Each test first calls
 * reload with a player of its own, which rewrites config.yml (optionally with AllowOver), reloads
 * it and starts that player's count. After each wait, a test runs a refused zero-amount command or
 * keeps the main screen open, and then reads the bank. The expected amounts are the 10% steps
 * worked out below.
 */
package net.mivania.pcbank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.IOException;

import net.mivania.pcbank.database.Sql;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * J22 interest and J14 reload: a period of 60 seconds of play (1,200 ticks) at 10%.
 */
public class InterestTest extends ServerTest {

    /**
     * Text and replacement pairs for config(): the period goes from 3,600 to 60 seconds, and the
     * rate from 0.01 to 0.1.
     */
    private static final String[] PERIOD = {"InterestTime: 3600", "InterestTime: 60", "InterestRate: 0.01", "InterestRate: 0.1"};

    @BeforeClass
    public static void setUp() throws IOException {
        start(config(PERIOD));
    }

    /**
     * Writes config.yml with AllowOver as given, reloads, and lets the player play a second, so
     * that the next command starts the player's count.
     */
    private static void reload(String name, boolean allowOver) throws IOException {
        // AllowOver is switched in the text that already has the period pairs applied, so the
        // short period and high rate stay in place.
        write("plugins/PCbank/config.yml", config(PERIOD).replace("AllowOver: false", "AllowOver: " + allowOver));
        // 20 ticks is one second of play. The zero withdraw that follows is refused, but it still
        // starts the player's count.
        run("cmd console bank reload", "join " + name, "tick 20", "cmd " + name + " bank withdraw money 0");
    }

    @Test
    public void periodsPayAndCompound() throws IOException {
        reload("Saver", false);
        // 1,200 ticks is one period: 1,000 × 1.1 = 1,100 money and 100 × 1.1 = 110 exp.
        run("cmd console bank set Saver money 1000", "cmd console bank set Saver exp 100", "tick 1200", "cmd Saver bank withdraw money 0");
        assertEquals(1100, bankMoney("Saver"), 1e-6);
        assertEquals(110, bankExp("Saver"));
        // 2,400 ticks is two periods, compounded. Money goes 1,100 → 1,210 → 1,331. Exp goes 110 →
        // 121 → 133.1, and the integer store keeps 133.
        run("tick 2400", "cmd Saver bank deposit exp 0");
        assertEquals(1331, bankMoney("Saver"), 1e-6);
        assertEquals(133, bankExp("Saver"));
    }

    @Test
    public void limitCapsInterestUnlessAllowOver() throws IOException {
        reload("Capped", false);
        // 9,500 × 1.1 = 10,450 is over the 10,000 limit of tier 0, so the bank is capped at
        // 10,000.
        run("cmd console bank set Capped money 9500", "tick 1200", "cmd Capped bank withdraw money 0");
        assertEquals(10000, bankMoney("Capped"), 0);
        // Balances already above both limits (12,000 and 1,500) get no interest and are not
        // lowered to the limit.
        run("cmd console bank set Capped money 12000", "cmd console bank set Capped exp 1500", "tick 1200", "cmd Capped bank withdraw money 0");
        assertEquals(12000, bankMoney("Capped"), 0);
        assertEquals(1500, bankExp("Capped"));
        reload("Over", true);
        run("cmd console bank set Over money 9500", "tick 1200", "cmd Over bank withdraw money 0");
        // With AllowOver true the full 10,450 is paid. The tolerance covers floating-point error.
        assertEquals(10450, bankMoney("Over"), 1e-6);
    }

    @Test
    public void openMainScreenPaysDueInterest() throws IOException {
        reload("Viewer", false);
        // No command follows the wait. While the main screen is open it pays 500 × 1.1 = 550 and
        // shows the new amount.
        run("cmd console bank set Viewer money 500", "cmd Viewer bank open", "tick 1200");
        assertEquals(550, bankMoney("Viewer"), 1e-6);
        assertTrue(run("show Viewer").contains("\"Money: $550\""));
    }

    @Test
    public void changedInterestTimeRestartsEveryCount() throws IOException {
        reload("Counter", false);
        run("cmd console bank set Counter countTime 40");
        // config() starts again from the bundled file, so the rate goes back to 0.01 and AllowOver
        // is false. Only the period changes, to 120 seconds.
        write("plugins/PCbank/config.yml", config("InterestTime: 3600", "InterestTime: 120"));
        assertTrue(run("cmd console bank reload").contains("[console] PCbank Reloaded!"));
        // The stored count of 40 was reset to 0 by the reload because the period changed.
        assertEquals(0, Sql.getDb().CountTime(player("Counter")));
    }

    @Test
    public void reloadRereadsTiersAndIsForOpsOnly() throws IOException {
        reload("Reader", false);
        // Lowers the tier 0 money limit to 500, so a deposit of 600 with 800 in the wallet fails
        // on room.
        write("plugins/PCbank/config.yml", config("'0, 10000, 1000'", "'0, 500, 1000'"));
        run("cmd console bank reload", "wallet Reader 800");
        assertTrue(run("cmd Reader bank deposit money 600").contains("[Reader] Your bank has no space for that."));
        // The player is not an operator, so reload is denied.
        assertTrue(run("cmd Reader bank reload").contains("[Reader] You do not have permission to do that."));
    }
}
