package stats.schedule;

import android.content.ComponentName;

import androidx.browser.customtabs.CustomTabsClient;

/**
 *  Receives connect and disconnect events of a custom tabs service.
 */
public interface ServiceConnectionListener {
    /**
     * Called with the connected component and a client for it.
     */
    void onConnected(ComponentName name, CustomTabsClient client);
    void onDisconnected(ComponentName name);
}
