// Stand-in for the Bukkit API type org.bukkit.block.Block: only the block data.
package org.bukkit.block;

import org.bukkit.block.data.BlockData;

public interface Block {
    BlockData getBlockData();
}
