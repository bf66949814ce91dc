// Stand-in implementation of Bukkit API org.bukkit.entity.Player: messages, permissions,
// experience, play time, open inventory and the blocks and signs shown to its client.
package standin;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.Statistic;
import org.bukkit.block.data.BlockData;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;

final class StandInPlayer implements Player {
    private final StandInServer server;
    private final UUID id;
    private final String name;
    private final InventoryView ownView;
    private final Map<String, BlockData> shownBlocks = new HashMap<>();
    private final Map<String, String[]> shownSigns = new HashMap<>();
    private InventoryView view;
    private int totalExp;
    boolean op;
    int playTicks;

    StandInPlayer(StandInServer server, UUID id, String name) {
        this.server = server;
        this.id = id;
        this.name = name;
        ownView = new StandInInventory.View(new StandInInventory(null, 5, "Crafting"), this);
    }

    static String key(int x, int y, int z) { return x + "," + y + "," + z; }
    private static String key(Location l) { return key(l.getBlockX(), l.getBlockY(), l.getBlockZ()); }

    /** A copy of the 4 sign lines the client shows at a block position (empty lines if none). */
    String[] signLines(String key) {
        String[] lines = shownSigns.get(key);
        return lines == null ? new String[] {"", "", "", ""} : lines.clone();
    }

    int totalExp() { return totalExp; }
    @Override
    public UUID getUniqueId() { return id; }
    @Override
    public String getName() { return name; }
    @Override
    public void sendMessage(String message) { server.message(name, message); }
    /**
     * Ops hold every node here, others only nodes a plugin.yml defaults to true; in Bukkit ops
     * lack nodes defaulting to false.
     */
    @Override
    public boolean hasPermission(String node) { return op || server.grantsByDefault(node); }
    @Override
    public boolean isOp() { return op; }
    /**
     * Always 0, 64, 0 in the one world; a real player's location follows them.
     */
    @Override
    public Location getLocation() { return new Location(server.world, 0, 64, 0); }
    @Override
    public void giveExp(int amount) { totalExp = Math.max(0, totalExp + amount); }

    @Override
    public int getLevel() {
        int level = 0;
        while (toReach(level + 1) <= totalExp) level++;
        return level;
    }

    @Override
    public float getExp() {
        int level = getLevel();
        return (totalExp - toReach(level)) / (float) toNext(level);
    }

    /** Points needed to reach a level from 0. */
    private static int toReach(int l) {
        if (l <= 16) return l * l + 6 * l;
        if (l <= 31) return l * (5 * l - 81) / 2 + 360;
        return l * (9 * l - 325) / 2 + 2220;
    }

    /** Points from a level to the next one. */
    private static int toNext(int l) { return l <= 15 ? 2 * l + 7 : l <= 30 ? 5 * l - 38 : 9 * l - 158; }
    /**
     * Any statistic gives the ticks played; Bukkit counts each statistic apart.
     */
    @Override
    public int getStatistic(Statistic statistic) { return playTicks; }
    @Override
    public void sendBlockChange(Location loc, BlockData block) { shownBlocks.put(key(loc), block); }

    @Override
    public void sendSignChange(Location loc, String[] lines) {
        String[] four = {"", "", "", ""};
        for (int i = 0; i < Math.min(4, lines.length); i++) four[i] = lines[i] == null ? "" : lines[i];
        shownSigns.put(key(loc), four);
    }

    @Override
    public InventoryView getOpenInventory() { return view != null ? view : ownView; }

    @Override
    public InventoryView openInventory(Inventory inventory) {
        view = new StandInInventory.View(inventory, this);
        return view;
    }

    @Override
    public void closeInventory() { view = null; }
}
