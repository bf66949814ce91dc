// Stand-in for the Bukkit API type org.bukkit.configuration.file.FileConfigurationOptions.
package org.bukkit.configuration.file;

public class FileConfigurationOptions {
    private boolean copyDefaults;
    private String header;

    public FileConfigurationOptions copyDefaults(boolean value) {
        copyDefaults = value;
        return this;
    }

    public boolean copyDefaults() { return copyDefaults; }

    public FileConfigurationOptions header(String value) {
        header = value;
        return this;
    }

    /**
     * This getter is package-private here, while Bukkit's header() getter is public.
     */
    String header() { return header; }
}
