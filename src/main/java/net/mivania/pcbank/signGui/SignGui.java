package net.mivania.pcbank.signGui;

import java.util.Arrays;
import java.util.List;
import java.util.UUID;

import com.comphenix.protocol.PacketType;
import com.comphenix.protocol.ProtocolLibrary;
import com.comphenix.protocol.ProtocolManager;
import com.comphenix.protocol.events.PacketAdapter;
import com.comphenix.protocol.events.PacketContainer;
import com.comphenix.protocol.events.PacketEvent;
import com.comphenix.protocol.wrappers.BlockPosition;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;

/**
 * A sign editor for one player, through ProtocolLib: the player's client is shown a sign that
 * holds the lines, and what the player types comes back to the action.
 */
public final class SignGui {

    private final List<String> lines;
    private final SignCompleteHandler action;
    private final UUID uuid;
    private final Plugin plugin;

    private SignGui(List<String> lines, SignCompleteHandler action, UUID uuid, Plugin plugin) {
        this.lines = lines;
        this.action = action;
        this.uuid = uuid;
        this.plugin = plugin;
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * The sign stands five blocks under the player, in that player's view alone. When the
     * player's update-sign packet comes, the listener stops, the block is shown as it really is
     * again and the action runs on the server thread.
     */
    public void open() {
        Player player = Bukkit.getPlayer(uuid);
        ProtocolManager manager = ProtocolLibrary.getProtocolManager();
        Location location = player.getLocation().add(0, -5, 0);
        BlockPosition position = new BlockPosition(location.getBlockX(), location.getBlockY(), location.getBlockZ());

        player.sendBlockChange(location, Material.OAK_SIGN.createBlockData());
        player.sendSignChange(location, lines.toArray(new String[0]));

        manager.addPacketListener(new PacketAdapter(plugin, PacketType.Play.Client.UPDATE_SIGN) {
            @Override
            public void onPacketReceiving(PacketEvent event) {
                if (!event.getPlayer().getUniqueId().equals(uuid)) return;
                manager.removePacketListener(this);
                List<String> typed = Arrays.asList(event.getPacket().getStringArrays().read(0));
                Bukkit.getScheduler().runTask(plugin, () -> {
                    player.sendBlockChange(location, location.getBlock().getBlockData());
                    action.onSignClose(new SignCompletedEvent(player, typed));
                });
            }
        });

        PacketContainer openSign = manager.createPacket(PacketType.Play.Server.OPEN_SIGN_EDITOR);
        openSign.getBlockPositionModifier().write(0, position);
        // The front side of the sign is edited.
        openSign.getBooleans().write(0, true);
        manager.sendServerPacket(player, openSign);
    }

    public static final class Builder {
        private List<String> lines;
        private SignCompleteHandler action;
        private UUID uuid;
        private Plugin plugin;

        private Builder() {
        }

        public Builder withLines(List<String> lines) {
            this.lines = lines;
            return this;
        }

        public Builder action(SignCompleteHandler action) {
            this.action = action;
            return this;
        }

        public Builder uuid(UUID uuid) {
            this.uuid = uuid;
            return this;
        }

        public Builder plugin(Plugin plugin) {
            this.plugin = plugin;
            return this;
        }

        public SignGui build() {
            return new SignGui(lines, action, uuid, plugin);
        }
    }
}
