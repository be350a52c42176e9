// Stand-in for the Taboola SDK's config-map reader, which no served package holds: reads typed values from a map
// of config strings, answering the default when the key is absent or its value does not parse.
package utils;

import java.util.Map;

public final class ConfigReader {

    public static String getString(Map<String, String> config, String key, String defaultValue) {
        String value = config == null ? null : config.get(key);
        return value == null ? defaultValue : value;
    }

    public static boolean getBoolean(Map<String, String> config, String key, boolean defaultValue) {
        String value = getString(config, key, null);
        return value == null ? defaultValue : Boolean.parseBoolean(value);
    }

    public static int readInt(Map<String, String> config, String key, int defaultValue) {
        try {
            return Integer.parseInt(getString(config, key, String.valueOf(defaultValue)).trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }
}
