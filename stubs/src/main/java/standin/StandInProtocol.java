// Stand-in implementation of ProtocolLib com.comphenix.protocol.ProtocolManager: remembers the
// sign editor opened for each player and plays the client's sign update back to the listeners.
package standin;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.logging.Level;

import com.comphenix.protocol.PacketType;
import com.comphenix.protocol.ProtocolManager;
import com.comphenix.protocol.events.PacketContainer;
import com.comphenix.protocol.events.PacketEvent;
import com.comphenix.protocol.events.PacketListener;
import com.comphenix.protocol.wrappers.BlockPosition;

import org.bukkit.entity.Player;

final class StandInProtocol implements ProtocolManager {
    private final StandInServer server;
    private final List<PacketListener> listeners = new ArrayList<>();
    private final Map<UUID, BlockPosition> editors = new HashMap<>();

    StandInProtocol(StandInServer server) { this.server = server; }

    @Override
    public void sendServerPacket(Player receiver, PacketContainer packet) {
        // Other packets are dropped and this one is only recorded; ProtocolLib sends every packet
        // to the client.
        if (packet.getType() == PacketType.Play.Server.OPEN_SIGN_EDITOR) {
            editors.put(receiver.getUniqueId(), packet.getBlockPositionModifier().read(0));
        }
    }

    @Override
    public void addPacketListener(PacketListener listener) { listeners.add(listener); }
    @Override
    public void removePacketListener(PacketListener listener) { listeners.remove(listener); }
    @Override
    public PacketContainer createPacket(PacketType type) { return new PacketContainer(type); }

    /** The player closes the open sign editor with {@code text} as the first line. */
    void finishSign(StandInPlayer player, String text) {
        BlockPosition pos = editors.remove(player.getUniqueId());
        if (pos == null) {
            server.out("No sign editor open for " + player.getName());
            return;
        }
        String[] lines = player.signLines(StandInPlayer.key(pos.getX(), pos.getY(), pos.getZ()));
        lines[0] = text;
        PacketType type = PacketType.Play.Client.UPDATE_SIGN;
        PacketContainer packet = createPacket(type);
        packet.getBlockPositionModifier().write(0, pos);
        packet.getStringArrays().write(0, lines);
        packet.getBooleans().write(0, true);
        PacketEvent event = PacketEvent.fromClient(this, packet, player);
        // Listeners run in the order added; ProtocolLib orders them by listener priority.
        for (PacketListener l : new ArrayList<>(listeners)) {
            if (!l.getReceivingWhitelist().getTypes().contains(type)) continue;
            try {
                l.onPacketReceiving(event);
            } catch (Throwable e) {
                server.getLogger().log(Level.SEVERE, "Packet listener of " + l.getPlugin().getName() + " failed", e);
            }
        }
    }
}
