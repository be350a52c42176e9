package prefs;

import android.content.SharedPreferences;

/**
 * The store as the cleaner names it: PrefsStore extends it, so preferences is PrefsStore's prefs.
 * Like PrefsStore's getters, getLong uses only the first default passed, else 0.
 */
public abstract class PreferenceStore {

    public SharedPreferences preferences;

    public long getLong(String key, Long... DefValue) {
        return DefValue.length > 0 ? preferences.getLong(key, DefValue[0]) : preferences.getLong(key, 0L);
    }

    public long getLongInto(String key, Long[] DefValue) {
        return getLong(key, DefValue);
    }
}
