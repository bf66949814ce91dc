/*
 * Keeps one shared Database: loadDb creates and loads an SQLite instance once, and getDb returns
 * it, or null before loading.
 */
package net.mivania.pcbank.database;

import javax.annotation.Nullable;

import net.mivania.pcbank.PCbank;

import org.apache.commons.lang.Validate;

public class Sql {

    private static boolean loaded = false;

    @Nullable
    private static Database db;

    public static void loadDb(PCbank instance) {
        // A second call throws IllegalArgumentException rather than replacing the handle.
        Validate.isTrue(!loaded, "Sql class has already been loaded!");

        db = new SQLite(instance);
        db.load();

        loaded = true;
    }

    @Nullable
    public static Database getDb() { return db; }

}
