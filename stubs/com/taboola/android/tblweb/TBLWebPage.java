// Stand-in for the Taboola SDK's web page, which no registry serves: a page of web-view recommendations on
// integration.TaboolaPageBase, the page base copied into the project.
package com.taboola.android.tblweb;

import com.taboola.android.global_components.advertisingid.TBLAdvertisingIdInfo;
import com.taboola.android.global_components.network.TBLNetworkManager;

import java.util.HashMap;
import java.util.Map;

import config.ConfigManager;
import integration.TaboolaPageBase;
import monitor.MonitorHelper;

public class TBLWebPage extends TaboolaPageBase {

    public final Map<String, String> extraProperties = new HashMap<>();

    public TBLWebPage(TBLNetworkManager networkManager, ConfigManager configManager,
                      TBLAdvertisingIdInfo advertisingIdInfo, MonitorHelper monitorHelper, boolean unused) {
        super(networkManager, configManager, advertisingIdInfo, monitorHelper);
    }

    public TBLWebPage setPageExtraProperties(Map<String, String> properties) {
        extraProperties.putAll(properties);
        return this;
    }
}
