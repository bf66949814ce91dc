/*
 * Holds one shared instance of each bank menu in static fields, created together by loadGui and
 * handed out by the getters.
 */
package net.mivania.pcbank.gui;

import javax.annotation.Nullable;

import net.mivania.pcbank.PCbank;
import net.mivania.pcbank.database.Sql;

import org.apache.commons.lang.Validate;

public class Gui {
    @Nullable
    private static MainGui        mainGui;
    @Nullable
    private static MoneyGui       moneyGui;
    @Nullable
    private static ExpGui         expGui;
    @Nullable
    private static UpgradeGui     upgradeGui;
    @Nullable
    private static ConfirmUpgradeGui confirmUpgradeGui;

    /**
     * Must run after Sql has a database, because each menu reads Sql.getDb() into its own field
     * when constructed; otherwise Validate.isTrue throws IllegalArgumentException. Until it runs,
     * every getter returns null, and a second call replaces all five instances.
     */
    public static void loadGui(PCbank pcbank) {
        Validate.isTrue(Sql.getDb() != null, "Sql class hasn't been loaded!");
        Gui.mainGui = new MainGui(pcbank);
        Gui.moneyGui = new MoneyGui(pcbank);
        Gui.expGui = new ExpGui(pcbank);
        Gui.upgradeGui = new UpgradeGui();
        Gui.confirmUpgradeGui = new ConfirmUpgradeGui();
    }

    @Nullable
    public static MainGui getMainGui() {
        return mainGui;
    }

    @Nullable
    public static MoneyGui getMoneyGui() {
        return moneyGui;
    }

    @Nullable
    public static ExpGui getExpGui() {
        return expGui;
    }

    @Nullable
    public static UpgradeGui getUpgradeGui() {
        return upgradeGui;
    }

    @Nullable
    public static ConfirmUpgradeGui getConfirmUpgradeGui() {
        return confirmUpgradeGui;
    }
}
