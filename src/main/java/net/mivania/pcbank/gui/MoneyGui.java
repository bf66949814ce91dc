/*
 * Builds a five-row chest menu where a player sees their bank balance and moves money in or out.
 * open lays out every icon through a recipe mask, attaches click handlers by row and column, and
 * then shows the menu. Whole-balance transfers run at once and redraw the menu. Amount transfers
 * open a sign editor and parse the typed text as the sum. All money movement goes through DWlogic
 * with the shared Database handle.
 */
package net.mivania.pcbank.gui;

import java.util.Arrays;
import java.util.logging.Level;

import net.mivania.pcbank.PCbank;
import net.mivania.pcbank.canvas.Menu;
import net.mivania.pcbank.canvas.mask.Mask;
import net.mivania.pcbank.canvas.mask.RecipeMask;
import net.mivania.pcbank.canvas.type.ChestMenu;
import net.mivania.pcbank.database.Database;
import net.mivania.pcbank.database.Sql;
import net.mivania.pcbank.logic.DWlogic;
import net.mivania.pcbank.signGui.SignGui;
import net.mivania.pcbank.utils.Language;
import net.mivania.pcbank.utils.PCbankUtils;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;

public class MoneyGui {

    // 玩家余额GUI

    private final PCbank pcbank;
    /**
     * One database handle, fetched when the GUI object is created, is used by the balance icon and
     * by every transfer call.
     */
    private final Database db = Sql.getDb();
    final String title = Language.getGui("Title");

    public MoneyGui(PCbank instance) {
        this.pcbank = instance;
    }

    public void open(Player player) {
        final Menu menu = ChestMenu.builder(5).title(title).redraw(true).build();
        addItem(menu);
        addClickHandler(menu);
        menu.open(player);
    }

    private void addItem(Menu menu) {
        // Each pattern character maps to an icon. '<' and 'x' sit at row 1, columns 8 and 9. The
        // balance icon '1' sits at row 3, column 2, and the buttons '2' to '5' at row 3, columns 5
        // to 8; these are the coordinates addClickHandler uses. The balance icon is given as a
        // function of the viewing player, so db.Money is read for whoever views the menu rather
        // than once when the mask is built.
        Mask mask = RecipeMask.builder(menu)
                .item('G', PCbankUtils.cIS(Material.GREEN_STAINED_GLASS_PANE, 1))
                .item('L', PCbankUtils.cIS(Material.LIME_STAINED_GLASS_PANE, 1))
                .item('O', PCbankUtils.cIS(Material.ORANGE_STAINED_GLASS_PANE, 1))
                .item('<', PCbankUtils.cIS(Material.ARROW, 1, Language.getGui("Button.Back"), Language.getGui("Button.Back_Lore")))
                .item('x', PCbankUtils.cIS(Material.BARRIER, 1, Language.getGui("Button.Close"), Language.getGui("Button.Close_Lore")))
                .item('1', p -> PCbankUtils.cIS(Material.GOLD_INGOT, 1, Language.getGui('m', "Money.Balance", PCbankUtils.BInfoDou(db.Money(p))), Language.getGui("Money.Balance_Lore")))
                .item('2', PCbankUtils.cIS(Material.DISPENSER, 64, ChatColor.AQUA + Language.getGui("Money.WithdrawAll"), ChatColor.YELLOW + Language.getGui("Money.WithdrawAll_Lore")))
                .item('3', PCbankUtils.cIS(Material.DISPENSER, 1, ChatColor.AQUA + Language.getGui("Money.Withdraw"), ChatColor.YELLOW + Language.getGui("Money.Withdraw_Lore")))
                .item('4', PCbankUtils.cIS(Material.CHEST, 1, ChatColor.AQUA + Language.getGui("Money.Deposit"), ChatColor.YELLOW + Language.getGui("Money.Deposit_Lore")))
                .item('5', PCbankUtils.cIS(Material.CHEST, 64, ChatColor.AQUA + Language.getGui("Money.DepositAll"), ChatColor.YELLOW + Language.getGui("Money.DepositAll_Lore")))
                .pattern("GGGGGGG<x")
                .pattern("LLLOOOOOO")
                .pattern("L1LO2345O")
                .pattern("LLLOOOOOO")
                .pattern("GGGGGGGGG")
                .build();
        mask.apply(menu);
    }

    private void addClickHandler(Menu menu) {
        // Slots are addressed by one-based row and column, matching the pattern rows, so (1,8) is
        // the arrow and (1,9) is the barrier.
        menu.getSlot(1, 8).setClickHandler((p, info) -> Gui.getMainGui().open(p));
        menu.getSlot(1, 9).setClickHandler((p, info) -> menu.close(p));
        // After the whole balance is moved, update rebuilds the menu for this player so the
        // gold-ingot icon shows the new figure.
        menu.getSlot(3, 5).setClickHandler((p, info) -> {
            withdrawMoneyAll(p);
            menu.update(p);
        });
        // The amount buttons only open a sign editor; the transfer itself runs later, in the
        // sign's completion callback.
        menu.getSlot(3, 6).setClickHandler((p, info) -> withdrawMoneyAmount(p));
        menu.getSlot(3, 7).setClickHandler((p, info) -> depositMoneyAmount(p));
        menu.getSlot(3, 8).setClickHandler((p, info) -> {
            depositMoneyAll(p);
            menu.update(p);
        });
    }

    private void withdrawMoneyAll(Player player) {
        DWlogic.withdraw_money_all(player, db);
    }

    private void withdrawMoneyAmount(Player player) {
        try {
            SignGui.builder()
                    .withLines(Arrays.asList("", "----^^^^^^^----", Language.getGui("Money.Withdraw_Sign3"), Language.getGui("Money.Withdraw_Sign4")))
                    .action(completion -> {
                        // The first sign line is left blank for the player to type into. Its text
                        // is parsed as the withdrawal amount and handed to DWlogic together with
                        // the shared database.
                        double withdraw = PCbankUtils.doubleParse(completion.getLines().get(0));
                        DWlogic.withdraw_money_amount(player, withdraw, db);
                    })
                    .uuid(player.getUniqueId())
                    .plugin(pcbank)
                    .build().open();
        } catch (Exception e) {
            // If building or opening the sign editor throws, the chest is closed, the player gets
            // the failure message and the exception is logged as severe.
            player.closeInventory();
            player.sendMessage(Language.getMes("Withdraw.Money.Broke"));
            pcbank.getLogger().log(Level.SEVERE, "Error in withdraw money! Maybe ProtocolLib doesn't support this version.", e);
        }
    }

    private void depositMoneyAmount(Player player) {
        try {
            SignGui.builder()
                    .withLines(Arrays.asList("", "----^^^^^^^----", Language.getGui("Money.Deposit_Sign3"), Language.getGui("Money.Deposit_Sign4")))
                    .action(completion -> {
                        double deposit = PCbankUtils.doubleParse(completion.getLines().get(0));
                        DWlogic.deposit_money_amount(player, deposit, db);
                    })
                    .uuid(player.getUniqueId())
                    .plugin(pcbank)
                    .build().open();
        } catch (Exception e) {
            player.closeInventory();
            player.sendMessage(Language.getMes("Deposit.Money.Broke"));
            pcbank.getLogger().log(Level.SEVERE, "Error in deposit money! Maybe ProtocolLib doesn't support this version.", e);
        }
    }

    private void depositMoneyAll(Player player) {
        DWlogic.deposit_money_all(player, db);
    }
}
