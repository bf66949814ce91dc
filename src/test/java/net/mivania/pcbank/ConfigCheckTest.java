/*
 * Starts the server with the second BankTier entry changed to contain a word. It then checks every
 * sign of a stopped enable: the console prompt, the disabled state, the missing enable banner, the
 * empty upgrade price list and a help command that prints nothing.
 */
package net.mivania.pcbank;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.IOException;

import net.mivania.pcbank.utils.FileManager;

import org.bukkit.Bukkit;
import org.junit.Test;

/**
 * J3: a BankTier entry that is not numbers disables the plugin before the tiers are written.
 */
public class ConfigCheckTest extends ServerTest {

    @Test
    public void badTierEntryDisablesPlugin() throws IOException {
        String enable = start(config("'5000, 25000, 2500'", "'5000, lots, 2500'"));
        assertTrue(enable.contains("[console] Please check BankTier in the config.yml"));
        assertFalse(Bukkit.getPluginManager().getPlugin("PCbank").isEnabled());
        assertFalse(enable.contains("PCBank has been enabled"));
        // The empty price list shows the tier check stopped the start before bankUpgrade.yml got
        // any prices.
        assertTrue(FileManager.gc().getBankUpgradeConfig().getDoubleList("BankUpgradePrice").isEmpty());
        assertFalse(run("cmd console bank help").contains("PCbank Help"));
    }
}
