// Stand-in for the ProtocolLib type com.comphenix.protocol.events.PacketAdapter: a listener for received packets.
package com.comphenix.protocol.events;

import com.comphenix.protocol.*;
import java.util.*;
import org.bukkit.plugin.*;

public abstract class PacketAdapter implements PacketListener {
    private final Plugin plugin;
    private final ListeningWhitelist receiving;
    private final ListeningWhitelist sending = new ListeningWhitelist(List.of());

    public PacketAdapter(Plugin plugin, PacketType... types) {
        this.plugin = plugin;
        this.receiving = new ListeningWhitelist(List.of(types));
    }

    public void onPacketSending(PacketEvent event) {
    }

    public void onPacketReceiving(PacketEvent event) {
    }

    public ListeningWhitelist getSendingWhitelist() { return sending; }
    public ListeningWhitelist getReceivingWhitelist() { return receiving; }
    public Plugin getPlugin() { return plugin; }
}
