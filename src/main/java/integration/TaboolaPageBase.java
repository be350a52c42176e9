/*
 * Holds the shared collaborators of a page, a view id taken from the current time, and soft
 * references to the widgets created for the page. The constructor stores the collaborators and
 * assigns the first id. clearAllWidgets clears every widget still reachable and starts a fresh
 * list.
 */
package integration;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.List;

import config.ConfigManager;
import monitor.MonitorHelper;

public abstract class TaboolaPageBase {

    public com.taboola.android.global_components.network.TBLNetworkManager mTBLNetworkManager;
    public ConfigManager mTBLConfigManager;
    public String mPageViewId;
    public com.taboola.android.global_components.advertisingid.TBLAdvertisingIdInfo mTBLAdvertisingIdInfo;
    /**
     * Soft references let the collector reclaim widgets under memory pressure; entries cleared
     * that way are skipped when clearing.
     */
    public List<SoftReference<ClearableWidget>> mCreatedWidgets;
    public MonitorHelper mTBLMonitorHelper;

    public TaboolaPageBase(com.taboola.android.global_components.network.TBLNetworkManager networkManager, ConfigManager configManager,
                              com.taboola.android.global_components.advertisingid.TBLAdvertisingIdInfo tblAdvertisingIdInfo,
                              MonitorHelper monitorHelper) {
        mCreatedWidgets = new ArrayList<>();
        mTBLNetworkManager = networkManager;
        mTBLConfigManager = configManager;
        mTBLAdvertisingIdInfo = tblAdvertisingIdInfo;
        mTBLMonitorHelper = monitorHelper;
        assignNewViewId();
    }

    public void assignNewViewId() {
        // Ids are decimal millisecond counts, so two calls in the same millisecond give equal ids.
        mPageViewId = Long.toString(System.currentTimeMillis());
    }

    // clears all the widgets created by this page
    public void clearAllWidgets() {
        // only widgets whose soft references are still alive get cleared
        for (SoftReference<ClearableWidget> item : mCreatedWidgets) {
            if (item != null) {
                ClearableWidget widget = item.get();
                if (widget != null) {
                    widget.clear();
                }
            }
        }
        // A new list replaces the old one, so a list obtained earlier from getCreatedWidgets no
        // longer feeds this page.
        mCreatedWidgets = new ArrayList<>();
    }
    public List<SoftReference<ClearableWidget>> getCreatedWidgets() {
        return mCreatedWidgets;
    }
}
