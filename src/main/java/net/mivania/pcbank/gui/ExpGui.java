/*
 * Presents a player's banked experience and four actions on it in a five-row chest menu. The
 * all-at-once buttons call DWlogic directly and then redraw the menu so the balance item shows the
 * new amount. The amount buttons instead open a sign editor, parse the number typed on the sign's
 * first line, and pass it to DWlogic when the sign is completed. The plugin instance is kept for
 * the sign editor and for logging its failures, and the database handle is fetched from Sql when
 * the object is created.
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
import net.mivania.pcbank.signGui.SignCompletedEvent;
import net.mivania.pcbank.signGui.SignGui;
import net.mivania.pcbank.utils.Language;
import net.mivania.pcbank.utils.PCbankUtils;

import org.bukkit.Material;
import org.bukkit.entity.Player;

public class ExpGui {
    private final PCbank    pcbank;
    private final Database  db     = Sql.getDb();
    final String            title  = Language.getGui("Title");

    public ExpGui(PCbank instance) {
        this.pcbank = instance;
    }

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
     * Items '2' to '5' sit in one row inside the orange frame. A stack size of 64 marks the
     * all-at-once variants of withdraw and deposit, and only '1', the balance bottle, is a
     * per-player template.
     */
    private void addItem(Menu menu) {
        Mask mask = RecipeMask.builder(menu)//
                              .item('G', PCbankUtils.cIS(Material.GREEN_STAINED_GLASS_PANE, 1))//
                              .item('L', PCbankUtils.cIS(Material.LIME_STAINED_GLASS_PANE, 1))//
                              .item('O', PCbankUtils.cIS(Material.ORANGE_STAINED_GLASS_PANE, 1))//
                              .item('<', PCbankUtils.cIS(Material.ARROW, 1, Language.getGui("Button.Back"),
                                      Language.getGui("Button.Back_Lore")))//
                              .item('x', PCbankUtils.cIS(Material.BARRIER, 1, Language.getGui("Button.Close"),
                                      Language.getGui("Button.Close_Lore")))//
                              .item('1', p -> PCbankUtils.cIS(Material.EXPERIENCE_BOTTLE, 1,
                                      Language.getGui('e', "Exp.Balance", PCbankUtils.BInfoInt(db.Xp(p))),
                                      Language.getGui("Exp.Balance_Lore")))//
                              .item('2', PCbankUtils.cIS(Material.DISPENSER, 64, Language.getGui("Exp.WithdrawAll"),
                                      Language.getGui("Exp.WithdrawAll_Lore")))//
                              .item('3', PCbankUtils.cIS(Material.DISPENSER, 1, Language.getGui("Exp.Withdraw"),
                                      Language.getGui("Exp.Withdraw_Lore")))//
                              .item('4', PCbankUtils.cIS(Material.CHEST, 1, Language.getGui("Exp.Deposit"),
                                      Language.getGui("Exp.Deposit_Lore")))//
                              .item('5', PCbankUtils.cIS(Material.CHEST, 64, Language.getGui("Exp.DepositAll"),
                                      Language.getGui("Exp.DepositAll_Lore")))//
                              .pattern("GGGGGGG<x")//
                              .pattern("LLLOOOOOO")//
                              .pattern("L1LO2345O")//
                              .pattern("LLLOOOOOO")//
                              .pattern("GGGGGGGGG")//
                              .build();
        mask.apply(menu);
    }

    /**
     * Slots are addressed by row and column from one, so row 3 columns 5 to 8 are the pattern
     * characters '2' to '5'. Back reaches the main menu through Gui's registry.
     */
    private void addClickHandler(Menu menu) {
        menu.getSlot(1, 8).setClickHandler((player, info) -> Gui.getMainGui().open(player));
        menu.getSlot(1, 9).setClickHandler((player, info) -> menu.close(player));
        // update redraws the templates for this player after the transfer, so the balance bottle
        // is current.
        menu.getSlot(3, 5).setClickHandler((player, info) -> {
            withdrawExpAll(player);
            menu.update(player);
        });
        // No update here: the transfer only happens later, in the sign's completion callback,
        // after this handler has returned.
        menu.getSlot(3, 6).setClickHandler((player, info) -> withdrawExpAmount(player));
        menu.getSlot(3, 7).setClickHandler((player, info) -> depositExpAmount(player));
        menu.getSlot(3, 8).setClickHandler((player, info) -> {
            depositExpAll(player);
            menu.update(player);
        });
    }

    private void withdrawExpAll(Player player) {
        DWlogic.withdraw_exp_all(player, db);
    }

    private void withdrawExpAmount(Player player) {
        try {
            SignGui.builder()
                   .withLines(Arrays.asList(//
                           "",//
                           "----^^^^^^^----",//
                           Language.getGui("Exp.Withdraw_Sign3"), //
                           Language.getGui("Exp.Withdraw_Sign4")))
                   .action((SignCompletedEvent event) -> {
                       // The parsed value goes straight to DWlogic with no check in this class.
                       int withdraw = PCbankUtils.intParse(event.getLines().get(0));
                       DWlogic.withdraw_exp_amount(player, withdraw, db);
                   })//
                   .uuid(player.getUniqueId())//
                   .plugin(pcbank)//
                   .build()//
                   .open();
        }
        catch (Exception e) {
            // Any exception while building or opening the sign editor lands here: the inventory is
            // closed, the player gets the Withdraw.Exp.Broke message and the stack trace is logged
            // at SEVERE.
            player.closeInventory();
            player.sendMessage(Language.getMes("Withdraw.Exp.Broke"));
            pcbank.getLogger()
                  .log(Level.SEVERE, "Error in withdraw exp! " +
                                     "Maybe ProtocolLib doesn't support this version.",
                          e);
        }
    }

    private void depositExpAmount(Player player) {
        try {
            SignGui.builder()
                   .withLines(Arrays.asList(//
                           "",//
                           "----^^^^^^^----",//
                           Language.getGui("Exp.Deposit_Sign3"),//
                           Language.getGui("Exp.Deposit_Sign4")))
                   .action((SignCompletedEvent event) -> {
                       int deposit = PCbankUtils.intParse(event.getLines().get(0));
                       DWlogic.deposit_exp_amount(player, deposit, db);
                   })//
                   .uuid(player.getUniqueId())//
                   .plugin(pcbank)//
                   .build()//
                   .open();
        }
        catch (Exception e) {
            // Same recovery as withdraw, but with the Deposit.Exp.Broke message.
            player.closeInventory();
            player.sendMessage(Language.getMes("Deposit.Exp.Broke"));
            pcbank.getLogger()
                  .log(Level.SEVERE, "Error in deposit exp! " +
                                     "Maybe ProtocolLib doesn't support this version.",
                          e);
        }
    }

    private void depositExpAll(Player player) {
        DWlogic.deposit_exp_all(player, db);
    }
}
