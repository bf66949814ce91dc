// Stand-in for the ProtocolLib type com.comphenix.protocol.events.PacketEvent: a packet passing a listener.
package com.comphenix.protocol.events;

import java.util.*;
import org.bukkit.entity.*;
import org.bukkit.event.*;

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
    public boolean isCancelled() { return cancelled; }
    public void setCancelled(boolean cancel) { cancelled = cancel; }
}
