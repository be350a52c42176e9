// Stand-in for the Taboola SDK's classic page, which no registry serves: it builds the page's units and keeps them
// on integration.TaboolaPageBase, the page base copied into the project.
package com.taboola.android;

import android.content.Context;

import com.taboola.android.global_components.advertisingid.TBLAdvertisingIdInfo;
import com.taboola.android.global_components.network.TBLNetworkManager;
import com.taboola.android.listeners.TBLClassicListener;

import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.Map;

import config.ConfigManager;
import integration.TaboolaPageBase;
import monitor.MonitorHelper;

public class TBLClassicPage extends TaboolaPageBase {

    public final TBLPublisherInfo publisherInfo;
    public final a_2 fetchQueue = new a_2();
    public String pageUrl;
    public String pageType;
    public final Map<String, String> extraProperties = new HashMap<>();

    public TBLClassicPage(TBLNetworkManager networkManager, ConfigManager configManager, TBLPublisherInfo publisherInfo,
                          TBLAdvertisingIdInfo advertisingIdInfo, MonitorHelper monitorHelper) {
        super(networkManager, configManager, advertisingIdInfo, monitorHelper);
        this.publisherInfo = publisherInfo;
    }

    public TBLClassicPage setPageUrl(String pageUrl) {
        this.pageUrl = pageUrl;
        return this;
    }

    public TBLClassicPage setPageType(String pageType) {
        this.pageType = pageType;
        return this;
    }

    public TBLClassicPage setPageExtraProperties(Map<String, String> properties) {
        extraProperties.putAll(properties);
        return this;
    }

    /**
     * The unit is only recorded on the page base and returned. Its fetchContent goes through
     * fetchQueue, which in this stub always reports onAdReceiveFail on the main thread, unlike the
     * SDK, which requests recommendations from Taboola's server.
     */
    public TBLClassicUnit build(Context context, String placement, String mode, int placementType,
                                TBLClassicListener listener) {
        TBLClassicUnit unit = new TBLClassicUnit(context, this, placement, mode, placementType, listener);
        getCreatedWidgets().add(new SoftReference<>(unit));
        return unit;
    }
}
