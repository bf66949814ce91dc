// Stand-in implementation of Bukkit API org.bukkit.inventory.meta.ItemMeta: display name and lore.
package standin;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.inventory.meta.ItemMeta;

public final class StandInItemMeta implements ItemMeta {
    private String displayName;
    private List<String> lore;

    @Override
    public boolean hasDisplayName() { return displayName != null; }
    @Override
    public String getDisplayName() { return displayName; }
    @Override
    public void setDisplayName(String name) { displayName = name; }
    @Override
    public boolean hasLore() { return lore != null && !lore.isEmpty(); }
    @Override
    public List<String> getLore() { return lore == null ? null : new ArrayList<>(lore); }
    @Override
    public void setLore(List<String> lore) { this.lore = lore == null ? null : new ArrayList<>(lore); }

    @Override
    public StandInItemMeta clone() {
        StandInItemMeta copy = new StandInItemMeta();
        copy.displayName = displayName;
        copy.setLore(lore);
        return copy;
    }
}
