/*
 * Shows a paged list of bank upgrade tiers from the upgrade config and marks each one as owned,
 * next or locked for the player who opened it. open stores the player in a field first, because
 * createMenu and its helpers read that field to look up the player's current tier. createMenu
 * builds pages that hold seven tier slots each. addPointer then decorates the next tier, and
 * addClickHandler adds navigation and the purchase click to the finished pages. Both later passes
 * place tier i on page i / 7, at row 3, column (i % 7) + 2.
 */
package net.mivania.pcbank.gui;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import net.mivania.pcbank.PCbank;
import net.mivania.pcbank.canvas.Menu;
import net.mivania.pcbank.canvas.mask.BinaryMask;
import net.mivania.pcbank.canvas.mask.Mask;
import net.mivania.pcbank.canvas.mask.RecipeMask;
import net.mivania.pcbank.canvas.paginate.PaginatedMenuBuilder;
import net.mivania.pcbank.canvas.type.ChestMenu;
import net.mivania.pcbank.database.Database;
import net.mivania.pcbank.database.Sql;
import net.mivania.pcbank.utils.FileManager;
import net.mivania.pcbank.utils.Language;
import net.mivania.pcbank.utils.PCbankUtils;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class UpgradeGui {

    // 银行扩容GUI

    private final FileManager fm = FileManager.gc();
    private final Database db = Sql.getDb();
    final String title = Language.getGui("Title");
    /**
     * Set at the start of open and read by addChest, addPointer and addClickHandler while the
     * pages are built; each call to open overwrites it.
     */
    private Player player;

    public void open(Player player) {
        this.player = player;
        Menu menu = createMenu();
        menu.open(player);
    }

    private Menu createMenu() {
        // The template is a builder rather than a menu, so the paginator can create as many
        // five-row pages as the tier list needs.
        Menu.Builder<ChestMenu.Builder> pageTemplate = ChestMenu.builder(5).title(title).redraw(true);
        // Row 1 holds back and close at columns 8 and 9. Rows 2 and 4 are black panes where the
        // pointer icons are placed. Row 3 shows iron bars in any column that holds no tier.
        Mask mask = RecipeMask.builder(pageTemplate.getDimensions())
                .item('G', PCbankUtils.cIS(Material.GREEN_STAINED_GLASS_PANE, 1))
                .item('B', PCbankUtils.cIS(Material.BLACK_STAINED_GLASS_PANE, 1))
                .item('l', PCbankUtils.cIS(Material.IRON_BARS, 1))
                .item('<', PCbankUtils.cIS(Material.ARROW, 1, Language.getGui("Button.Back"),Language.getGui("Button.Back_Lore")))
                .item('x', PCbankUtils.cIS(Material.BARRIER, 1, Language.getGui("Button.Close"), Language.getGui("Button.Close_Lore")))
                .pattern("GGGGGGG<x")
                .pattern("GBBBBBBBG")
                .pattern("GlllllllG")
                .pattern("GBBBBBBBG")
                .pattern("GGGGGGGGG")
                .build();
        // Marks columns 2 to 8 of row 3 as item slots, which gives seven tiers per page and keeps
        // the green border columns free.
        Mask itemSlots3 = BinaryMask.builder(pageTemplate.getDimensions())
                .row(3)
                .pattern("011111110")
                .build();
        // newMenuModifier applies the border mask to every generated page. Counting the 45 slots
        // from zero, 44 and 36 are the last and first slots of the bottom row, so the paging
        // arrows take the place of corner panes.
        final List<Menu> pages = PaginatedMenuBuilder.builder(pageTemplate)
                .newMenuModifier(mask::apply)
                .nextButton(PCbankUtils.cIS(Material.ARROW, 1, Language.getGui("Upgrade.Next")))
                .nextButtonEmpty(PCbankUtils.cIS(Material.GREEN_STAINED_GLASS_PANE, 1)).nextButtonSlot(44)
                .previousButton(PCbankUtils.cIS(Material.ARROW, 1, Language.getGui("Upgrade.Previous")))
                .previousButtonEmpty(PCbankUtils.cIS(Material.GREEN_STAINED_GLASS_PANE, 1)).previousButtonSlot(36)
                .slots(itemSlots3)
                .addItems(addChest())
                .build();
        addPointer(pages);
        addClickHandler(pages);
        // The first page is returned to open; the other pages are reached through the paging
        // buttons.
        return pages.get(0);
    }

    private Collection<ItemStack> addChest() {
        Collection<ItemStack> items = new ArrayList<>();
        // The loop runs over the price list, so BankUpgradeMoney and BankUpgradeExp need at least
        // as many entries, or get(i) throws IndexOutOfBoundsException.
        for (int i = 0; i < fm.getBankUpgradeConfig().getDoubleList("BankUpgradePrice").size(); i++) {
            // The three tests put each index into exactly one case. With a current tier of 2,
            // tiers 0 to 2 show as owned ender chests, tier 3 as the shulker box and tiers 4
            // onward as chests. db.Upgrade is queried again in each test.
            if (db.Upgrade(player) + 1 > i) {
                items.add(PCbankUtils.cIS(Material.ENDER_CHEST, 1, Language.getGui("Upgrade.Owned"),
                        Language.getGui('m',"Upgrade.Price",PCbankUtils.BMilDou(fm.getBankUpgradeConfig().getDoubleList("BankUpgradePrice").get(i))),
                        Language.getGui('m',"Upgrade.MaxMoney",PCbankUtils.BMilDou(fm.getBankUpgradeConfig().getDoubleList("BankUpgradeMoney").get(i))),
                        Language.getGui('e',"Upgrade.MaxExp",PCbankUtils.BMilInt(fm.getBankUpgradeConfig().getIntegerList("BankUpgradeExp").get(i)))));
            }
            if (db.Upgrade(player) + 1 == i) {
                items.add(PCbankUtils.cIS(Material.SHULKER_BOX, 1, Language.getGui("Upgrade.Tier", String.valueOf(i)),
                        Language.getGui('m',"Upgrade.Price",PCbankUtils.BMilDou(fm.getBankUpgradeConfig().getDoubleList("BankUpgradePrice").get(i))),
                        Language.getGui('m',"Upgrade.MaxMoney",PCbankUtils.BMilDou(fm.getBankUpgradeConfig().getDoubleList("BankUpgradeMoney").get(i))),
                        Language.getGui('e',"Upgrade.MaxExp",PCbankUtils.BMilInt(fm.getBankUpgradeConfig().getIntegerList("BankUpgradeExp").get(i)))));
            }
            if (db.Upgrade(player) + 1 < i) {
                items.add(PCbankUtils.cIS(Material.CHEST, 1, Language.getGui("Upgrade.Tier", String.valueOf(i)),
                        Language.getGui('m',"Upgrade.Price",PCbankUtils.BMilDou(fm.getBankUpgradeConfig().getDoubleList("BankUpgradePrice").get(i))),
                        Language.getGui('m',"Upgrade.MaxMoney",PCbankUtils.BMilDou(fm.getBankUpgradeConfig().getDoubleList("BankUpgradeMoney").get(i))),
                        Language.getGui('e',"Upgrade.MaxExp",PCbankUtils.BMilInt(fm.getBankUpgradeConfig().getIntegerList("BankUpgradeExp").get(i)))));
            }
        }
        return items;
    }

    private void addPointer(List<Menu> menu) {
        // Looks for the next tier. If the player already owns the last tier, Upgrade + 1 matches
        // no index and no pointer is drawn.
        for (int i = 0; i < fm.getBankUpgradeConfig().getDoubleList("BankUpgradePrice").size(); i++) {
            if (db.Upgrade(player) + 1 == i) {
                // The slot above the tier shows a shell when the economy balance covers the price,
                // and bedrock otherwise. For example, tier 9 lands on page 9 / 7 = 1, at column 9
                // % 7 + 2 = 4.
                if (PCbank.getEconomy().getBalance(player) >= fm.getBankUpgradeConfig().getDoubleList("BankUpgradePrice").get(i)) {
                    menu.get(i / 7).getSlot(2, (i % 7) + 2).setItem(PCbankUtils.cIS(Material.SHULKER_SHELL, 1, null));
                } else {
                    menu.get(i / 7).getSlot(2, (i % 7) + 2).setItem(PCbankUtils.cIS(Material.BEDROCK, 1, Language.getGui("Upgrade.PointerNEM")));
                }
                menu.get(i / 7).getSlot(4, (i % 7) + 2).setItem(PCbankUtils.cIS(Material.REDSTONE_TORCH, 1, Language.getGui("Upgrade.PointerBottom"), Language.getGui("Upgrade.PointerBottom_Lore")));
                // Stops after the match, because only one index can equal Upgrade + 1.
                break;
            }
        }
    }

    private void addClickHandler(List<Menu> menu) {
        for (Menu m : menu) {
            m.getSlot(1, 8).setClickHandler((player, info) -> Gui.getMainGui().open(player));
            // Closing from any page calls close on the first page's menu object.
            m.getSlot(1, 9).setClickHandler((player, info) -> menu.get(0).close(player));
        }
        for (int i = 0; i < fm.getBankUpgradeConfig().getDoubleList("BankUpgradePrice").size(); i++) {
            // Only the next tier's slot gets a click handler here, and it opens the confirmation
            // GUI.
            if (db.Upgrade(player) + 1 == i) {
                menu.get(i / 7).getSlot(3, (i % 7) + 2).setClickHandler((player, info) -> Gui.getConfirmUpgradeGui().open(player));
            }
        }
    }
}
