package cleaner;

import android.app.Application;
import android.content.Context;

import ad.lifecycle.AdLifecycleBinder;

/**
 * What the cleaner and the other modules ask of the app: its Application and the ad binder.
 * app.holder.ApplicationHolder.instance holds the one the app sets in onCreate.
 */
public interface BaseApplication {

    AdLifecycleBinder getAdBinder();

    Application getApplication();

    default Context getContext() {
        return getApplication();
    }

    default Context getAppContext() {
        return getApplication();
    }
}
