package prefs;

/**
 * The cleaner's name for AppPrefs.instance, the app's one store.
 */
public final class AppPreferences {

    public static AppPrefs getInstance() {
        return AppPrefs.instance;
    }

    public static AppPrefs junkPrefs() {
        return AppPrefs.instance;
    }
}
