// Stand-in for the Bukkit API type org.bukkit.plugin.ServicesManager: only service look-up.
package org.bukkit.plugin;

public interface ServicesManager {
    <T> RegisteredServiceProvider<T> getRegistration(Class<T> service);
}
