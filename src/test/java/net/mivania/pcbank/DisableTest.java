package net.mivania.pcbank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.io.IOException;

import org.bukkit.Bukkit;
import org.junit.Test;

/**
 * J24: stopping the server closes the open screens and cancels the plugin's tasks.
 */
public class DisableTest extends ServerTest {

    @Test
    public void stopClosesMenusAndCancelsTasks() throws IOException {
        start(config("InterestTime: 3600", "InterestTime: 60"));
        run("join Steve", "tick 20", "cmd console bank set Steve money 1000", "cmd Steve bank open");
        String title = player("Steve").getOpenInventory().getTitle();
        run("stop");
        assertFalse(Bukkit.getPluginManager().getPlugin("PCbank").isEnabled());
        assertEquals("Crafting\n", run("show Steve"));
        // The main screen's timer pays interest while a window of its title is open: none is paid.
        player("Steve").openInventory(Bukkit.createInventory(null, 45, title));
        run("tick 2400");
        assertEquals(1000, bankMoney("Steve"), 0);
    }
}
