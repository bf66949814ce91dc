package net.mivania.pcbank.utils;

import java.util.regex.Pattern;

/**
 * Patterns shared by the plugin's text handling.
 */
public final class PatternUtils {

    /**
     * Finds a "key: value" entry of a YAML text, at the start of a line.
     */
    public static final Pattern YAML_ENTRY = Pattern.compile("(?m)^\\s*[^#\\s][^:]*:\\s*\\S");

    private PatternUtils() {
    }
}
