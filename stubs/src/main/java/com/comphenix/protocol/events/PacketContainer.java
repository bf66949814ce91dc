// Stand-in for the ProtocolLib type com.comphenix.protocol.events.PacketContainer: a packet with typed fields.
package com.comphenix.protocol.events;

import com.comphenix.protocol.PacketType;
import com.comphenix.protocol.reflect.StructureModifier;
import com.comphenix.protocol.wrappers.BlockPosition;

public class PacketContainer {
    private final PacketType type;
    /**
     * Unwritten fields read as null here, whereas ProtocolLib modifiers read the packet object's
     * actual fields.
     */
    private final StructureModifier<BlockPosition> positions = new StructureModifier<>(BlockPosition.class);
    private final StructureModifier<String[]> stringArrays = new StructureModifier<>(String[].class);
    private final StructureModifier<Boolean> booleans = new StructureModifier<>(boolean.class);

    public PacketContainer(PacketType type) { this.type = type; }
    public PacketType getType() { return type; }
    public StructureModifier<BlockPosition> getBlockPositionModifier() { return positions; }
    public StructureModifier<String[]> getStringArrays() { return stringArrays; }
    public StructureModifier<Boolean> getBooleans() { return booleans; }
}
