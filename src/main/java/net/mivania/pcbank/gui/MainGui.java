/*
 * Draws the bank's main menu, showing money, experience, tier limits and interest details for the
 * viewer. Its buttons lead to the upgrade, money and experience menus taken from Gui's registry.
 * Opening it also starts a repeating task: while the player's open inventory still carries this
 * menu's title, the task applies interest through Interest and redraws the per-player items, so
 * the figures stay current. The task cancels itself once the title no longer matches.
 */
package net.mivania.pcbank.gui;

import net.mivania.pcbank.PCbank;
import net.mivania.pcbank.canvas.Menu;
import net.mivania.pcbank.canvas.mask.Mask;
import net.mivania.pcbank.canvas.mask.RecipeMask;
import net.mivania.pcbank.canvas.type.ChestMenu;
import net.mivania.pcbank.database.Database;
import net.mivania.pcbank.database.Sql;
import net.mivania.pcbank.utils.Interest;
import net.mivania.pcbank.utils.Language;
import net.mivania.pcbank.utils.PCbankUtils;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;

public class MainGui {
    private final PCbank    pcbank;
    private final Database  db     = Sql.getDb();
    final String            title  = Language.getGui("Title");

    public MainGui(PCbank instance) {
        pcbank = instance;
    }

    public void open(Player player) {
        Menu menu = ChestMenu.builder(5)//
                             .title(title)//
                             .redraw(true)//
                             .build();
        addItem(menu);
        addClickHandler(menu);
        // The timer is scheduled before menu.open, but Bukkit runs even a zero-delay task on a
        // later tick, so the menu is already open at its first check. Each call of open starts its
        // own timer.
        update(menu, player);
        menu.open(player);
    }

    // Every second while this menu stays open: apply interest and refresh the items
    private void update(Menu menu, Player player) {
        // runTaskTimer with a delay of 0 and a period of 20 ticks runs this about once a second on
        // the server thread.
        new BukkitRunnable() {
            @Override
            public void run() {
                // The match is on title text only; ExpGui and ConfirmUpgradeGui build their titles
                // from the same Title key, so this check also passes while one of them is open.
                if (player.getOpenInventory().getTitle().equals(title)) {
                    Interest.gc().addInterest(player);
                    menu.update(player);
                }
                else {
                    cancel();
                }
            }
        }.runTaskTimer(pcbank, 0L, 20L);
    }

    /**
     * Item '4' joins two texts into its name: the time until the next interest payout, and the
     * configured Interest.InterestRate times 100 as a float, so a rate of 0.05 shows as about 5.
     * Its money and exp lines come from Interest.gc().getMInterest and getXInterest for the
     * viewer. Item '3' shows the limits of the player's current tier.
     */
    private void addItem(Menu menu) {
        Mask mask = RecipeMask.builder(menu)//
                              .item('G',
                                      PCbankUtils.cIS(Material.GREEN_STAINED_GLASS_PANE, 1))//
                              .item('L',
                                      PCbankUtils.cIS(Material.LIME_STAINED_GLASS_PANE, 1))//
                              .item('A',
                                      PCbankUtils.cIS(Material.LIGHT_BLUE_STAINED_GLASS_PANE, 1))//
                              .item('x',
                                      PCbankUtils.cIS(
                                              Material.BARRIER,
                                              1,
                                              Language.getGui("Button.Close"),
                                              Language.getGui("Button.Close_Lore")))//
                              .item('1',
                                      PCbankUtils.cIS(
                                              Material.ANVIL,
                                              1,
                                              Language.getGui("Main.Upgrade"),
                                              Language.getGui("Main.Upgrade_Lore")))//
                              .item('2', p -> PCbankUtils.cIS(
                                      Material.GOLD_INGOT,
                                      1,
                                      Language.getGui('m', "Main.Money", PCbankUtils.BMilDou(db.Money(p))),
                                      Language.getGui("Main.Money_Lore")))//
                              .item('3', p -> PCbankUtils.cIS(Material.ENDER_CHEST, 1,
                                      Language.getGui("Main.Tier", PCbankUtils.BMilInt(db.Upgrade(p))),
                                      Language.getGui('m', "Main.TierMaxMoney",
                                              PCbankUtils.BMilDou(PCbankUtils.MLimit(db.Upgrade(p)))),
                                      Language.getGui('e', "Main.TierMaxExp",
                                              PCbankUtils.BMilInt(PCbankUtils.XLimit(db.Upgrade(p)))))
                              )//
                              .item('4', p -> PCbankUtils.cIS(Material.CLOCK, 1,
                                      Language.getGui("Main.CalInterest", Interest.gc().timeUntilInterest(p)) +
                                                      Language.getGui(
                                                              "Main.CalInterestAPR",
                                                              String.valueOf(
                                                                      (float) pcbank.getConfig()
                                                                                    .getDouble(
                                                                                            "Interest.InterestRate") *
                                                                                                 100f)),
                                      Language.getGui("Main.CalInterestInterest"),
                                      Language.getGui('m', "Main.CalInterestMoney",
                                              Interest.gc().getMInterest(p)),
                                      Language.getGui('e', "Main.CalInterestExp",
                                              Interest.gc().getXInterest(p))))//
                              .item('5', p -> PCbankUtils.cIS(
                                      Material.EXPERIENCE_BOTTLE,
                                      1,
                                      Language.getGui('e', "Main.Exp", PCbankUtils.BMilInt(db.Xp(p))),
                                      Language.getGui("Main.Exp_Lore")))
                              .pattern("GGGGGGGGx")//
                              .pattern("AAALLLLLL")//
                              .pattern("A1AL2345L")//
                              .pattern("AAALLLLLL")//
                              .pattern("GGGGGGGGG")//
                              .build();
        mask.apply(menu);
    }

    /**
     * Row 3 columns 2, 5 and 8 are the anvil, gold and bottle in "A1AL2345L"; the tier item '3'
     * and the clock '4' have no handler. The getters are filled by Gui.loadGui and return null
     * before it runs.
     */
    private void addClickHandler(Menu menu) {
        menu.getSlot(1, 9).setClickHandler((player, info) -> menu.close(player));
        menu.getSlot(3, 2).setClickHandler((player, info) -> Gui.getUpgradeGui().open(player));
        menu.getSlot(3, 5).setClickHandler((player, info) -> Gui.getMoneyGui().open(player));
        menu.getSlot(3, 8).setClickHandler((player, info) -> Gui.getExpGui().open(player));
    }
}
