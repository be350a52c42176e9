package prefs;

import android.content.Context;
import android.content.SharedPreferences;

public class AppPrefs extends PrefsStore {

    /**
     * The app's one store, "browser_pref". BrowserApplication.onCreate sets it, and instance on the
     * same file beside it; SpUtils, SPUtils and AppPreferences read this same store.
     */
    public static SharedPreferences sharedPreferences;

    public static AppPrefs instance;

    public AppPrefs(Context applicationContext, String fileName) {
        super(applicationContext, fileName);
    }

    public static long getLong(String key, long defValue) {
        return sharedPreferences.getLong(key, defValue);
    }

    public static void putLong(String key, long value) {
        sharedPreferences.edit().putLong(key, value).apply();
    }
}
