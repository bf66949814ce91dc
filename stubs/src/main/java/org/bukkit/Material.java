// Stand-in for the Bukkit API type org.bukkit.Material: only the materials the plugin uses.
package org.bukkit;

import org.bukkit.block.data.BlockData;

public enum Material {
    AIR, OAK_SIGN, ANVIL, ARROW, BARRIER, BEDROCK, BLACK_STAINED_GLASS_PANE, CHEST, CLOCK, CYAN_STAINED_GLASS_PANE,
    DISPENSER, ENDER_CHEST, EXPERIENCE_BOTTLE, GOLD_INGOT, GREEN_STAINED_GLASS_PANE, IRON_BARS,
    LIGHT_BLUE_STAINED_GLASS_PANE, LIME_CONCRETE, LIME_STAINED_GLASS_PANE, ORANGE_STAINED_GLASS_PANE,
    PURPLE_STAINED_GLASS_PANE, REDSTONE_TORCH, RED_CONCRETE, SHULKER_BOX, SHULKER_SHELL;

    public BlockData createBlockData() { return Bukkit.createBlockData(this); }
}
