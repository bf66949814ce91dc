// Stand-in for the ProtocolLib type com.comphenix.protocol.events.PacketEvent: a packet passing a listener.
package com.comphenix.protocol.events;

import java.util.EventObject;

import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;

public class PacketEvent extends EventObject implements Cancellable {
    private final PacketContainer packet;
    private final Player player;
    private boolean cancelled;

    private PacketEvent(Object source, PacketContainer packet, Player player) {
        super(source);
        this.packet = packet;
        this.player = player;
    }

    public static PacketEvent fromClient(Object source, PacketContainer packet, Player client) {
        return new PacketEvent(source, packet, client);
    }

    public PacketContainer getPacket() { return packet; }
    public Player getPlayer() { return player; }
    @Override
    public boolean isCancelled() { return cancelled; }
    /**
     * Cancelling always takes effect in this stub, while ProtocolLib's event throws when it is
     * read-only.
     */
    @Override
    public void setCancelled(boolean cancel) { cancelled = cancel; }
}
