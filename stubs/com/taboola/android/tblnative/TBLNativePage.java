// Stand-in for the Taboola SDK's native page, which no registry serves: a page of native recommendations on
// integration.TaboolaPageBase, the page base copied into the project.
package com.taboola.android.tblnative;

import com.taboola.android.TBLPublisherInfo;
import com.taboola.android.global_components.advertisingid.TBLAdvertisingIdInfo;
import com.taboola.android.global_components.network.TBLNetworkManager;

import java.util.HashMap;
import java.util.Map;

import config.ConfigManager;
import integration.TaboolaPageBase;
import monitor.MonitorHelper;

/**
 * This stub only stores the page's settings. Unlike the SDK's native page, nothing here builds
 * units or requests recommendations.
 */
public class TBLNativePage extends TaboolaPageBase {

    public final TBLPublisherInfo publisherInfo;
    public String sourceType;
    public String pageUrl;
    public final Map<String, String> extraProperties = new HashMap<>();

    public TBLNativePage(TBLNetworkManager networkManager, ConfigManager configManager, MonitorHelper monitorHelper,
                         TBLPublisherInfo publisherInfo, TBLAdvertisingIdInfo advertisingIdInfo) {
        super(networkManager, configManager, advertisingIdInfo, monitorHelper);
        this.publisherInfo = publisherInfo;
    }

    public TBLNativePage setSourceType(String sourceType) {
        this.sourceType = sourceType;
        return this;
    }

    public TBLNativePage setPageUrl(String pageUrl) {
        this.pageUrl = pageUrl;
        return this;
    }

    public TBLNativePage setPageExtraProperties(Map<String, String> properties) {
        extraProperties.putAll(properties);
        return this;
    }
}
