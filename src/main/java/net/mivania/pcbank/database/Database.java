/*
 * Keeps each player's money, xp, countTime and upgrade in table pcbank, keyed by UUID text, on a
 * connection that a subclass supplies; load must run first so the table exists. Each getter and
 * setter calls read or write with a fixed column name. read logs SQL errors and returns 0. write
 * upserts one column, so the first write creates the row and the other columns take their
 * defaults.
 */
package net.mivania.pcbank.database;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.logging.Level;

import net.mivania.pcbank.PCbank;

import org.bukkit.entity.Player;

/**
 * A player's bank, one row a player by UUID. A player with no row reads as 0 in every column.
 */
public abstract class Database {

    protected static final String TABLE = "pcbank";

    protected final PCbank plugin;

    protected Database(PCbank instance) {
        this.plugin = instance;
    }

    public abstract Connection getSQLConnection();

    /**
     * Opens the database and creates the table when it is missing.
     */
    public abstract void load();

    public double Money(Player player) {
        return read(player, "money").doubleValue();
    }

    public void setMoney(Player player, double money) {
        write(player, "money", money);
    }

    public int Xp(Player player) {
        return read(player, "xp").intValue();
    }

    public void setXp(Player player, int xp) {
        write(player, "xp", xp);
    }

    public long CountTime(Player player) {
        return read(player, "countTime").longValue();
    }

    public void setCountTime(Player player, long countTime) {
        write(player, "countTime", countTime);
    }

    public int Upgrade(Player player) {
        return read(player, "upgrade").intValue();
    }

    public void setUpgrade(Player player, int upgrade) {
        write(player, "upgrade", upgrade);
    }

    /**
     * Sets the count time of every stored player.
     */
    public void setAllCountTime(long countTime) {
        // Touches existing rows only; players with no row still read 0.
        try (PreparedStatement ps = getSQLConnection().prepareStatement("UPDATE " + TABLE + " SET countTime = ?")) {
            ps.setLong(1, countTime);
            ps.executeUpdate();
        } catch (SQLException e) {
            plugin.getLogger().log(Level.SEVERE, "Could not write to the database", e);
        }
    }

    // The column names come from the members above, never from a player.
    private Number read(Player player, String column) {
        try (PreparedStatement ps = getSQLConnection().prepareStatement("SELECT " + column + " FROM " + TABLE + " WHERE uuid = ?")) {
            ps.setString(1, player.getUniqueId().toString());
            try (ResultSet rs = ps.executeQuery()) {
                // Only the first row is read; uuid is the table's primary key, so there is at most
                // one.
                if (rs.next()) return (Number) rs.getObject(1);
            }
        } catch (SQLException e) {
            plugin.getLogger().log(Level.SEVERE, "Could not read from the database", e);
        }
        // Reached both when no row matches and when the query fails, so callers can't tell a
        // failure from an empty account.
        return 0;
    }

    private void write(Player player, String column, Number value) {
        // Upsert: inserts a row with only this column set, and on a uuid conflict updates only
        // this column from the excluded (new) value, leaving the others as they were. ON
        // CONFLICT(uuid) needs uuid to be unique or the primary key.
        try (PreparedStatement ps = getSQLConnection().prepareStatement("INSERT INTO " + TABLE + " (uuid, " + column + ") VALUES (?, ?) "
                + "ON CONFLICT(uuid) DO UPDATE SET " + column + " = excluded." + column)) {
            ps.setString(1, player.getUniqueId().toString());
            // setObject lets one method bind the Double, Integer or Long autoboxed by the setters.
            ps.setObject(2, value);
            ps.executeUpdate();
        } catch (SQLException e) {
            plugin.getLogger().log(Level.SEVERE, "Could not write to the database", e);
        }
    }
}
