package prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * A Base Shared Prefs class implementing the basic lookup functionality.
 */
public abstract class PrefsStore extends PreferenceStore {

    public SharedPreferences prefs;

    /**
     * Accept the application context and the reference name of the file holding the shared prefs.
     * The file is opened in private mode, so it can only be read or written to (or updated)
     * from within the calling application.
     *
     * @param applicationContext The calling Application's context.
     * @param fileName           Unique file name for this Application context.
     */
    public PrefsStore(Context applicationContext, String fileName) {
        prefs = applicationContext.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        preferences = prefs;
    }

    /**
     * Each getter uses only the first default passed. With none, getInt falls back to 0, getString
     * to "" and getBoolean to true.
     */
    public int getInt(String key, Integer... DefValue) {
        return DefValue.length > 0 ? prefs.getInt(key, DefValue[0]) : prefs.getInt(key, 0);
    }

    public String getString(String key, String... DefValue) {
        return DefValue.length > 0 ? prefs.getString(key, DefValue[0]) : prefs.getString(key, "");
    }

    public boolean getBoolean(String key, Boolean... DefValue) {
        return DefValue.length > 0 ? prefs.getBoolean(key, DefValue[0]) : prefs.getBoolean(key, true);
    }

}
