/*
 * Bootstraps the bank plugin: onEnable reads the version from a bundled properties resource and
 * requires Vault with a registered Economy provider and ProtocolLib. It then registers the menu
 * listener, sets up files, language, GUI, the /bank command and metrics, and finally prints a
 * console banner and checks for updates. A failed dependency check, or a setup step that leaves
 * the plugin disabled, ends the sequence early so later steps never run. The Economy provider and
 * Metrics instance live in static fields, and other classes reach them through getEconomy and
 * getMetrics.
 */
package net.mivania.pcbank;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;
import java.util.logging.Logger;

import net.md_5.bungee.api.ChatColor;
import net.milkbowl.vault.economy.Economy;
import net.mivania.pcbank.canvas.MenuFunctionListener;
import net.mivania.pcbank.commands.PCbankCommand;
import net.mivania.pcbank.gui.Gui;
import net.mivania.pcbank.utils.FileManager;
import net.mivania.pcbank.utils.Language;
import net.mivania.pcbank.utils.UpdateChecker;

import org.bstats.bukkit.Metrics;
import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.RegisteredServiceProvider;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Main plugin class.
 *
 */
public final class PCbank extends JavaPlugin implements Listener {

    /**
     * Filled only by setupEconomy during a successful enable; it stays null before that, or when
     * Vault or its provider is missing.
     */
    private static Economy economy = null;
    /**
     * Assigned near the end of onEnable, so getMetrics returns null if enabling stopped before
     * that step.
     */
    private static Metrics metrics = null;

    /**
     * Built with the plugin instance at construction; onEnable runs its check and registers it as
     * an event listener.
     */
    private final UpdateChecker updateChecker = new UpdateChecker(this);

    /**
     * Returns the server-wide Bukkit logger rather than this plugin's own getLogger().
     */
    public static Logger logger() {
        return Bukkit.getLogger();
    }

    /**
     * Replaced in onEnable by the version property, then shown in the console banner and in the
     * operator join message.
     */
    private String version = "null";

    @Override
    public void onEnable() {
        Properties prop = new Properties();
        // Loads PCbank.properties through the plugin's class loader; try-with-resources closes the
        // stream afterwards.
        try (InputStream in = this.getClassLoader().getResourceAsStream("PCbank.properties")) {
            prop.load(in);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // getProperty returns null when the key is absent, and that null is what the banner and
        // join message then print.
        version = prop.getProperty("version");

        // Short-circuits: when Vault or its Economy provider is missing, ProtocolLib is not
        // checked. Either failure disables the plugin and returns before any command, GUI or
        // metrics are set up.
        if (!setupEconomy() || !setupProtocolLib()) {
            getServer().getPluginManager().disablePlugin(this);
            return;
        }

        Bukkit.getPluginManager().registerEvents(new MenuFunctionListener(), this);

        //read the file for the first time to set up FileManager
        FileManager.gc().setup(this);
        // setup disables the plugin when config.yml has no usable BankTier; nothing more is set up.
        if (!isEnabled()) {
            return;
        }

        //load the language file
        Language.loadLanguage(this);

        Gui.loadGui(this);

        //register commands
        new PCbankCommand(this).register();

        /* ------ Metrics ------ */
        metrics = new Metrics(this, 15569);

        // The & codes become colour codes before sending, and the loaded version is spliced into
        // the banner text.
        getServer().getConsoleSender().sendMessage(ChatColor.translateAlternateColorCodes('&', "\n" +
                "&a|----------------<PCBank has been enabled>---------------|\n" +
                "&a| Version: " + version + "                                         |\n" +
                "&a| Plugin by Example Studio (studio.example)              |\n" +
                "&a| Develop by Sampleauthor, ExampleNetwork                |\n" +
                "&a|--------------------------------------------------------|\n" +
                "&4 ________  ________  ________  ________  ________   ___  __       \n" +
                "&6|\\   __  \\|\\   ____\\|\\   __  \\|\\   __  \\|\\   ___  \\|\\  \\|\\  \\     \n" +
                "&e\\ \\  \\|\\  \\ \\  \\___|\\ \\  \\|\\ /\\ \\  \\|\\  \\ \\  \\\\ \\  \\ \\  \\/  /|_   \n" +
                "&a \\ \\   ____\\ \\  \\    \\ \\   __  \\ \\   __  \\ \\  \\\\ \\  \\ \\   ___  \\  \n" +
                "&1  \\ \\  \\___|\\ \\  \\____\\ \\  \\|\\  \\ \\  \\ \\  \\ \\  \\\\ \\  \\ \\  \\\\ \\  \\ \n" +
                "&9   \\ \\__\\    \\ \\_______\\ \\_______\\ \\__\\ \\__\\ \\__\\\\ \\__\\ \\__\\\\ \\__\\\n" +
                "&5    \\|__|     \\|_______|\\|_______|\\|__|\\|__|\\|__| \\|__|\\|__| \\|__|\n" +
                ""));

        // JoinListener is an inner class, so it reads the version field that was set above.
        Bukkit.getPluginManager().registerEvents(new JoinListener(), this);

        // check() runs before isAvailable() is read below, and the checker is also registered to
        // receive events.
        updateChecker.check();
        getServer().getPluginManager().registerEvents(updateChecker, this);
        if(updateChecker.isAvailable()) {
            getServer().getConsoleSender().sendMessage(ChatColor.GREEN + "PCbank update is available!");
            getServer().getConsoleSender().sendMessage(ChatColor.GOLD + "https://www.spigotmc.org/resources/bank-plugin-pcbank.101742/");
        }
    }

    @Override
    public void onDisable() {
        // Stops every scheduled task this plugin owns, then closes the open inventory of each
        // online player, which includes any bank menu, so no menu stays open after disable.
        Bukkit.getScheduler().cancelTasks(this);
        for (Player player : Bukkit.getOnlinePlayers()) {
            player.closeInventory();
        }
    }

    /**
     * Succeeds only when the Vault plugin is loaded and some plugin has registered an Economy
     * service; the provider is kept in the static economy field.
     */
    private boolean setupEconomy() {
        if (getServer().getPluginManager().getPlugin("Vault") == null) {
            getServer().getConsoleSender().sendMessage(ChatColor.RED + "Disabled due to no Vault plugin found!");
            return false;
        }
        RegisteredServiceProvider<Economy> rsp = getServer().getServicesManager().getRegistration(Economy.class);
        if (rsp == null) {
            getServer().getConsoleSender().sendMessage(ChatColor.RED + "Disabled due to no Economy plugin found!");
            return false;
        }
        economy = rsp.getProvider();
        return true;
    }

    /**
     * Only checks that ProtocolLib is loaded; on success it also registers this plugin object as
     * an event listener.
     */
    private boolean setupProtocolLib() {
        if (Bukkit.getPluginManager().getPlugin("ProtocolLib") == null) {
            getServer().getConsoleSender().sendMessage(ChatColor.RED + "Disabled due to no ProtocolLib found!");
            return false;
        }
        Bukkit.getPluginManager().registerEvents(this, this);
        return true;
    }

    public static Economy getEconomy() {
        return economy;
    }

    public static Metrics getMetrics() {
        return metrics;
    }

    /**
     * Registered near the end of onEnable, after the banner is printed.
     */
    private class JoinListener implements Listener {

        @EventHandler
        public void onJoin(PlayerJoinEvent e) {
            // Non-operators get nothing; operators are shown the version and credits.
            if (!e.getPlayer().isOp())
                return;
            e.getPlayer().sendMessage(ChatColor.translateAlternateColorCodes('&',
                    "\n" +
                            "   &e&l&nPCBank&6 Version " + version + "\n" +
                            " \n" +
                            " &f- &6Plugin by &b&lExample Studio &b(studio.example)\n" +
                            " &f- &6Develop by &b&lSampleauthor, ExampleNetwork \n " +
                            "\n"));
        }

    }
}
