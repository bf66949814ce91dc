// Stand-in for the Bukkit API type org.bukkit.configuration.file.FileConfiguration: values kept in nested
// maps addressed by dot-separated paths, with optional defaults.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import org.bukkit.configuration.InvalidConfigurationException;

public abstract class FileConfiguration {
    protected final Map<String, Object> values = new LinkedHashMap<>();
    private FileConfiguration defaults;

    /**
     * A path naming a nested section gives the raw map here, where Bukkit returns a
     * ConfigurationSection.
     */
    public Object get(String path) {
        Object v = find(values, path);
        return v == null && defaults != null ? defaults.get(path) : v;
    }

    public String getString(String path) {
        Object v = get(path);
        return v == null ? null : v.toString();
    }

    /**
     * A set value that is not a number gives 0 here, where Bukkit returns the default's number
     * instead.
     */
    public int getInt(String path) { return get(path) instanceof Number n ? n.intValue() : 0; }
    public double getDouble(String path) { return get(path) instanceof Number n ? n.doubleValue() : 0; }
    public boolean getBoolean(String path) { return getBoolean(path, false); }
    public boolean getBoolean(String path, boolean def) { return get(path) instanceof Boolean b ? b : def; }
    public List<?> getList(String path) { return get(path) instanceof List<?> l ? l : null; }

    public List<Double> getDoubleList(String path) {
        List<Double> out = new ArrayList<>();
        for (Number n : numbers(path, Double::valueOf)) out.add(n.doubleValue());
        return out;
    }

    public List<Integer> getIntegerList(String path) {
        List<Integer> out = new ArrayList<>();
        for (Number n : numbers(path, Integer::valueOf)) out.add(n.intValue());
        return out;
    }

    /** Set here, or in the defaults when they are copied. */
    public boolean isSet(String path) {
        return find(values, path) != null || (options().copyDefaults() && defaults != null && defaults.isSet(path));
    }

    @SuppressWarnings("unchecked")
    public void set(String path, Object value) {
        String[] keys = path.split("\\.");
        Map<String, Object> map = values;
        for (int i = 0; i < keys.length - 1; i++) {
            Object next = map.get(keys[i]);
            if (!(next instanceof Map)) {
                if (value == null) return;
                next = new LinkedHashMap<String, Object>();
                map.put(keys[i], next);
            }
            map = (Map<String, Object>) next;
        }
        if (value == null) map.remove(keys[keys.length - 1]);
        else map.put(keys[keys.length - 1], value);
    }

    public void addDefault(String path, Object value) {
        if (defaults == null) defaults = new YamlConfiguration();
        defaults.set(path, value);
    }

    /** Stand-in only: the configuration consulted for paths not set here. */
    public void setDefaults(FileConfiguration defaults) { this.defaults = defaults; }

    public abstract FileConfigurationOptions options();

    public void save(File file) throws IOException {
        File parent = file.getAbsoluteFile().getParentFile();
        if (parent != null) parent.mkdirs();
        Files.writeString(file.toPath(), saveToString(), StandardCharsets.UTF_8);
    }

    public void load(File file) throws IOException, InvalidConfigurationException {
        loadFromString(Files.readString(file.toPath(), StandardCharsets.UTF_8));
    }

    public abstract String saveToString();

    public abstract void loadFromString(String contents) throws InvalidConfigurationException;

    /** The values to write: the defaults merged under the values when they are copied. */
    protected Map<String, Object> valuesToSave() {
        return options().copyDefaults() && defaults != null ? merge(defaults.valuesToSave(), values) : values;
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> merge(Map<String, Object> under, Map<String, Object> over) {
        Map<String, Object> out = new LinkedHashMap<>(under);
        over.forEach((k, v) -> out.put(k, v instanceof Map && out.get(k) instanceof Map
                ? merge((Map<String, Object>) out.get(k), (Map<String, Object>) v) : v));
        return out;
    }

    private static Object find(Map<String, Object> map, String path) {
        Object v = map;
        for (String key : path.split("\\.")) {
            if (!(v instanceof Map<?, ?> m)) return null;
            v = m.get(key);
        }
        return v;
    }

    private List<Number> numbers(String path, Function<String, Number> parse) {
        List<Number> out = new ArrayList<>();
        List<?> list = getList(path);
        if (list == null) return out;
        for (Object o : list) {
            if (o instanceof Number n) {
                out.add(n);
            } else if (o instanceof Character c) {
                out.add((int) c);
            } else if (o instanceof String s) {
                try {
                    out.add(parse.apply(s));
                } catch (NumberFormatException ignored) {
                    // not a number: skipped
                }
            }
        }
        return out;
    }
}
