/*
 * Starts one server for the class with the bundled config and keeps its start output in a static
 * field. The expected version is read from the bundled PCbank.properties, so the checks follow the
 * build instead of a fixed literal. The tests then check the banner and created files, the
 * messages shown on join, the single update warning, help output and metrics start-up.
 */
package net.mivania.pcbank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.IOException;
import java.util.Properties;

import org.bukkit.Bukkit;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * J1 enable, J4 op join banner, J5 unreachable update API, J6 help, J25 metrics.
 */
public class EnableTest extends ServerTest {

    private static String enable;
    private static String version;

    @BeforeClass
    public static void setUp() throws IOException {
        enable = start(null);
        Properties properties = new Properties();
        // Reads the same properties resource that sits on the plugin's classpath.
        properties.load(PCbank.class.getResourceAsStream("/PCbank.properties"));
        version = properties.getProperty("version");
    }

    @Test
    public void enableShowsVersionAndCreatesFiles() {
        // The "| " before the version and the space after it pin the whole token, so a version
        // that is only a prefix would not match.
        assertTrue(enable.contains("| Version: " + version + " "));
        assertTrue(Bukkit.getPluginManager().getPlugin("PCbank").isEnabled());
        // All four paths lie under the plugin's data folder in the test root. Two of them are in
        // the intermediate subfolder.
        for (String name : new String[] {"config.yml", "intermediate/bankUpgrade.yml", "intermediate/lastIntTime.yml", "database.db"}) {
            assertTrue(name, new File(root, "plugins/PCbank/" + name).isFile());
        }
    }

    @Test
    public void onlyOpsGetJoinBanner() {
        assertTrue(run("join Admin op").contains("[Admin]    PCBank Version " + version));
        assertFalse(run("join Steve").contains("PCBank"));
    }

    @Test
    public void unreachableUpdateApiWarnsOnceAndNotifiesNobody() {
        // split with limit −1 keeps trailing empty pieces, so pieces minus one counts the matches
        // even at the end. For example, "a W b W" splits into three pieces, which counts two.
        assertEquals(1, enable.split("Could not check for updates", -1).length - 1);
        assertFalse(enable.contains("update is available"));
        // The failed check left the flag false, so even an operator who joins later gets no
        // notice.
        assertFalse(run("join Operator op").contains("update is available"));
    }

    @Test
    public void helpForBareCommandUnknownWordAndConsole() {
        run("join Helper");
        assertTrue(run("cmd Helper bank").contains("[Helper] /bank open - Open the bank"));
        // An unknown subcommand falls back to the help text, the same as a bare /bank.
        assertTrue(run("cmd Helper bank nosuchword").contains("[Helper] /bank balance - Show your bank money and exp"));
        assertTrue(run("cmd console bank help").contains("[console] /bank help - Show this help"));
    }

    @Test
    public void metricsStarted() {
        assertNotNull(PCbank.getMetrics());
        // Starting metrics creates the bStats config under the plugins folder.
        assertTrue(new File(root, "plugins/bStats/config.yml").isFile());
    }
}
