// Stand-in for the ProtocolLib type com.comphenix.protocol.events.ListeningWhitelist: the packet types a listener wants.
package com.comphenix.protocol.events;

import java.util.Collection;
import java.util.Set;

import com.comphenix.protocol.PacketType;

public class ListeningWhitelist {
    private final Set<PacketType> types;

    ListeningWhitelist(Collection<PacketType> types) { this.types = Set.copyOf(types); }
    public Set<PacketType> getTypes() { return types; }
}
