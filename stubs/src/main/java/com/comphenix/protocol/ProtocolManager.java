// Stand-in for the ProtocolLib type com.comphenix.protocol.ProtocolManager: only the members the plugin calls.
package com.comphenix.protocol;

import com.comphenix.protocol.events.PacketContainer;
import com.comphenix.protocol.events.PacketListener;

import org.bukkit.entity.Player;

public interface ProtocolManager {
    void sendServerPacket(Player receiver, PacketContainer packet);
    void addPacketListener(PacketListener listener);
    void removePacketListener(PacketListener listener);
    PacketContainer createPacket(PacketType type);
}
