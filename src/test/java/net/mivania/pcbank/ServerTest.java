package net.mivania.pcbank;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import net.mivania.pcbank.database.Sql;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

import standin.StandInServer;

/**
 * Starts PCbank in the stand-in server, in a new folder, the way the server loads it, and drives
 * it with the server's console lines.
 */
public abstract class ServerTest {

    protected static StandInServer server;
    protected static File root;

    /**
     * Starts the server with Vault's economy and ProtocolLib, and config.yml as given (null: the
     * bundled one). Returns what the start printed.
     */
    protected static String start(String config) throws IOException {
        return start(config, true, true, true);
    }

    protected static String start(String config, boolean vault, boolean economy, boolean protocolLib) throws IOException {
        root = Files.createTempDirectory("pcbank").toFile();
        if (config != null) write("plugins/PCbank/config.yml", config);
        server = new StandInServer(root, vault, economy, protocolLib);
        server.load(ServerTest.class.getClassLoader());
        return server.takeOutput();
    }

    /**
     * Runs console lines and returns what they printed.
     */
    protected static String run(String... lines) {
        for (String line : lines) server.execute(line);
        return server.takeOutput();
    }

    /**
     * The bundled config.yml with texts replaced: text, replacement, text, replacement...
     */
    protected static String config(String... replacements) throws IOException {
        try (InputStream in = PCbank.class.getResourceAsStream("/config.yml")) {
            String config = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            for (int i = 0; i < replacements.length; i += 2) {
                if (!config.contains(replacements[i])) throw new IllegalArgumentException(replacements[i]);
                config = config.replace(replacements[i], replacements[i + 1]);
            }
            return config;
        }
    }

    protected static void write(String path, String text) throws IOException {
        File file = new File(root, path);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
    }

    protected static Player player(String name) {
        return Bukkit.getPlayer(name);
    }

    protected static double wallet(String name) {
        return PCbank.getEconomy().getBalance(player(name));
    }

    protected static double bankMoney(String name) {
        return Sql.getDb().Money(player(name));
    }

    protected static int bankExp(String name) {
        return Sql.getDb().Xp(player(name));
    }

    /**
     * The player's experience points, as the console's info line shows them.
     */
    protected static int points(String name) {
        String info = run("info " + name);
        return Integer.parseInt(info.replaceAll("(?s).*experience (\\d+) points.*", "$1"));
    }
}
