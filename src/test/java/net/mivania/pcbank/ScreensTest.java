/*
 * Drives the screens with console lines: "click name row column" with rows and columns from 1, and
 * "sign name text" for a typed amount. "show name" prints the open window's title and then its
 * item lines, which run row,column, material, count, quoted name and lore in brackets. "Crafting"
 * means no bank screen is open. A slot's meaning depends on the screen: 3,8 opens the exp screen
 * on the main screen but deposits all on the money screen.
 */
package net.mivania.pcbank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.IOException;

import net.mivania.pcbank.database.Sql;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * J7, J17 to J21: the chest screens, driven by clicks and sign text. Each test has a player of
 * its own; tier 1 costs 5,000 and tier 2 15,000.
 */
public class ScreensTest extends ServerTest {

    @BeforeClass
    public static void setUp() throws IOException {
        start(null);
    }

    private static String show(String name) {
        return run("show " + name);
    }

    @Test
    public void openCommandOpensMainScreenForPlayersOnly() {
        run("join Opener", "cmd Opener bank open");
        // The first line of show is the window title.
        assertTrue(show("Opener").startsWith("Bank\n"));
        // Only players can open a screen, so the console is refused.
        assertTrue(run("cmd console bank open").contains("[console] You must be a player to use this command."));
    }

    @Test
    public void mainScreenShowsBankAndRefreshesEverySecond() {
        run("join Main", "cmd console bank set Main money 1500", "cmd Main bank open");
        String screen = show("Main");
        // The main screen shortens amounts: 1,500 shows as $1.5K.
        assertTrue(screen.contains("3,5 GOLD_INGOT x1 \"Money: $1.5K\""));
        assertTrue(screen.contains("3,6 ENDER_CHEST x1 \"Tier 0\" [Money limit: $10K | Exp limit: 1K XP]"));
        // With the bundled one-hour period and 1% rate, the preview is 1% of 1,500 = $15.00.
        assertTrue(screen.contains("3,7 CLOCK x1 \"Next interest in 1h 0m 0s (1.0% a period)\" [Next interest: | Money: $15.00 | Exp: 0 XP]"));
        // A stored value changed from outside appears after 20 ticks because the screen refreshes
        // every second.
        run("cmd console bank set Main money 2000", "tick 20");
        assertTrue(show("Main").contains("3,5 GOLD_INGOT x1 \"Money: $2K\""));
        // Clicking a filler pane is cancelled, and the pane stays in its slot.
        assertTrue(run("click Main 2 1").contains("Click cancelled"));
        assertTrue(show("Main").contains("2,1 LIGHT_BLUE_STAINED_GLASS_PANE x1"));
        // Slot 1,9 closes the screen.
        run("click Main 1 9");
        assertEquals("Crafting\n", show("Main"));
    }

    @Test
    public void moneyScreenMovesMoneyAllAndTyped() {
        // Slot 3,5 on the main screen opens the money screen.
        run("join Money", "wallet Money 500", "cmd Money bank open", "click Money 3 5");
        assertTrue(show("Money").contains("3,2 GOLD_INGOT x1 \"Money in the bank: $0.00\""));
        // 3,8 deposits the whole wallet of 500.
        run("click Money 3 8");
        assertTrue(show("Money").contains("\"Money in the bank: $500.00\""));
        // 3,5 withdraws everything back to the wallet.
        run("click Money 3 5");
        assertEquals(500, wallet("Money"), 0);
        // 3,7 asks for a deposit amount on a sign, and 3,6 asks for a withdrawal. After 120 in and
        // 20 out, the bank holds 100 and the wallet 400.
        run("click Money 3 7", "sign Money 120");
        assertEquals(120, bankMoney("Money"), 0);
        run("click Money 3 6", "sign Money 20");
        assertEquals(100, bankMoney("Money"), 0);
        // Sign text that is not a number is refused, and both balances stay as they were.
        assertTrue(run("click Money 3 7", "sign Money abc").contains("[Money] Please enter a positive number."));
        assertEquals(100, bankMoney("Money"), 0);
        assertEquals(400, wallet("Money"), 0);
        // 1,8 returns to the main screen, where 3,2 is the anvil that opens upgrades.
        run("click Money 1 8");
        assertTrue(show("Money").contains("3,2 ANVIL"));
        run("click Money 3 5", "click Money 1 9");
        assertEquals("Crafting\n", show("Money"));
    }

    @Test
    public void expScreenMovesExpAllAndTyped() {
        // The exp screen's slots mirror the money screen's: 3,8 deposits all, 3,5 withdraws all,
        // 3,7 and 3,6 use a sign.
        run("join Exp", "exp Exp 100", "cmd Exp bank open", "click Exp 3 8");
        assertTrue(show("Exp").contains("3,2 EXPERIENCE_BOTTLE x1 \"Exp in the bank: 0 XP\""));
        run("click Exp 3 8");
        assertEquals(100, bankExp("Exp"));
        assertEquals(0, points("Exp"));
        run("click Exp 3 5");
        assertEquals(100, points("Exp"));
        // 30 in and 10 out leave 20 in the bank and 100 − 30 + 10 = 80 points.
        run("click Exp 3 7", "sign Exp 30", "click Exp 3 6", "sign Exp 10");
        assertEquals(20, bankExp("Exp"));
        assertEquals(80, points("Exp"));
        // The withdraw sign refuses "x", and the bank keeps its 20.
        assertTrue(run("click Exp 3 6", "sign Exp x").contains("[Exp] Please enter a positive number."));
        assertEquals(20, bankExp("Exp"));
        run("click Exp 1 8");
        // Back on the main screen, 3,8 shows the exp in the bank.
        assertTrue(show("Exp").contains("3,8 EXPERIENCE_BOTTLE x1 \"Exp: 20 XP\""));
    }

    @Test
    public void upgradeScreenPagesTiersAndPointer() {
        run("join Up", "cmd Up bank open", "click Up 3 2");
        String page = show("Up");
        // The first page lists tiers 0 to 6 in slots 3,2 to 3,8. The owned tier 0 is marked
        // "Owned", and later tiers appear as chests.
        assertTrue(page.contains("3,2 ENDER_CHEST x1 \"Owned\""));
        assertTrue(page.contains("3,3 SHULKER_BOX x1 \"Tier 1\" [Price: $5K | Money limit: $25K | Exp limit: 2.5K XP]"));
        assertTrue(page.contains("3,8 CHEST x1 \"Tier 6\""));
        // Under a wallet of 0, the next tier gets a bedrock warning above it and a torch pointer
        // below.
        assertTrue(page.contains("2,3 BEDROCK x1 \"Not enough money\""));
        assertTrue(page.contains("4,3 REDSTONE_TORCH x1 \"Next tier\""));
        // On the first page the green pane is at 5,1, and on the second at 5,9. Clicking 5,9 moves
        // forward and 5,1 moves back.
        assertTrue(page.contains("5,1 GREEN_STAINED_GLASS_PANE"));
        run("click Up 5 9");
        page = show("Up");
        assertTrue(page.contains("3,2 CHEST x1 \"Tier 7\""));
        assertTrue(page.contains("3,3 CHEST x1 \"Tier 8\""));
        // The second page holds only tiers 7 and 8, so slots from 3,4 on are empty.
        assertFalse(page.contains("3,4 CHEST"));
        assertTrue(page.contains("5,9 GREEN_STAINED_GLASS_PANE"));
        // A wallet of exactly 5,000 meets tier 1's price. After the screen is reopened, the
        // bedrock warning becomes an unnamed shulker shell.
        run("click Up 5 1", "wallet Up 5000", "click Up 1 8", "click Up 3 2");
        assertTrue(show("Up").contains("2,3 SHULKER_SHELL x1\n"));
        run("click Up 5 9", "click Up 1 9");
        assertEquals("Crafting\n", show("Up"));
    }

    @Test
    public void confirmScreenChargesNextTierPrice() {
        // 3,3 on the upgrade page is the next tier, and clicking it opens the confirm screen.
        run("join Buyer", "wallet Buyer 6000", "cmd Buyer bank open", "click Buyer 3 2", "click Buyer 3 3");
        assertTrue(show("Buyer").contains("3,5 SHULKER_BOX x1 \"Buy the next tier\" [Tier 1 | Price: $5K"));
        // 5,2 confirms the purchase: 6,000 − 5,000 = 1,000 stays, the tier becomes 1, and the
        // upgrade page reopens with tier 1 owned.
        run("click Buyer 5 2");
        assertEquals(1000, wallet("Buyer"), 0);
        assertEquals(1, Sql.getDb().Upgrade(player("Buyer")));
        assertTrue(show("Buyer").contains("3,3 ENDER_CHEST x1 \"Owned\""));
        // Tier 2 costs 15,000 and only 1,000 is left, so the purchase is refused and nothing
        // changes.
        assertTrue(run("click Buyer 3 4", "click Buyer 5 2").contains("[Buyer] You do not have enough money for the next tier."));
        assertEquals(1, Sql.getDb().Upgrade(player("Buyer")));
        assertEquals(1000, wallet("Buyer"), 0);
        // 5,8 cancels and returns to the upgrade page.
        run("click Buyer 3 4", "click Buyer 5 8");
        assertTrue(show("Buyer").contains("3,4 SHULKER_BOX x1 \"Tier 2\""));
        // 1,8 also goes back to the upgrade page.
        run("click Buyer 3 4", "click Buyer 1 8");
        assertTrue(show("Buyer").contains("3,4 SHULKER_BOX"));
        // 1,9 closes the screen.
        run("click Buyer 3 4", "click Buyer 1 9");
        assertEquals("Crafting\n", show("Buyer"));
    }
}
