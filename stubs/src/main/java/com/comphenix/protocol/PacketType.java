// Stand-in for the ProtocolLib type com.comphenix.protocol.PacketType: only the two sign packets.
package com.comphenix.protocol;

public class PacketType {
    private final String name;

    private PacketType(String name) { this.name = name; }
    @Override
    public String toString() { return name; }

    public static class Play {
        public static class Server {
            public static final PacketType OPEN_SIGN_EDITOR = new PacketType("Play.Server.OPEN_SIGN_EDITOR");
        }

        public static class Client {
            public static final PacketType UPDATE_SIGN = new PacketType("Play.Client.UPDATE_SIGN");
        }
    }
}
