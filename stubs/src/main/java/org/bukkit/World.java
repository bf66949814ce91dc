// Stand-in for the Bukkit API type org.bukkit.World: only block look-up.
package org.bukkit;

import org.bukkit.block.Block;

public interface World {
    Block getBlockAt(Location location);
}
