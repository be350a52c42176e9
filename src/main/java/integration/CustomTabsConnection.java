/*
 * Receives the Custom Tabs service connection callbacks on behalf of a CustomTabsHelper and keeps
 * that helper's client field current. On connect it stores the client and asks the browser to warm
 * up; on disconnect it clears the client, so the helper never holds a client from a dropped
 * connection.
 */
package integration;

import android.content.ComponentName;

import androidx.browser.customtabs.CustomTabsClient;
import androidx.browser.customtabs.CustomTabsServiceConnection;

import utils.LogUtil;

public class CustomTabsConnection extends CustomTabsServiceConnection {

    public final CustomTabsHelper helper;

    public CustomTabsConnection(CustomTabsHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onCustomTabsServiceConnected(ComponentName componentName, CustomTabsClient customTabsClient) {
        // Stored before the null check, so a null client also clears any earlier client held by
        // the helper.
        helper.client = customTabsClient;
        if (customTabsClient != null) {
            try {
                // A failed warm-up is only logged; the connection still counts as made and the
                // client stays stored.
                customTabsClient.warmup(0L);
            } catch (Exception ex) {
                LogUtil.error("c", "CustomTabs warmup issue: " + ex.getMessage());
            }
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName componentName) {
        helper.client = null;
    }
}
