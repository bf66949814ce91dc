// Stand-in for the ProtocolLib type com.comphenix.protocol.events.PacketAdapter: a listener for received packets.
package com.comphenix.protocol.events;

import java.util.List;

import com.comphenix.protocol.PacketType;

import org.bukkit.plugin.Plugin;

public abstract class PacketAdapter implements PacketListener {
    private final Plugin plugin;
    private final ListeningWhitelist receiving;
    private final ListeningWhitelist sending = new ListeningWhitelist(List.of());

    public PacketAdapter(Plugin plugin, PacketType... types) {
        this.plugin = plugin;
        // Every type goes to the receiving whitelist here; ProtocolLib puts server packet types in
        // the sending whitelist.
        this.receiving = new ListeningWhitelist(List.of(types));
    }

    @Override
    public void onPacketSending(PacketEvent event) {
    }

    @Override
    public void onPacketReceiving(PacketEvent event) {
    }

    @Override
    public ListeningWhitelist getSendingWhitelist() { return sending; }
    @Override
    public ListeningWhitelist getReceivingWhitelist() { return receiving; }
    @Override
    public Plugin getPlugin() { return plugin; }
}
