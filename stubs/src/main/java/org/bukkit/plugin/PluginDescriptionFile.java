// Stand-in for the Bukkit API type org.bukkit.plugin.PluginDescriptionFile: the parts of plugin.yml used here.
package org.bukkit.plugin;

import java.io.InputStream;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import org.yaml.snakeyaml.LoaderOptions;
import org.yaml.snakeyaml.Yaml;
import org.yaml.snakeyaml.constructor.SafeConstructor;

public final class PluginDescriptionFile {
    private final String name, version, main;
    private final Map<String, Map<String, Object>> commands = new LinkedHashMap<>();
    private final Set<String> defaultTrue = new LinkedHashSet<>();

    @SuppressWarnings("unchecked")
    public PluginDescriptionFile(InputStream stream) {
        Map<String, Object> yml = new Yaml(new SafeConstructor(new LoaderOptions())).load(stream);
        // A missing key gives the text "null"; Bukkit rejects a plugin.yml without name, version
        // or main.
        name = String.valueOf(yml.get("name"));
        version = String.valueOf(yml.get("version"));
        main = String.valueOf(yml.get("main"));
        if (yml.get("commands") instanceof Map<?, ?> cmds) {
            cmds.forEach((k, v) -> commands.put(String.valueOf(k),
                    v instanceof Map ? (Map<String, Object>) v : new LinkedHashMap<>()));
        }
        if (yml.get("permissions") instanceof Map<?, ?> perms) {
            perms.forEach((k, v) -> {
                // Only default true counts; Bukkit also reads op, not op and false.
                if (v instanceof Map<?, ?> p && "true".equals(String.valueOf(p.get("default")))) defaultTrue.add(String.valueOf(k));
            });
        }
    }

    public PluginDescriptionFile(String pluginName, String pluginVersion, String mainClass) {
        name = pluginName;
        version = pluginVersion;
        main = mainClass;
    }

    public String getName() { return name; }
    public String getVersion() { return version; }
    public String getMain() { return main; }
    public Map<String, Map<String, Object>> getCommands() { return commands; }

    /** Stand-in only: the permission nodes whose plugin.yml {@code default:} is true. */
    public Set<String> getPermissionsDefaultTrue() { return defaultTrue; }
}
