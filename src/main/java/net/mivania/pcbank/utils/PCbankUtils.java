package net.mivania.pcbank.utils;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import net.mivania.pcbank.database.Sql;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * Number formats, item building, tier limits and experience sums shared by the commands and
 * screens.
 */
public final class PCbankUtils {

    private static final DecimalFormatSymbols SYMBOLS = DecimalFormatSymbols.getInstance(Locale.ROOT);

    private PCbankUtils() {
    }

    //数字格式
    public static String BInfoDou(double number) {
        return new DecimalFormat("#,##0.00", SYMBOLS).format(number);
    }

    public static String BInfoInt(int number) {
        return BInfoLong(number);
    }

    public static String BInfoLong(long number) {
        return new DecimalFormat("#,##0", SYMBOLS).format(number);
    }

    /**
     * Short form for item lore: 950 stays 950, 1500 gives 1.5K, 2000000 gives 2M.
     */
    public static String BMilDou(double number) {
        String[] suffixes = {"", "K", "M", "B"};
        int i = 0;
        while (Math.abs(number) >= 1000 && i < suffixes.length - 1) {
            number /= 1000;
            i++;
        }
        return new DecimalFormat("#,##0.##", SYMBOLS).format(number) + suffixes[i];
    }

    public static String BMilInt(int number) {
        return BMilDou(number);
    }

    /**
     * A number of seconds as hours, minutes and seconds, e.g. 3725 gives 1h 2m 5s. Leading zero
     * parts are left out.
     */
    public static String BTime(long seconds) {
        long hours = seconds / 3600;
        long minutes = seconds % 3600 / 60;
        String time = (seconds % 60) + "s";
        if (hours != 0 || minutes != 0) time = minutes + "m " + time;
        if (hours != 0) time = hours + "h " + time;
        return time;
    }

    //物品
    public static ItemStack cIS(Material material, int amount) {
        return cIS(material, amount, null);
    }

    /**
     * A null name keeps the material's own name, and a null lore line is a blank line.
     */
    public static ItemStack cIS(Material material, int amount, String name, String... lore) {
        ItemStack item = new ItemStack(material, amount);
        ItemMeta meta = item.getItemMeta();
        if (name != null) meta.setDisplayName(name);
        if (lore.length > 0) {
            List<String> lines = new ArrayList<>();
            for (String line : lore) lines.add(line == null ? "" : line);
            meta.setLore(lines);
        }
        item.setItemMeta(meta);
        return item;
    }

    //银行等级
    public static double price(int tier) {
        return FileManager.gc().getBankUpgradeConfig().getDoubleList("BankUpgradePrice").get(tier);
    }

    public static double MLimit(int tier) {
        return FileManager.gc().getBankUpgradeConfig().getDoubleList("BankUpgradeMoney").get(tier);
    }

    public static int XLimit(int tier) {
        return FileManager.gc().getBankUpgradeConfig().getIntegerList("BankUpgradeExp").get(tier);
    }

    public static double MLimit(Player player) {
        return MLimit(Sql.getDb().Upgrade(player));
    }

    public static int XLimit(Player player) {
        return XLimit(Sql.getDb().Upgrade(player));
    }

    /**
     * Total experience points: the points that reach the player's level plus the progress
     * toward the next one, by the game's level formulas.
     */
    public static int getPlayerExp(Player player) {
        int level = player.getLevel();
        double points;
        if (level <= 16) {
            points = level * level + 6 * level;
        } else if (level <= 31) {
            points = 2.5 * level * level - 40.5 * level + 360;
        } else {
            points = 4.5 * level * level - 162.5 * level + 2220;
        }
        int toNext = level <= 15 ? 2 * level + 7 : level <= 30 ? 5 * level - 38 : 9 * level - 158;
        return (int) Math.round(points + player.getExp() * toNext);
    }

    /**
     * The number typed on a sign; text that is no number gives -1.
     */
    public static int intParse(String text) {
        try {
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    public static double doubleParse(String text) {
        try {
            return Double.parseDouble(text.trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /**
     * Splits a BankTier entry such as "5000, 25000, 2500" into price, money limit and exp limit.
     */
    public static String[] StrToStrA(String entry) {
        return entry.trim().split("\\s*,\\s*");
    }
}
