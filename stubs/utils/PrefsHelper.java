// Stand-in for the Taboola SDK's shared-preferences helper, which no served package holds: reads and writes the
// SDK's own preferences file.
package utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Set;

public final class PrefsHelper {

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("taboola_sdk", Context.MODE_PRIVATE);
    }

    public static boolean getBoolean(Context context, String key, boolean defaultValue) {
        return prefs(context).getBoolean(key, defaultValue);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }

    public static int getInt(Context context, String key, int defaultValue) {
        return prefs(context).getInt(key, defaultValue);
    }

    public static void putInt(Context context, String key, int value) {
        prefs(context).edit().putInt(key, value).apply();
    }

    public static long getLong(Context context, String key, long defaultValue) {
        return prefs(context).getLong(key, defaultValue);
    }

    public static void putLong(Context context, String key, long value) {
        prefs(context).edit().putLong(key, value).apply();
    }

    public static String getString(Context context, String key, String defaultValue) {
        return prefs(context).getString(key, defaultValue);
    }

    public static void putString(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    /** The FSD stats events that wait to be sent. */
    public static Set<String> getSet(Context context) {
        return prefs(context).getStringSet("fsdStats", new java.util.HashSet<>());
    }

    public static void putSet(Context context, Set<String> value) {
        prefs(context).edit().putStringSet("fsdStats", value).apply();
    }
}
