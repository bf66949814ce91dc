/*
 * Each test starts a fresh server with one of the three dependencies turned off. It then checks
 * for the console line that names it, the disabled state and the missing enable banner.
 */
package net.mivania.pcbank;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.IOException;

import org.bukkit.Bukkit;
import org.junit.Test;

/**
 * J2: without Vault, an economy provider or ProtocolLib the plugin refuses to enable.
 */
public class RefusalTest extends ServerTest {

    private static void assertRefused(String enable, String line) {
        assertTrue(enable.contains("[console] " + line));
        assertFalse(Bukkit.getPluginManager().getPlugin("PCbank").isEnabled());
        assertFalse(enable.contains("PCBank has been enabled"));
    }

    @Test
    public void withoutVault() throws IOException {
        // The flags are in the order Vault, economy, ProtocolLib, and Vault absent is refused
        // first.
        assertRefused(start(null, false, false, true), "Disabled due to no Vault plugin found!");
    }

    @Test
    public void withoutEconomy() throws IOException {
        // Vault is present but has no economy provider, so the provider check is what refuses.
        assertRefused(start(null, true, false, true), "Disabled due to no Economy plugin found!");
    }

    @Test
    public void withoutProtocolLib() throws IOException {
        // Vault and its economy are both present, so only the ProtocolLib check can refuse.
        assertRefused(start(null, true, true, false), "Disabled due to no ProtocolLib found!");
    }
}
