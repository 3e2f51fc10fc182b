/* Stand-in for Bukkit's FileConfiguration: flat keys and their values. */
package org.bukkit.configuration.file;

import java.util.HashMap;
import java.util.Map;

public abstract class FileConfiguration {

    /**
     * Dotted paths find no nested keys, unlike Bukkit.
     */
    protected final Map<String, Object> values = new HashMap<>();

    public String getString(String path) {
        return values.containsKey(path) ? String.valueOf(values.get(path)) : null;
    }

    public int getInt(String path) {
        Object value = values.get(path);
        return value instanceof Number ? ((Number) value).intValue() : 0;
    }
}
