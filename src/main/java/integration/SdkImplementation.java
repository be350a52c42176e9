/*
 * Implements the SDK entry interface by building one set of shared components and handing them to
 * page objects and event reporting. internalGlobalInit must run first: it creates the advertising
 * id, network manager, events manager, exception handler, config manager and monitor, in that
 * order, and then decides whether to start FSD scheduling. init supplies the publisher info used
 * by pages and events. setGlobalExtraProperties sends each key to the lazily created UrlConfig,
 * the exception handler, the events manager, or the generic extraProperties map that every page
 * receives. The getters return null until these init calls have run.
 */
package integration;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.bumptech.glide.f_2;
import com.taboola.android.ITBLImpl;
import com.taboola.android.TBLClassicPage;
import com.taboola.android.TBLPublisherInfo;
import com.taboola.android.global_components.advertisingid.TBLAdvertisingIdInfo;
import com.taboola.android.global_components.eventsmanager.TBLSessionInfo;
import com.taboola.android.global_components.eventsmanager.events.TBLEvent;
import com.taboola.android.global_components.eventsmanager.events.TBLMobileEvent;
import com.taboola.android.global_components.fsd.a_2;
import com.taboola.android.global_components.gueh.TBLExceptionHandler;
import com.taboola.android.global_components.gueh.TBLGlobalUncaughtExceptionHandler;
import com.taboola.android.global_components.network.TBLNetworkManager;
import com.taboola.android.tblnative.TBLNativePage;
import com.taboola.android.tblweb.TBLWebPage;
import com.taboola.android.utils.TBLOnClickHelper;
import com.taboola.android.utils.TBLSdkDetailsHelper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import config.ConfigManager;
import core.AppContextHolder;
import crashes.GlobalExceptionHandler;
import events.EventsBatch;
import events.EventsManager;
import events.EventsQueue;
import monitor.MonitorHelper;
import recs.UrlConfig;
import stats.schedule.FsdScheduler;
import utils.ConfigReader;
import utils.JsonMapParser;
import utils.LogUtil;
import utils.PrefsHelper;

public class SdkImplementation implements ITBLImpl {

    public Context context;
    public EventsManager eventsManager;
    public TBLGlobalUncaughtExceptionHandler exceptionHandler;
    public MonitorHelper monitorHelper;
    /**
     * Holds every key that setGlobalExtraProperties does not route elsewhere; all three page
     * factories pass it to the pages they build.
     */
    public HashMap<String, String> extraProperties = new HashMap<>();
    public TBLPublisherInfo publisherInfo;
    public TBLNetworkManager networkManager;
    public TBLAdvertisingIdInfo advertisingIdInfo;
    public ConfigManager configManager;
    /**
     * Set only when internalGlobalInit enables FSD, so getFsdManager returns null on any other
     * path.
     */
    public a_2 fsdManager;
    /**
     * Stays null until initNativeGlobalEPs runs, which happens on first use by a getter, the
     * native page factory or a routed property.
     */
    public UrlConfig nativeGlobalEPs;

    public SdkImplementation() {
        LogUtil.debug("h", "TaboolaImpl constructed.");
    }

    @Override
    public TBLAdvertisingIdInfo getAdvertisingIdInfo() {
        return advertisingIdInfo;
    }

    @Override
    public TBLClassicPage getClassicPage(String pageUrl, String pageType) {
        // Builds a new page on each call and reloads configuration first; publisherInfo is null
        // here if init has not been called yet.
        return new TBLClassicPage(networkManager, loadAndGetConfigManager(), publisherInfo, advertisingIdInfo, monitorHelper)
                .setPageUrl(pageUrl).setPageType(pageType).setPageExtraProperties(extraProperties);
    }

    @Override
    public EventsManager getEventsManager() {
        return eventsManager;
    }

    @Override
    public a_2 getFsdManager() {
        return fsdManager;
    }

    @Override
    public TBLGlobalUncaughtExceptionHandler getGlobalExceptionHandler() {
        return exceptionHandler;
    }

    @Override
    public TBLGlobalUncaughtExceptionHandler getGuehImpl(TBLNetworkManager tBLNetworkManager, Context context) {
        // Creates a new handler on every call; internalGlobalInit keeps the one it receives as
        // exceptionHandler, which the routing and registration methods use.
        TBLGlobalUncaughtExceptionHandler mGlobalExceptionHandler = new GlobalExceptionHandler(tBLNetworkManager, context);
        mGlobalExceptionHandler.a();
        return mGlobalExceptionHandler;
    }

    @Override
    public int getImplementationId() {
        return 0;
    }

    @Override
    public MonitorHelper getMonitorHelper() {
        return monitorHelper;
    }

    @Override
    public UrlConfig getNativeGlobalEPs() {
        // Creating the config on demand means this getter never returns null.
        initNativeGlobalEPs();
        return nativeGlobalEPs;
    }

    @Override
    public TBLNativePage getNativePage(String sourceType, String pageUrl) {
        initNativeGlobalEPs();
        return new TBLNativePage(networkManager, loadAndGetConfigManager(), monitorHelper, publisherInfo, advertisingIdInfo)
                .setSourceType(sourceType)
                .setPageUrl(pageUrl)
                .setPageExtraProperties(extraProperties);
    }

    @Override
    public TBLNetworkManager getNetworkManager() {
        return networkManager;
    }

    @Override
    public TBLPublisherInfo getPublisherInfo() {
        return publisherInfo;
    }

    @Override
    public TBLWebPage getWebPage() {
        return new TBLWebPage(networkManager, loadAndGetConfigManager(), advertisingIdInfo, monitorHelper, false)
                .setPageExtraProperties(extraProperties);
    }

    @Override
    public void init(TBLPublisherInfo publisherInfo) {
        this.publisherInfo = publisherInfo;
    }

    @Override
    public void internalGlobalInit(Context context) {
        LogUtil.debug("h", "TaboolaImpl | init called..");
        this.context = context;
        // The construction order matters: the events manager and exception handler both need the
        // network manager, and the config manager needs all three.
        this.advertisingIdInfo = new TBLAdvertisingIdInfo(context);
        this.networkManager = new TBLNetworkManager(context);
        this.eventsManager = new EventsManager(context, this.networkManager);
        exceptionHandler = getGuehImpl(networkManager, context);
        this.configManager = new ConfigManager(this.networkManager, exceptionHandler, this.eventsManager);
        monitorHelper = new MonitorHelper();
        Context context2 = this.context;
        ConfigManager configManager = this.configManager;
        // Configuration is loaded before the fsdConfig string is read from it.
        configManager.load();
        HashMap<String, String> fsdConfig = JsonMapParser.toMap(configManager.getString(null, "fsdConfig", null));
        // Decides whether FSD may run on this device
        boolean fsdEnabled = false;
        // The "ks" key defaults to true, so when fsdConfig lacks it, or the config is missing, FSD
        // scheduling is cancelled and FSD stays off.
        if (ConfigReader.getBoolean(fsdConfig, "ks", true)) {
            FsdScheduler.cancel(context2);
        } else if (context2 != null && Build.VERSION.SDK_INT < 29 && TBLOnClickHelper.areChromeCustomTabsSupported(context2)) {
            // Once an earlier run has activated FSD, this run turns it on at once, without the
            // monthly check.
            if (PrefsHelper.getBoolean(context2, "fsdActive", false)) {
                fsdEnabled = true;
            } else {
                // A value of -1 means no earlier attempt was recorded, so monthPassed stays true
                // and activation is tried right away.
                long fsdTimestamp = PrefsHelper.getLong(context2, "fsdTs", -1L);
                boolean monthPassed = true;
                if (fsdTimestamp != -1L) {
                    Calendar now = Calendar.getInstance();
                    Calendar nextAttempt = Calendar.getInstance();
                    nextAttempt.setTimeInMillis(fsdTimestamp);
                    nextAttempt.add(Calendar.MONTH, 1);
                    // A retry is allowed once a full calendar month has passed since the stored
                    // attempt; for example, an attempt 20 days ago gives false and one 40 days ago
                    // gives true.
                    monthPassed = now.getTimeInMillis() >= nextAttempt.getTimeInMillis();
                }
                if (monthPassed) {
                    try {
                        String fsdPackage = a_2.h(context2);
                        // A non-empty result that differs from this app's package only records the
                        // attempt time, which delays the next try by a month; an empty result, or
                        // this app's own package, goes on to enable the alias activity.
                        if (!TextUtils.isEmpty(fsdPackage)
                                && !TBLSdkDetailsHelper.getPackageInfo(context2).packageName.equals(fsdPackage)) {
                            PrefsHelper.putLong(context2, "fsdTs", System.currentTimeMillis());
                        } else {
                            try {
                                // DONT_KILL_APP enables the alias activity without stopping the
                                // running process.
                                context2.getPackageManager().setComponentEnabledSetting(
                                        new ComponentName(context2.getPackageName(), "com.taboola.android.FSDAliasActivity"),
                                        PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
                            } catch (Exception e) {
                                LogUtil.debug("a", e.getMessage());
                                // The rethrow lands in the outer catch, so neither fsdActive nor
                                // fsdTs is written and the next init tries again.
                                throw new Exception(e);
                            }
                            // Persisting this flag makes later inits take the fsdActive shortcut
                            // above.
                            PrefsHelper.putBoolean(context2, "fsdActive", true);
                            fsdEnabled = true;
                        }
                    } catch (Exception e) {
                        // FSD stays disabled when it cannot be activated
                    }
                }
            }
        }
        if (fsdEnabled) {
            this.fsdManager = new a_2(this.networkManager);
            a_2 fsdManager = this.fsdManager;
            Objects.requireNonNull(fsdManager);
            try {
                if (fsdManager.c == null) {
                    fsdManager.c = new FsdScheduler();
                }
                // When f(true) returns true, scheduling is cancelled on the manager's context, if
                // it has one, and the method ends without scheduling.
                if (fsdManager.f(true)) {
                    LogUtil.debug("a", "FSD Kill switch is active.");
                    Context context3 = fsdManager.b;
                    if (context3 != null) {
                        FsdScheduler.cancel(context3);
                        return;
                    }
                    return;
                }
                String b = ConfigReader.getString(fsdManager.g, "resetssp", null);
                // The reset runs only when a resetssp value is present and differs from the stored
                // one, which defaults to ""; for example, stored "" and config "2" resets the
                // counters and stores "2", and a later init with "2" skips the reset.
                if ((b == null || b.equals(PrefsHelper.getString(AppContextHolder.getInstance().context, "fsdResetSharedPrefValue", ""))) ? false : true) {
                    Context context4 = AppContextHolder.getInstance().context;
                    PrefsHelper.putLong(context4, "fsdNext", 0L);
                    PrefsHelper.putLong(context4, "fsdFail", 0L);
                    PrefsHelper.putLong(context4, "fsdSucc", 0L);
                    String b2 = ConfigReader.getString(fsdManager.g, "resetssp", null);
                    if (b2 != null) {
                        PrefsHelper.putString(context4, "fsdResetSharedPrefValue", b2);
                    }
                }
                // Any exception in this block is logged and not rethrown, so internalGlobalInit
                // always completes even if scheduling fails.
                fsdManager.c.schedule2(AppContextHolder.getInstance().context);
            } catch (Exception e) {
                LogUtil.logException("a", "FSDManager: " + e.getMessage(), e);
            }
        }
    }

    @Override
    public boolean isKillSwitchEnabled(String unitKey) {
        ConfigManager configManager = this.configManager;
        if (configManager != null) {
            // Before internalGlobalInit runs, configManager is null and every unit reports false;
            // after that, the per-unit "killSwitch" value decides, defaulting to false.
            return configManager.getBoolean(unitKey, "killSwitch", false);
        }
        return false;
    }

    @Override
    public ConfigManager loadAndGetConfigManager() {
        // Requires internalGlobalInit to have run, because configManager is null until then; every
        // page factory goes through here, so each page build reloads configuration.
        this.configManager.load();
        return this.configManager;
    }

    @Override
    public void registerTaboolaExceptionHandler(TBLExceptionHandler tBLExceptionHandler) {
        TBLGlobalUncaughtExceptionHandler tBLGlobalUncaughtExceptionHandler = this.exceptionHandler;
        // A handler registered before internalGlobalInit is only logged and not kept, so callers
        // must register after init.
        if (tBLGlobalUncaughtExceptionHandler != null) {
            tBLGlobalUncaughtExceptionHandler.d.add(tBLExceptionHandler);
        } else {
            LogUtil.debug("h", "registerTaboolaExceptionHandler | not registering handler, mGlobalExceptionHandler is null.");
        }
    }

    @Override
    public void reportTaboolaEvent(TBLSessionInfo tBLSessionInfo, TBLEvent... tBLEventArr) {
        // Uses the publisher info stored by init, which is null until init has been called.
        reportTaboolaEvent(this.publisherInfo, tBLSessionInfo, tBLEventArr);
    }

    @Override
    public void setGlobalExtraProperties(@NonNull Map<String, String> map) {
        // A null or empty map leaves every setting unchanged.
        if (map != null && !map.isEmpty()) {
            for (String str : map.keySet()) {
                String str2 = map.get(str);
                // Each key becomes a case index through the f_2 calls; the indexes without a case,
                // such as 4, 6, 11 to 14, 17 and 18, fall to default and store the raw pair in
                // extraProperties.
                switch (f_2.d(f_2.j(str))) {
                    case 0:
                        initNativeGlobalEPs();
                        // Boolean.parseBoolean yields true only for "true" in any letter case, so
                        // values such as "yes", "1" or null give false.
                        this.nativeGlobalEPs.flagA = this.configManager.resolveBoolean(str, Boolean.parseBoolean(str2));
                        break;
                    case 1:
                        initNativeGlobalEPs();
                        this.nativeGlobalEPs.flagB = this.configManager.resolveBoolean(str, Boolean.parseBoolean(str2));
                        break;
                    case 2:
                        initNativeGlobalEPs();
                        this.nativeGlobalEPs.flagC = this.configManager.resolveBoolean(str, Boolean.parseBoolean(str2));
                        break;
                    case 3:
                        initNativeGlobalEPs();
                        this.nativeGlobalEPs.flagD = this.configManager.resolveBoolean(str, Boolean.parseBoolean(str2));
                        break;
                    case 5:
                        initNativeGlobalEPs();
                        String resolvedValue = this.configManager.resolveString(str, str2);
                        Map<String, String> parseApiParams = this.nativeGlobalEPs.parseApiParams(resolvedValue);
                        Map<String, String> parseApiParams2 = this.nativeGlobalEPs.parseApiParams(str2);
                        // putAll runs last, so entries from the resolved value win on shared keys;
                        // for example, raw {a=1,b=2} and resolved {b=3} give {a=1,b=3}. The result
                        // replaces extraParams instead of merging with earlier values.
                        parseApiParams2.putAll(parseApiParams);
                        this.nativeGlobalEPs.extraParams = parseApiParams2;
                        break;
                    case 7:
                        initNativeGlobalEPs();
                        this.nativeGlobalEPs.flagE = this.configManager.resolveBoolean(str, Boolean.parseBoolean(str2));
                        break;
                    case 8:
                        initNativeGlobalEPs();
                        this.nativeGlobalEPs.host = this.configManager.resolveString(str, str2);
                        break;
                    case 9:
                        initNativeGlobalEPs();
                        this.nativeGlobalEPs.setHostOverride(this.configManager.resolveString(str, str2));
                        break;
                    case 10:
                        TBLGlobalUncaughtExceptionHandler tBLGlobalUncaughtExceptionHandler = this.exceptionHandler;
                        if (tBLGlobalUncaughtExceptionHandler != null) {
                            // The config value "setGUEH" is read with the raw value as default;
                            // before init, the value is logged as an error and dropped.
                            tBLGlobalUncaughtExceptionHandler.b(this.configManager.getBoolean(null, "setGUEH", Boolean.parseBoolean(str2)));
                            break;
                        } else {
                            LogUtil.error("h", "Trying to enable/disable GUEH before initialization. mGlobalExceptionHandler = null.");
                            break;
                        }
                    case 15:
                        if (this.eventsManager != null) {
                            EventsManager eventsManager1 = this.eventsManager;
                            boolean enabled = this.configManager.getBoolean(null, "eventsManagerEnable", Boolean.parseBoolean(str2));
                            // The flag is written under the manager's lock, the same lock
                            // reportTaboolaEvent holds while it reads the flag. Before init,
                            // eventsManager is null and the value is ignored without a log line.
                            synchronized (eventsManager1) {
                                eventsManager1.enabled = enabled;
                            }
                        }
                        break;
                    case 16:
                        if (this.eventsManager != null) {
                            EventsManager eventsManager2 = this.eventsManager;
                            ConfigManager configManager2 = this.configManager;
                            // A value that is not numeric throws NumberFormatException out of this
                            // method, and the remaining keys are not processed.
                            int parseInt = Integer.parseInt(str2);
                            Objects.requireNonNull(configManager2);
                            int intValue = Integer.valueOf(configManager2.getString(null, "eventsManagerMaxQueue", String.valueOf(parseInt)));
                            synchronized (eventsManager2) {
                                if (eventsManager2.queue != null) {
                                    // The limit is a static field shared by all EventsQueue
                                    // instances, set only when this manager has a queue; for
                                    // example, "100" with no config override gives 100.
                                    EventsQueue.maxQueueSize = intValue;
                                }
                            }
                            break;
                        }
                        break;
                    case 19:
                        initNativeGlobalEPs();
                        this.nativeGlobalEPs.flagF = this.configManager.resolveBoolean(str, Boolean.parseBoolean(str2));
                        break;
                    default:
                        this.extraProperties.put(str, str2);
                        break;
                }
            }
        }
    }

    @Override
    public void setLogLevel(int logLevel) {
        if (this.monitorHelper.isEnabled().booleanValue()) {
            // While monitoring is enabled, level 3 replaces whatever the caller passed.
            logLevel = 3;
        }
        LogUtil.setLogLevel(logLevel);
    }

    @Override
    public void reportTaboolaEvent(TBLPublisherInfo tBLPublisherInfo, TBLSessionInfo tBLSessionInfo, TBLEvent... tBLEventArr) {
        // A null array is ignored, and entries that are not TBLMobileEvent are logged and dropped;
        // if none are left, nothing is reported.
        if (tBLEventArr != null) {
            ArrayList arrayList = new ArrayList();
            for (TBLEvent tBLEvent : tBLEventArr) {
                if (tBLEvent instanceof TBLMobileEvent) {
                    arrayList.add((TBLMobileEvent) tBLEvent);
                } else {
                    LogUtil.error("h", "Taboola event type is unrecognizable.");
                }
            }
            if (!arrayList.isEmpty()) {
                EventsManager eventsManager2 = this.eventsManager;
                TBLMobileEvent[] tBLMobileEventArr = (TBLMobileEvent[]) arrayList.toArray(new TBLMobileEvent[0]);
                // Requires internalGlobalInit to have run, since the lock is taken on
                // eventsManager. While the manager is disabled, events are dropped without a log
                // line.
                synchronized (eventsManager2) {
                    if (eventsManager2.enabled) {
                        if (tBLPublisherInfo == null) {
                            LogUtil.error("c", "Cannot report events, publisherInfo is null. Did you call Taboola.init()?");
                        } else {
                            eventsManager2.sessionManager.runWithSession(tBLPublisherInfo, tBLSessionInfo, new EventsBatch(eventsManager2, tBLMobileEventArr, tBLPublisherInfo));
                        }
                    }
                }
            }
        }
    }

    public final void initNativeGlobalEPs() {
        if (this.nativeGlobalEPs == null) {
            this.nativeGlobalEPs = new UrlConfig();
        }
    }
}
