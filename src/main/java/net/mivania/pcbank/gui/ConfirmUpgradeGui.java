/*
 * Builds a five-row chest menu in which a player confirms buying the next bank tier. Item
 * templates read the player's balance and stored tier when drawn, showing the next tier's price
 * and limits beside the current ones. The accept handler repeats the affordability test before
 * withdrawing the price and raising the tier by one. Every button except close leads back to a
 * fresh UpgradeGui. The database handle comes from Sql when the instance is built, so Sql must be
 * loaded first.
 */
package net.mivania.pcbank.gui;

import net.mivania.pcbank.PCbank;
import net.mivania.pcbank.canvas.Menu;
import net.mivania.pcbank.canvas.mask.Mask;
import net.mivania.pcbank.canvas.mask.RecipeMask;
import net.mivania.pcbank.canvas.type.ChestMenu;
import net.mivania.pcbank.database.Database;
import net.mivania.pcbank.database.Sql;
import net.mivania.pcbank.utils.Language;
import net.mivania.pcbank.utils.PCbankUtils;

import org.bukkit.Material;
import org.bukkit.entity.Player;

public class ConfirmUpgradeGui {
    /**
     * Taken once at construction; Gui.loadGui checks that Sql.getDb() is non-null before it
     * creates this class.
     */
    private final Database db = Sql.getDb();
    final String title = Language.getGui("Title");

    /**
     * Builds a new menu on each call, so nothing is shared between players or between openings;
     * the mask fills the slots and the handlers are bound before the menu is shown.
     */
    public void open(Player player) {
        Menu menu = ChestMenu.builder(5)//
                             .title(title)//
                             .redraw(true)//
                             .build();
        addItem(menu);
        addClickHandler(menu);
        menu.open(player);
    }

    /**
     * Picks the accept button's status line by subtracting the next tier's price from the balance.
     * With a balance of 100 and a price of 150 the result is -50, so the ConfirmUpgrade.NEM text
     * is shown. With a balance of 200 it is 50, and that remainder is formatted into
     * ConfirmUpgrade.EST. A result of exactly zero counts as affordable, matching the >= test in
     * the accept handler.
     */
    private String setAcceptString(Player player) {
        if ((PCbank.getEconomy()
                   .getBalance(player) - PCbankUtils.price(db.Upgrade(player) + 1)) < 0) {
            return Language.getGui("ConfirmUpgrade.NEM");
        }
        else {
            return Language.getGui('m', "ConfirmUpgrade.EST", PCbankUtils.BMilDou(PCbank
                    .getEconomy()
                    .getBalance(player) - PCbankUtils.price(db.Upgrade(player) + 1)));
        }
    }

    /**
     * Item '2' describes tier Upgrade+1 and item '3' the current tier, so a player on tier 2 sees
     * tier 3's price and money and exp limits next to tier 2's. The glass letters only colour the
     * three panels framing these items.
     */
    private void addItem(Menu menu) {
        Mask mask = RecipeMask.builder(menu)//
                              .item('G', PCbankUtils.cIS(Material.GREEN_STAINED_GLASS_PANE, 1))//
                              .item('L', PCbankUtils.cIS(Material.LIME_STAINED_GLASS_PANE, 1))//
                              .item('P', PCbankUtils.cIS(Material.PURPLE_STAINED_GLASS_PANE, 1))//
                              .item('C', PCbankUtils.cIS(Material.CYAN_STAINED_GLASS_PANE, 1))//
                              .item('<', PCbankUtils.cIS(
                                      Material.ARROW,
                                      1,
                                      Language.getGui("Button.Back"),
                                      Language.getGui("Button.Back_Lore")))//
                              .item('x',
                                      PCbankUtils.cIS(
                                              Material.BARRIER,
                                              1,
                                              Language.getGui("Button.Close"),
                                              Language.getGui("Button.Close_Lore")))//
                              .item('1', p -> PCbankUtils.cIS(
                                      Material.GOLD_INGOT,
                                      1,
                                      Language.getGui(
                                              'm',
                                              "ConfirmUpgrade.Balance",
                                              PCbankUtils.BInfoDou(PCbank.getEconomy().getBalance(p))),
                                      Language.getGui("ConfirmUpgrade.Balance_Lore")))
                              .item('2', p -> PCbankUtils.cIS(Material.SHULKER_BOX, 1,
                                      Language.getGui("ConfirmUpgrade.BUP"),
                                      Language.getGui("ConfirmUpgrade.Tier", String.valueOf(db.Upgrade(p) + 1)),
                                      Language.getGui('m', "ConfirmUpgrade.Price",
                                              PCbankUtils.BMilDou(PCbankUtils.price(db.Upgrade(p) + 1))),
                                      Language.getGui('m', "ConfirmUpgrade.MaxMoney",
                                              PCbankUtils.BMilDou(PCbankUtils.MLimit(db.Upgrade(p) + 1))),
                                      Language.getGui('e', "ConfirmUpgrade.MaxExp",
                                              PCbankUtils.BMilInt(PCbankUtils.XLimit(db.Upgrade(p) + 1))))
                              )//
                              .item('3', p -> PCbankUtils.cIS(Material.ENDER_CHEST, 1,
                                      Language.getGui("ConfirmUpgrade.CUP"),
                                      Language.getGui("ConfirmUpgrade.Tier", String.valueOf(db.Upgrade(p))),
                                      Language.getGui('m', "ConfirmUpgrade.Price",
                                              PCbankUtils.BMilDou(PCbankUtils.price(db.Upgrade(p)))),
                                      Language.getGui('m', "ConfirmUpgrade.MaxMoney",
                                              PCbankUtils.BMilDou(PCbankUtils.MLimit(db.Upgrade(p)))),
                                      Language.getGui('e', "ConfirmUpgrade.MaxExp",
                                              PCbankUtils.BMilInt(PCbankUtils.XLimit(db.Upgrade(p))))))//
                              .item('4', p -> PCbankUtils.cIS(Material.LIME_CONCRETE, 1,
                                      Language.getGui("ConfirmUpgrade.Accept"), null,
                                      setAcceptString(p)))//
                              .item('5', PCbankUtils.cIS(Material.RED_CONCRETE, 1,
                                      Language.getGui("ConfirmUpgrade.Cancel")))//
                              .pattern("GGGGGGG<x")//
                              .pattern("LLLPPPCCC")//
                              .pattern("L1LP2PC3C")//
                              .pattern("LLLPPPCCC")//
                              .pattern("G4GGGGG5G")//
                              .build();
        // The lambda entries are ItemStackTemplates that take the viewing player, so balance and
        // tier are read for that player; plain ItemStacks are the same for everyone.
        mask.apply(menu);
    }

    /**
     * Slot coordinates are row then column, counting from one, and match the pattern: (1,8) is
     * '<', (1,9) is 'x', (5,2) is the accept item '4' and (5,8) the cancel item '5'.
     */
    private void addClickHandler(Menu menu) {
        menu.getSlot(1, 8).setClickHandler((player, info) -> {
            new UpgradeGui().open(player);
        });
        menu.getSlot(1, 9).setClickHandler((player, info) -> menu.close(player));
        // The balance is checked again here instead of trusting the drawn status line, since it
        // can change while the menu is open. Price and tier are each re-read from the database,
        // and the withdrawal comes before the new tier is stored. On both outcomes the player is
        // sent back to the upgrade menu.
        menu.getSlot(5, 2).setClickHandler((player, info) -> {
            if (PCbank.getEconomy().getBalance(player) >= PCbankUtils.price(db.Upgrade(player) + 1)) {
                PCbank.getEconomy().withdrawPlayer(player, PCbankUtils.price(db.Upgrade(player) + 1));
                db.setUpgrade(player, db.Upgrade(player) + 1);
            }
            else {
                player.sendMessage(Language.getMes("ConfirmUpgrade.NEM"));
            }
            new UpgradeGui().open(player);
        });
        menu.getSlot(5, 8).setClickHandler((player, info) -> {
            new UpgradeGui().open(player);
        });
    }
}
