package recs;

import android.content.Context;

import utils.PrefsHelper;
import core.AppContextHolder;

/**
 * Looks up stored values by key, using the context instance provided by
 * AppContextHolder.
 */
public class ResourceLookup {

    public static final Object lock = new Object(); //lock this class while lookup is being performed

    /**
     * Read once, when the class initializes, so a later change to the holder's context is not seen
     * here.
     */
    public static Context appContext = AppContextHolder.getInstance().context;

    /**
     * Looks up the value stored under the given key.
     *
     * @return the value found for the key.
     */
    public static String lookup(String key) {
        synchronized (lock) { //only one lookup at a time

            String result = PrefsHelper.getString(appContext, key, null);
            return result;
        }

    }
}
