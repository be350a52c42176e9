// Stand-in for the Taboola SDK's config manager, which no served package holds. The SDK's config comes from
// Taboola's server, which is not rebuilt, so load() finds none and every read answers the value the caller gives.
package config;

import com.taboola.android.global_components.gueh.TBLGlobalUncaughtExceptionHandler;
import com.taboola.android.global_components.network.TBLNetworkManager;

import events.EventsManager;

public class ConfigManager {

    public ConfigManager(TBLNetworkManager networkManager, TBLGlobalUncaughtExceptionHandler exceptionHandler,
                         EventsManager eventsManager) {
    }

    /** Loads the server config; there is none to load. */
    public void load() {
    }

    public String getString(String unitKey, String key, String defaultValue) {
        return defaultValue;
    }

    public boolean getBoolean(String unitKey, String key, boolean defaultValue) {
        return defaultValue;
    }

    public boolean resolveBoolean(String key, boolean value) {
        return getBoolean(null, key, value);
    }

    public String resolveString(String key, String value) {
        return getString(null, key, value);
    }
}
