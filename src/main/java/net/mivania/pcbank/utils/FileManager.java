/*
 * Manages the plugin's YAML files: config.yml through the plugin's own config, plus
 * lastIntTime.yml and bankUpgrade.yml in an intermediate folder of the data folder. setup must run
 * first, because it stores the plugin that reload and the save methods rely on. It creates the
 * folders and files, loads them, opens the database through Sql.loadDb, then validates the config
 * and disables the plugin on failure. reload repeats the same steps without reopening the
 * database. The one shared instance is reached through gc().
 */
package net.mivania.pcbank.utils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import net.md_5.bungee.api.ChatColor;
import net.mivania.pcbank.PCbank;
import net.mivania.pcbank.database.Sql;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;

public class FileManager {

    /**
     * Set only by setup. reload dereferences it, so calling reload before setup throws
     * NullPointerException.
     */
    private Plugin plugin;

    //lastIntTime.yml
    private File lastIntTimeFile;
    private FileConfiguration lastIntTimeConfig;

    //bankUpgrade.yml
    private File bankUpgradeFile;
    private FileConfiguration bankUpgradeConfig;

    /**
     * Created eagerly when the class loads, and handed out by gc() to every caller.
     */
    static FileManager fileManager = new FileManager();

    public static FileManager gc() {
        return fileManager;
    }

    //config
    public void setup(Plugin plugin) {
        this.plugin = plugin;

        if (!plugin.getDataFolder().exists()) {
            plugin.getDataFolder().mkdir();
        }

        //config.yml
        plugin.getConfig().options().copyDefaults(true);
        // saveDefaultConfig writes the bundled config.yml only when no file exists yet, so an
        // edited config is kept.
        plugin.saveDefaultConfig();

        //lastIntTime.yml
        lastIntTimeFile = new File(plugin.getDataFolder(), "intermediate/lastIntTime.yml");
        // The file is created empty if it is missing, so loadConfiguration always reads a real
        // file and later saves have a target.
        checkFile(lastIntTimeFile);
        lastIntTimeConfig = YamlConfiguration.loadConfiguration(lastIntTimeFile);

        //bankUpgrade.yml
        bankUpgradeFile = new File(plugin.getDataFolder(), "intermediate/bankUpgrade.yml");
        checkFile(bankUpgradeFile);
        bankUpgradeConfig = YamlConfiguration.loadConfiguration(bankUpgradeFile);

        //SQL connection
        Sql.loadDb((PCbank) plugin);

        // The check runs after Sql.loadDb because it may call Sql.getDb() to reset interest
        // counters.
        if(!checkConfig(plugin)) {
            plugin.getServer().getPluginManager().disablePlugin(plugin);
        }

    }

    public void reload() {
        if (!plugin.getDataFolder().exists()) {
            plugin.getDataFolder().mkdir();
        }

        //config.yml
        plugin.getConfig().options().copyDefaults(true);
        plugin.saveDefaultConfig();

        //lastIntTime.yml
        lastIntTimeFile = new File(plugin.getDataFolder(), "intermediate/lastIntTime.yml");
        checkFile(lastIntTimeFile);
        lastIntTimeConfig = YamlConfiguration.loadConfiguration(lastIntTimeFile);

        //bankUpgrade.yml
        bankUpgradeFile = new File(plugin.getDataFolder(), "intermediate/bankUpgrade.yml");
        checkFile(bankUpgradeFile);
        bankUpgradeConfig = YamlConfiguration.loadConfiguration(bankUpgradeFile);

        if(!checkConfig(plugin)) {
            plugin.getServer().getPluginManager().disablePlugin(plugin);
        }
    }

    /**
     * Each BankTier entry is split by StrToStrA into price, money limit and experience limit.
     * These go into three parallel lists, so index i in each list belongs to tier i, and the lists
     * are written to bankUpgrade.yml. A missing list or an unparsable number returns false before
     * anything is written.
     */
    private boolean checkConfig(Plugin plugin) {
        if (plugin.getConfig().getList("BankTier") == null) {
            plugin.getServer().getConsoleSender().sendMessage(ChatColor.RED + "Please add BankTier in the config.yml file.");
            return false;
        } else {
            List<Double> price = new ArrayList<>();
            List<Double> moneyUpgrade = new ArrayList<>();
            List<Integer> expUpgrade = new ArrayList<>();
            for (Object o : Objects.requireNonNull(plugin.getConfig().getList("BankTier"))) {
                try {
                    String s = o.toString();
                    price.add(Double.parseDouble(PCbankUtils.StrToStrA(s)[0]));
                    moneyUpgrade.add(Double.parseDouble(PCbankUtils.StrToStrA(s)[1]));
                    expUpgrade.add(Integer.parseInt(PCbankUtils.StrToStrA(s)[2]));
                } catch (NumberFormatException e) {
                    plugin.getServer().getConsoleSender().sendMessage(ChatColor.RED + "Please check BankTier in the config.yml");
                    return false;
                }
            }
            getBankUpgradeConfig().set("BankUpgradePrice", price);
            getBankUpgradeConfig().set("BankUpgradeMoney", moneyUpgrade);
            getBankUpgradeConfig().set("BankUpgradeExp", expUpgrade);
            saveBankUpgradeConfig();

            // On first run the recorded interest period is seeded with 0, which forces the change
            // check below to run once.
            if (getLastIntTimeConfig().get("lastInterestTime") == null) {
                getLastIntTimeConfig().set("lastInterestTime", 0);
                saveLastIntTimeConfig();
            }

            // When the configured InterestTime differs from the recorded one, every player's count
            // time is reset to 0. Interest.addInterest treats 0 as "start counting now", so
            // changing the period restarts all timers instead of applying the new length to old
            // progress.
            if(getLastIntTimeConfig().getInt("lastInterestTime") != plugin.getConfig().getInt("Interest.InterestTime")){
                Sql.getDb().setAllCountTime(0L);
                getLastIntTimeConfig().set("lastInterestTime", plugin.getConfig().getInt("Interest.InterestTime"));
                saveLastIntTimeConfig();
            }
        }

        return true;
    }

    /**
     * Parent directories are created along with the file. An IOException is only printed, so setup
     * continues even if the file could not be created.
     */
    private void checkFile(File file) {
        if (!file.exists()) {
            try {
                file.getParentFile().mkdirs();
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Save failures are printed and not rethrown, so callers cannot tell whether the write
     * succeeded.
     */
    private void saveConfig(File file, FileConfiguration fileConfig) {
        try {
            fileConfig.save(file);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    //lastIntTime.yml
    public FileConfiguration getLastIntTimeConfig(){
        return lastIntTimeConfig;
    }
    public void saveLastIntTimeConfig() { saveConfig(lastIntTimeFile, lastIntTimeConfig); }

    //bankUpgrade.yml
    public FileConfiguration getBankUpgradeConfig(){
        return bankUpgradeConfig;
    }
    public void saveBankUpgradeConfig() { saveConfig(bankUpgradeFile, bankUpgradeConfig); }

}
