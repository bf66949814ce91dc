package net.mivania.pcbank.canvas;

import net.mivania.pcbank.canvas.type.ChestMenu;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryDragEvent;
import org.bukkit.inventory.Inventory;

/**
 * While a menu is open no item moves: its clicks and drags are cancelled, and a click on a menu
 * slot runs that slot's click handler.
 */
public class MenuFunctionListener implements Listener {

    @EventHandler
    public void onClick(InventoryClickEvent event) {
        Inventory top = event.getView().getTopInventory();
        if (!(top.getHolder() instanceof ChestMenu.Holder)) return;
        event.setCancelled(true);
        int raw = event.getRawSlot();
        if (raw < 0 || raw >= top.getSize()) return;
        Menu menu = ((ChestMenu.Holder) top.getHolder()).getMenu();
        int columns = menu.getDimensions().getColumns();
        menu.getSlot(raw / columns + 1, raw % columns + 1).getClickHandler()
            .ifPresent(handler -> handler.click((Player) event.getWhoClicked(), new ClickInformation()));
    }

    @EventHandler
    public void onDrag(InventoryDragEvent event) {
        if (event.getView().getTopInventory().getHolder() instanceof ChestMenu.Holder) {
            event.setCancelled(true);
        }
    }
}
