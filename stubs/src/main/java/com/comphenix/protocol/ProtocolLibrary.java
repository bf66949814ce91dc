// Stand-in for the ProtocolLib type com.comphenix.protocol.ProtocolLibrary: access to the ProtocolManager.
package com.comphenix.protocol;

public class ProtocolLibrary {
    private static ProtocolManager manager;

    public static ProtocolManager getProtocolManager() { return manager; }

    /** Stand-in only: set by the stand-in ProtocolLib plugin when it is enabled (null when disabled). */
    public static void setProtocolManager(ProtocolManager value) { manager = value; }
}
