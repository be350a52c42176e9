/*
 * Writes one int preference with commit, which saves synchronously and blocks until written.
 */
package proxy;

import android.content.SharedPreferences;

public final class PrefsUtil {

    public static void putInt(SharedPreferences prefs, String key, int value) {
        prefs.edit().putInt(key, value).commit();
    }
}
