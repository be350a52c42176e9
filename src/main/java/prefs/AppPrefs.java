package prefs;

import android.content.Context;

public class AppPrefs extends PrefsStore {

    /**
     * This class never assigns it, so it stays null until a caller sets it.
     */
    public static AppPrefs instance;

    public AppPrefs(Context applicationContext, String fileName) {
        super(applicationContext, fileName);
    }
}
