/*
 * Keeps one Connection and reopens it lazily whenever it is null or closed, creating the data
 * folder first. load uses that connection to create the pcbank table, whose money, xp, countTime
 * and upgrade columns default to 0.
 */
package net.mivania.pcbank.database;

import java.io.File;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.logging.Level;

import net.mivania.pcbank.PCbank;

/**
 * The bank in one SQLite file, database.db in the plugin's data folder, through the sqlite-jdbc
 * driver that the server ships.
 */
public class SQLite extends Database {

    private Connection connection;

    public SQLite(PCbank instance) {
        super(instance);
    }

    @Override
    public Connection getSQLConnection() {
        try {
            if (connection == null || connection.isClosed()) {
                plugin.getDataFolder().mkdirs();
                File file = new File(plugin.getDataFolder(), "database.db");
                connection = DriverManager.getConnection("jdbc:sqlite:" + file.getAbsolutePath());
            }
        } catch (SQLException e) {
            plugin.getLogger().log(Level.SEVERE, "Could not open the SQLite database", e);
        }
        // If opening fails, the error is logged and the previous value, possibly null, is
        // returned.
        return connection;
    }

    @Override
    public void load() {
        try (Statement s = getSQLConnection().createStatement()) {
            // IF NOT EXISTS makes load repeatable; an existing table keeps its columns as they
            // are.
            s.executeUpdate("CREATE TABLE IF NOT EXISTS " + TABLE + " (uuid TEXT PRIMARY KEY NOT NULL, "
                    + "money REAL NOT NULL DEFAULT 0, xp INTEGER NOT NULL DEFAULT 0, "
                    + "countTime INTEGER NOT NULL DEFAULT 0, upgrade INTEGER NOT NULL DEFAULT 0)");
        } catch (SQLException e) {
            plugin.getLogger().log(Level.SEVERE, "Could not create the bank table", e);
        }
    }
}
