/*
 * Runs the test server's main class as a separate JVM twice on one temporary folder and feeds it
 * console lines through standard input. The second run can only know the values the first one
 * saved to disk. Adding 0 to countTime and to the tier makes the second run print their stored
 * values without changing them.
 */
package net.mivania.pcbank;

import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

/**
 * J23: the stand-in server started twice as its own process, as from the console, on one folder.
 */
public class PersistenceTest {

    private static String console(File folder, String input) throws IOException, InterruptedException {
        // The child process uses this JVM's classpath and update address, turns off the bStats
        // relocation check, and gets the compiled plugin classes folder as its argument.
        Process server = new ProcessBuilder("java", "-cp", System.getProperty("java.class.path"),
                "-Dbstats.relocatecheck=false", "-Dpcbank.updateUrl=" + System.getProperty("pcbank.updateUrl"),
                "standin.StandInServer", new File("target/classes").getAbsolutePath())
                .directory(folder).redirectErrorStream(true).start();
        // Closing standard input after the lines are written ends the input, so the child sees
        // nothing after "stop".
        try (OutputStream in = server.getOutputStream()) {
            in.write(input.getBytes(StandardCharsets.UTF_8));
        }
        // Reads until the child closes its output. redirectErrorStream merges errors into the same
        // text.
        String output = new String(server.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        // waitFor returns false if the child is still running after 60 seconds, and that fails the
        // test.
        assertTrue(server.waitFor(60, TimeUnit.SECONDS));
        return output;
    }

    @Test
    public void bankSurvivesRestart() throws IOException, InterruptedException {
        File folder = Files.createTempDirectory("pcbank").toFile();
        console(folder, "join Steve\ncmd console bank set Steve money 250\ncmd console bank set Steve exp 40\n"
                + "cmd console bank set Steve countTime 7\ncmd console bank set Steve upgrade 2\nstop\n");
        // Only a join and reads happen here. Any value the first run had not written to the folder
        // would come back as a default.
        String output = console(folder, "join Steve\ncmd Steve bank balance\ncmd console bank add Steve countTime 0\n"
                + "cmd console bank add Steve upgrade 0\nstop\n");
        assertTrue(output, output.contains("[Steve] Bank money: $250.00\n[Steve] Bank exp: 40.00 XP"));
        assertTrue(output.contains("[console] New value: 7"));
        assertTrue(output.contains("[console] New Tier: 2"));
    }
}
