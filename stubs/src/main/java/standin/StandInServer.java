// Stand-in Bukkit server (implements org.bukkit.Server, PluginManager and ServicesManager): loads plugins,
// registers stand-in Vault and ProtocolLib plugins, and runs console lines that play players' actions.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;
import java.util.logging.SimpleFormatter;
import java.util.logging.StreamHandler;

import com.comphenix.protocol.ProtocolLibrary;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.block.data.BlockData;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.command.PluginCommandYamlParser;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.RegisteredServiceProvider;
import org.bukkit.plugin.ServicesManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.plugin.java.JavaPluginLoader;
import org.bukkit.scheduler.BukkitScheduler;

public final class StandInServer implements Server, PluginManager, ServicesManager {
    private static final BlockData AIR = () -> Material.AIR;
    private static final SimpleFormatter FORMAT = new SimpleFormatter();
    /** The one world: every block is air. */
    final World world = location -> () -> AIR;
    private final Logger logger = Logger.getAnonymousLogger();
    private final StringBuilder transcript = new StringBuilder();
    private final JavaPluginLoader loader;
    private final StandInScheduler scheduler = new StandInScheduler(this);
    private final StandInEconomy wallets = new StandInEconomy();
    private final StandInProtocol protocol = new StandInProtocol(this);
    private final List<Plugin> plugins = new ArrayList<>();
    private final Map<String, PluginCommand> commands = new LinkedHashMap<>();
    private final List<Map.Entry<Listener, Plugin>> listeners = new ArrayList<>();
    private final Map<Class<?>, RegisteredServiceProvider<?>> services = new HashMap<>();
    private final Map<UUID, StandInPlayer> players = new HashMap<>();
    private final List<StandInPlayer> online = new ArrayList<>();
    private final ConsoleCommandSender console = new Console();
    private boolean stopped;

    public StandInServer(File root, boolean vault, boolean economy, boolean protocolLib) {
        Bukkit.setServer(this);
        ProtocolLibrary.setProtocolManager(null);
        logger.setUseParentHandlers(false);
        logger.addHandler(new StreamHandler() {
            @Override
            public void publish(LogRecord r) {
                StringWriter text = new StringWriter();
                text.write("[" + r.getLevel().getName() + "] " + FORMAT.formatMessage(r) + "\n");
                if (r.getThrown() != null) r.getThrown().printStackTrace(new PrintWriter(text));
                out(text.toString().stripTrailing());
            }
        });
        loader = new JavaPluginLoader(this, new File(root, "plugins"));
        if (vault) {
            Plugin plugin = register(new PluginDescriptionFile("Vault", "1.7.3-standin", "standin.Vault"), new JavaPlugin() {
            });
            if (economy) services.put(Economy.class, new RegisteredServiceProvider<>(Economy.class, wallets, plugin));
        }
        if (protocolLib) {
            register(new PluginDescriptionFile("ProtocolLib", "5.3.0-standin", "standin.ProtocolLib"), new JavaPlugin() {
                @Override
                public void onEnable() { ProtocolLibrary.setProtocolManager(protocol); }
                @Override
                public void onDisable() { ProtocolLibrary.setProtocolManager(null); }
            });
        }
    }

    private Plugin register(PluginDescriptionFile description, JavaPlugin plugin) {
        plugins.add(loader.loadPlugin(description, plugin));
        loader.enablePlugin(plugin);
        return plugin;
    }

    /** Loads a plugin from a class loader holding its plugin.yml, registers its commands and enables it. */
    public Plugin load(ClassLoader classLoader) {
        JavaPlugin plugin;
        try {
            plugin = loader.loadPlugin(classLoader);
        } catch (Exception e) {
            throw new IllegalArgumentException("Cannot load plugin: " + e, e);
        }
        plugins.add(plugin);
        for (Command c : PluginCommandYamlParser.parse(plugin)) commands.put(c.getName().toLowerCase(Locale.ROOT), (PluginCommand) c);
        // Each plugin is enabled as soon as it loads, before the next jar; Bukkit loads all
        // plugins first and orders them by depend and softdepend.
        loader.enablePlugin(plugin);
        scheduler.runDue();
        return plugin;
    }

    /** The transcript printed since the last call. */
    public synchronized String takeOutput() {
        String text = transcript.toString();
        transcript.setLength(0);
        return text;
    }

    synchronized void out(String text) {
        System.out.println(text);
        transcript.append(text).append('\n');
    }

    void message(String receiver, String text) {
        for (String line : ChatColor.stripColor(text).split("\n", -1)) out("[" + receiver + "] " + line);
    }

    boolean grantsByDefault(String node) {
        for (Plugin p : plugins) if (p.getDescription().getPermissionsDefaultTrue().contains(node)) return true;
        return false;
    }

    /** Runs one console line, then the tasks due at the current tick. */
    public void execute(String line) {
        try {
            run(line.stripLeading());
        } catch (RuntimeException e) {
            logger.log(Level.SEVERE, "Cannot run '" + line + "'", e);
        }
        scheduler.runDue();
    }

    private void run(String line) {
        String[] w = line.split(" ", 3), a = line.strip().split("\\s+");
        switch (w[0]) {
            case "" -> { }
            case "join" -> join(a[1], a.length > 2 && a[2].equals("op"));
            case "tick" -> {
                for (int i = Integer.parseInt(a[1]); i > 0; i--) {
                    scheduler.advance();
                    for (StandInPlayer p : online) p.playTicks++;
                    scheduler.runDue();
                }
            }
            case "stop" -> stop();
            case "cmd", "tab" -> {
                CommandSender sender = w[1].equalsIgnoreCase("console") ? console : player(w[1]);
                if (sender != null && w[0].equals("cmd")) command(sender, w[2]);
                else if (sender != null) tab(sender, w[2]);
            }
            case "show", "click", "sign", "wallet", "exp", "info" -> {
                StandInPlayer p = player(a[1]);
                if (p != null) playerAction(p, w[0], a, w.length > 2 ? w[2] : "");
            }
            default -> out("Unknown console command: " + w[0]);
        }
    }

    private void playerAction(StandInPlayer p, String action, String[] a, String rest) {
        switch (action) {
            case "show" -> show(p.getOpenInventory());
            case "click" -> click(p, (Integer.parseInt(a[2]) - 1) * 9 + Integer.parseInt(a[3]) - 1);
            case "sign" -> protocol.finishSign(p, rest);
            case "wallet" -> wallets.set(p.getUniqueId(), Double.parseDouble(a[2]));
            case "exp" -> p.giveExp(Integer.parseInt(a[2]));
            default -> out(p.getName() + ": wallet " + wallets.balance(p.getUniqueId()) + ", experience " + p.totalExp()
                    + " points (level " + p.getLevel() + "), play time " + p.playTicks / 20 + " s");
        }
    }

    private void join(String name, boolean op) {
        UUID id = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
        StandInPlayer p = players.computeIfAbsent(id, k -> new StandInPlayer(this, k, name));
        p.op = op;
        if (!online.contains(p)) online.add(p);
        out(name + " joined the game");
        callEvent(new PlayerJoinEvent(p, name + " joined the game"));
    }

    private StandInPlayer player(String name) {
        for (StandInPlayer p : online) if (p.getName().equalsIgnoreCase(name)) return p;
        out("No player " + name + " online");
        return null;
    }

    private void command(CommandSender sender, String text) {
        String[] parts = text.strip().split(" ");
        String label = parts[0].startsWith("/") ? parts[0].substring(1) : parts[0];
        PluginCommand c = getPluginCommand(label);
        if (c == null) {
            out("Unknown command");
            return;
        }
        Plugin plugin = c.getPlugin();
        if (!plugin.isEnabled()) {
            out("Plugin " + plugin.getName() + " is disabled");
            return;
        }
        try {
            c.execute(sender, label, Arrays.copyOfRange(parts, 1, parts.length));
        } catch (Throwable e) {
            logger.log(Level.SEVERE, "Unhandled exception executing command '" + label + "' in plugin " + plugin.getName(), e);
            sender.sendMessage("An internal error occurred while attempting to perform this command");
        }
    }

    private void tab(CommandSender sender, String text) {
        String line = text.startsWith("/") ? text.substring(1) : text;
        int space = line.indexOf(' ');
        List<String> result = new ArrayList<>();
        if (space < 0) {
            for (String name : commands.keySet()) if (name.startsWith(line.toLowerCase(Locale.ROOT))) result.add(name);
        } else {
            PluginCommand c = getPluginCommand(line.substring(0, space));
            if (c == null) {
                out("Unknown command");
                return;
            }
            result = c.tabComplete(sender, line.substring(0, space), line.substring(space + 1).split(" ", -1));
        }
        out(result.isEmpty() ? "No completions" : "Completions: " + String.join(", ", result));
    }

    private void show(InventoryView view) {
        out(ChatColor.stripColor(view.getTitle()));
        Inventory top = view.getTopInventory();
        for (int i = 0; i < top.getSize(); i++) {
            ItemStack item = top.getItem(i);
            if (item == null || item.getType() == Material.AIR) continue;
            StringBuilder s = new StringBuilder((i / 9 + 1) + "," + (i % 9 + 1) + " " + item.getType() + " x" + item.getAmount());
            ItemMeta meta = item.getItemMeta();
            if (meta.hasDisplayName()) s.append(" \"").append(meta.getDisplayName()).append('"');
            if (meta.hasLore()) s.append(" [").append(String.join(" | ", meta.getLore())).append(']');
            out(ChatColor.stripColor(s.toString()));
        }
    }

    private void click(StandInPlayer p, int rawSlot) {
        InventoryView view = p.getOpenInventory();
        InventoryClickEvent event = new InventoryClickEvent(view, rawSlot);
        callEvent(event);
        if (event.isCancelled()) {
            out("Click cancelled");
            return;
        }
        Inventory top = view.getTopInventory();
        ItemStack item = rawSlot < top.getSize() ? top.getItem(rawSlot) : null;
        if (item == null) return;
        // The stack simply leaves the inventory; a real pickup click moves it to the cursor.
        top.setItem(rawSlot, null);
        out(p.getName() + " took " + item.getType() + " x" + item.getAmount() + " from " + (rawSlot / 9 + 1) + "," + (rawSlot % 9 + 1));
    }

    private void stop() {
        for (int i = plugins.size() - 1; i >= 0; i--) disablePlugin(plugins.get(i));
        stopped = true;
    }

    public static void main(String[] args) throws IOException {
        boolean vault = true, economy = true, protocolLib = true;
        List<String> jars = new ArrayList<>();
        for (String arg : args) {
            switch (arg) {
                case "--no-vault" -> vault = false;
                case "--no-economy" -> economy = false;
                case "--no-protocollib" -> protocolLib = false;
                default -> jars.add(arg);
            }
        }
        StandInServer server = new StandInServer(new File(System.getProperty("user.dir")), vault, economy, protocolLib);
        for (String jar : jars) {
            try {
                server.load(new URLClassLoader(new URL[] {new File(jar).toURI().toURL()}, StandInServer.class.getClassLoader()));
            } catch (RuntimeException e) {
                server.logger.log(Level.SEVERE, "Could not load " + jar, e);
            }
        }
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        String line;
        while (!server.stopped && (line = in.readLine()) != null) {
            server.out("> " + line);
            server.execute(line);
        }
        if (!server.stopped) server.stop();
        System.exit(0);
    }

    // Server

    @Override
    public Logger getLogger() { return logger; }
    @Override
    public PluginManager getPluginManager() { return this; }
    @Override
    public BukkitScheduler getScheduler() { return scheduler; }
    @Override
    public Collection<? extends Player> getOnlinePlayers() { return Collections.unmodifiableList(online); }

    @Override
    public Player getPlayer(String name) {
        for (StandInPlayer p : online) if (p.getName().equalsIgnoreCase(name)) return p;
        String prefix = name.toLowerCase(Locale.ROOT);
        // The first prefix match in join order wins; Bukkit picks the match closest in length to
        // the text.
        for (StandInPlayer p : online) if (p.getName().toLowerCase(Locale.ROOT).startsWith(prefix)) return p;
        return null;
    }

    @Override
    public Player getPlayer(UUID id) {
        for (StandInPlayer p : online) if (p.getUniqueId().equals(id)) return p;
        return null;
    }

    @Override
    public String getName() { return "StandIn"; }
    @Override
    public String getVersion() { return "1.0-standin (MC: 1.21)"; }
    /**
     * Always false here; Bukkit reads online-mode from server.properties.
     */
    @Override
    public boolean getOnlineMode() { return false; }

    @Override
    public Inventory createInventory(InventoryHolder owner, int size, String title) {
        // Any size is accepted; Bukkit throws IllegalArgumentException unless the size is a
        // multiple of 9 from 9 to 54.
        return new StandInInventory(owner, size, title);
    }

    @Override
    public BlockData createBlockData(Material material) { return () -> material; }
    @Override
    public PluginCommand getPluginCommand(String name) { return commands.get(name.toLowerCase(Locale.ROOT)); }
    @Override
    public ServicesManager getServicesManager() { return this; }
    @Override
    public ConsoleCommandSender getConsoleSender() { return console; }

    // PluginManager

    @Override
    public Plugin getPlugin(String name) {
        for (Plugin p : plugins) if (p.getName().equals(name)) return p;
        return null;
    }

    @Override
    public void disablePlugin(Plugin plugin) {
        // Services stay registered; Bukkit also unregisters the plugin's services and calls
        // PluginDisableEvent.
        loader.disablePlugin(plugin);
        scheduler.cancelTasks(plugin);
        listeners.removeIf(e -> e.getValue() == plugin);
    }

    @Override
    public void registerEvents(Listener listener, Plugin plugin) { listeners.add(Map.entry(listener, plugin)); }

    @Override
    public void callEvent(Event event) {
        for (Map.Entry<Listener, Plugin> e : new ArrayList<>(listeners)) {
            if (!e.getValue().isEnabled()) continue;
            // Only public methods are found, and they run in registration order with no
            // EventPriority or ignoreCancelled; Bukkit also finds non-public handlers and honours
            // both.
            for (Method m : e.getKey().getClass().getMethods()) {
                if (!m.isAnnotationPresent(EventHandler.class) || m.getParameterCount() != 1
                        || !m.getParameterTypes()[0].isAssignableFrom(event.getClass())) continue;
                try {
                    m.setAccessible(true);
                    m.invoke(e.getKey(), event);
                } catch (ReflectiveOperationException x) {
                    Throwable cause = x instanceof InvocationTargetException i ? i.getCause() : x;
                    logger.log(Level.SEVERE, "Could not pass event " + event.getClass().getSimpleName() + " to "
                            + e.getValue().getName(), cause);
                }
            }
        }
    }

    // ServicesManager

    @Override
    @SuppressWarnings("unchecked")
    public <T> RegisteredServiceProvider<T> getRegistration(Class<T> service) {
        return (RegisteredServiceProvider<T>) services.get(service);
    }

    private final class Console implements ConsoleCommandSender {
        @Override
        public void sendMessage(String message) { message("console", message); }
        @Override
        public String getName() { return "console"; }
        /**
         * Every node is granted; Bukkit's console, as an op, still lacks nodes whose default is
         * false.
         */
        @Override
        public boolean hasPermission(String name) { return true; }
        @Override
        public boolean isOp() { return true; }
    }
}
