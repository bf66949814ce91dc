/*
 * Builds player-facing text from YAML files bundled in the plugin jar, under
 * /languages/<Language>/: messages.yml for chat and gui.yml for menus. loadLanguage must run
 * first, since it stores the plugin and reads the language name and currency-sign settings into
 * static fields. Every getter reads and parses the resource again on each call, looks up one key,
 * fills the single %s with the given value when one is passed, and translates & colour codes. The
 * typed variants first attach the money or experience sign around %s through CurFormat.
 */
package net.mivania.pcbank.utils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.logging.Level;
import java.util.stream.Collectors;

import javax.annotation.Nonnull;

import net.mivania.pcbank.PCbank;

import org.bukkit.ChatColor;
import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class Language {
    /**
     * Static state filled by loadLanguage. Until it runs, pcbank is null and any getter fails in
     * getConfigurationFromStream.
     */
    private static PCbank pcbank;
    private static String language;

    private static String money;
    private static boolean isMInfront;

    private static String exp;
    private static boolean isEInfront;

    public static void loadLanguage(PCbank instance) {
        pcbank = instance;
        language = instance.getConfig().getString("Language");

        money = instance.getConfig().getString("CurrencySign.Money.Sign");
        isMInfront = instance.getConfig().getBoolean("CurrencySign.Money.isInfront");

        exp = instance.getConfig().getString("CurrencySign.Exp.Sign");
        isEInfront = instance.getConfig().getBoolean("CurrencySign.Exp.isInfront");
    }

    public static String getGui(String ymlPath) {
        FileConfiguration config = getConfigurationFromStream("/languages/" + language + "/gui.yml");
        // A missing key yields the literal text "null" rather than a Java null, so callers always
        // get a string to send.
        if (config.getString(ymlPath) == null) return "null";
        return ChatColor.translateAlternateColorCodes('&', config.getString(ymlPath));
    }

    public static String getGui(String ymlPath, String perS) {
        FileConfiguration config = getConfigurationFromStream("/languages/" + language + "/gui.yml");
        if (config.getString(ymlPath) == null) return "null";
        return ChatColor.translateAlternateColorCodes('&', String.format(config.getString(ymlPath), perS));
    }

    public static String getGui(Character type, String ymlPath, String perS) {
        FileConfiguration config = getConfigurationFromStream("/languages/" + language + "/gui.yml");
        if (config.getString(ymlPath) == null) return "null";
        // The sign is attached before formatting. A template "Balance: %s" with sign "$" in front
        // becomes "Balance: $%s", and with "100" gives "Balance: $100".
        return ChatColor.translateAlternateColorCodes('&', String.format(CurFormat(type, config.getString(ymlPath)), perS));
    }

    public static String getMes(String ymlPath) {
        FileConfiguration config = getConfigurationFromStream("/languages/" + language + "/messages.yml");
        if (config.getString(ymlPath) == null) return "null";
        return ChatColor.translateAlternateColorCodes('&', config.getString(ymlPath));
    }

    public static String getMes(String ymlPath, String perS) {
        FileConfiguration config = getConfigurationFromStream("/languages/" + language + "/messages.yml");
        if (config.getString(ymlPath) == null) return "null";
        return ChatColor.translateAlternateColorCodes('&', String.format(config.getString(ymlPath), perS));
    }

    public static String getMes(Character type, String ymlPath, String perS) {
        FileConfiguration config = getConfigurationFromStream("/languages/" + language + "/messages.yml");
        if (config.getString(ymlPath) == null) return "null";
        return ChatColor.translateAlternateColorCodes('&', String.format(CurFormat(type, config.getString(ymlPath)), perS));
    }

    /**
     * Every %s in the template gets the sign for type 'm' or 'e'. Any other type returns a red
     * "Invalid Type!" text, which has no %s, so the value passed in is dropped.
     */
    private static String CurFormat(Character type, String string) {
        if (type.equals('m')) {
            if (isMInfront) {
                return string.replace("%s", money + "%s");
            } else {
                return string.replace("%s", "%s" + money);
            }
        } else if (type.equals('e')) {
            if (isEInfront) {
                return string.replace("%s", exp + "%s");
            } else {
                return string.replace("%s", "%s" + exp);
            }
        } else {
            return ChatColor.DARK_RED + "Invalid Type!";
        }
    }

    @Nonnull
    private static FileConfiguration getConfigurationFromStream(@Nonnull String file) {
        // The leading slash makes the path absolute within the jar. A missing resource gives an
        // empty configuration, so every lookup then returns "null".
        InputStream inputStream = pcbank.getClass().getResourceAsStream(file);
        if (inputStream == null) return new YamlConfiguration();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8))) {
            // The lines are rejoined with newlines so the YAML structure is kept for parsing.
            String content = reader.lines().collect(Collectors.joining("\n"));
            YamlConfiguration config = new YamlConfiguration();
            // The text is parsed only when PatternUtils.YAML_ENTRY finds a match; otherwise the
            // empty configuration is returned.
            if (PatternUtils.YAML_ENTRY.matcher(content).find()) config.loadFromString(content);
            return config;
        } catch (IOException | InvalidConfigurationException e) {
            // Read or parse errors are logged as a warning with the resource path, and an empty
            // configuration is returned instead of throwing.
            PCbank.logger().log(Level.WARNING, e, () -> "Failed to load language file into memory: \"" + file + "\"");
            return new YamlConfiguration();
        }
    }
}
