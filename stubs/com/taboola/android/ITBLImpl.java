// Stand-in for the Taboola SDK's implementation interface, which no registry serves; integration.SdkImplementation
// (the SDK implementation copied into the project) implements it, and Taboola hands its calls on to it.
package com.taboola.android;

import android.content.Context;

import com.taboola.android.global_components.advertisingid.TBLAdvertisingIdInfo;
import com.taboola.android.global_components.eventsmanager.TBLSessionInfo;
import com.taboola.android.global_components.eventsmanager.events.TBLEvent;
import com.taboola.android.global_components.fsd.a_2;
import com.taboola.android.global_components.gueh.TBLExceptionHandler;
import com.taboola.android.global_components.gueh.TBLGlobalUncaughtExceptionHandler;
import com.taboola.android.global_components.network.TBLNetworkManager;
import com.taboola.android.tblnative.TBLNativePage;
import com.taboola.android.tblweb.TBLWebPage;

import java.util.Map;

import config.ConfigManager;
import events.EventsManager;
import monitor.MonitorHelper;
import recs.UrlConfig;

public interface ITBLImpl {
    TBLAdvertisingIdInfo getAdvertisingIdInfo();

    TBLClassicPage getClassicPage(String pageUrl, String pageType);

    EventsManager getEventsManager();

    a_2 getFsdManager();

    TBLGlobalUncaughtExceptionHandler getGlobalExceptionHandler();

    TBLGlobalUncaughtExceptionHandler getGuehImpl(TBLNetworkManager networkManager, Context context);

    int getImplementationId();

    MonitorHelper getMonitorHelper();

    UrlConfig getNativeGlobalEPs();

    TBLNativePage getNativePage(String sourceType, String pageUrl);

    TBLNetworkManager getNetworkManager();

    TBLPublisherInfo getPublisherInfo();

    TBLWebPage getWebPage();

    void init(TBLPublisherInfo publisherInfo);

    void internalGlobalInit(Context context);

    boolean isKillSwitchEnabled(String unitKey);

    ConfigManager loadAndGetConfigManager();

    void registerTaboolaExceptionHandler(TBLExceptionHandler handler);

    void reportTaboolaEvent(TBLSessionInfo sessionInfo, TBLEvent... events);

    void reportTaboolaEvent(TBLPublisherInfo publisherInfo, TBLSessionInfo sessionInfo, TBLEvent... events);

    void setGlobalExtraProperties(Map<String, String> properties);

    void setLogLevel(int logLevel);
}
