/*
 * Sets up each process of the app when Android creates it. onCreate first stores the Application
 * and the "browser_pref" preferences in shared holders, because later steps read them, then
 * resolves the process name and wires the proxy layer into ProxyInit and a ViewModel store that
 * lives with the application. The main process and the ":bg" process start the proxy core in
 * different ways. Only the main process goes on to register remote config defaults, ad units and
 * SDKs, the Room database, the glue holders and the lifecycle observers. The companion exposes the
 * stored context to Kotlin and Java callers.
 */
package com.dravavel.browser.light

import ad.AdManager
import ad.AdMobInitializer
import ad.AdUnitIds
import app.ads2.ApssLogger as AdLog
import android.annotation.SuppressLint
import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Build
import android.os.Process
import android.text.TextUtils
import android.util.Log
import android.webkit.WebView
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.room.Room
import app.ads.ActivityTrackerImpl
import app.ads.AdInitCallback
import app.ads.AdRevenueTrackerImpl
import app.ads.ConnectResultNotifierImpl
import app.ads.HostConfigImpl
import app.browser.glue.AdModuleProvider as AdModuleProviderImpl
import app.browser.glue.BrowserAdManager
import app.browser.glue.FamilyEntranceTracker as FamilyEntranceTrackerImpl
import app.browser.glue.ProxyEventHandler
import app.browser.glue.ProxyFeatureHelper
import app.config.ConfigDefaults
import app.config.RemoteConfigHolder
import app.data.AppDatabaseHolder
import app.holder.ApplicationHolder
import proxy.ProxyManager
import app.proxystate.ProxyStateManager
import app.proxyutil.ProcessUtils
import app.ads2.ApssLogger as ProxyLog
import app.session.SessionStore
import app.shell.ShellHolder
import app.util.SpUtils
import com.dravavel.browser.light.ad.AppOpenAd
import com.dravavel.browser.light.adnew.ProcessForegroundChangeHelper
import com.syrovio.maker.data.room.AppDatabase
import com.github.shadowsocks.Core
import com.google.android.gms.ads.MobileAds
import com.google.firebase.FirebaseApp
import com.dornelia.proxy.ProxyInit
import com.dornelia.proxy.activity.ProxyMainActivity
import com.dornelia.proxy.vm.SSViewModel
import com.taboola.android.TBLPublisherInfo
import com.taboola.android.Taboola
import ipinfo.BannerControllerImpl
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import prefs.AppPrefs
import tracking.TrackerHolder
import y4.b_2
import util.a_2
import util.b7_2
import util.f5_2
import util.h0_2
import util.k1_2
import util.t0_2
import util.u2_2
import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.InputStreamReader
import java.util.concurrent.Executors

/**
 * Holds no instance state; start-up results go into static holders such as AdManager, ProxyInit,
 * ShellHolder and ApplicationHolder, so other code reads them from there rather than from this
 * object.
 */
class BrowserApplication : Application() {




    /**
     * Runs once per process on the main thread, before any activity, service or receiver of that
     * process is created, so every step here delays that process's first work.
     */
    override fun onCreate() {
        super.onCreate()
        appContext=this
        AppPrefs.sharedPreferences = getSharedPreferences("browser_pref", MODE_PRIVATE)
        AppPrefs.instance = AppPrefs(this, "browser_pref")
        // Tries sources in turn and returns the first hit: Application.getProcessName() on API 28
        // and up, then the first line of /proc/self/cmdline, then ActivityManager's running
        // processes, and last applicationInfo.processName.
        val processName: String = run {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                return@run Application.getProcessName()
            }
            // 读取 /proc/self/cmdline 获取当前进程名字
            val file = File("/proc/self/cmdline")
            if (file.exists() && !file.isDirectory) {
                var reader: BufferedReader? = null
                try {
                    reader = BufferedReader(InputStreamReader(FileInputStream(file)))
                    val procName = reader.readLine()
                    if (!TextUtils.isEmpty(procName)) {
                        // cmdline separates arguments with NUL characters, and the predicate trims
                        // every leading and trailing char up to the space, NUL included;
                        // "com.dravavel.browser.light:bg" followed by NUL becomes
                        // "com.dravavel.browser.light:bg".
                        return@run procName.trim { it <= ' ' }
                    }
                } catch (e: Exception) {
                    // A read error is only printed, and the lookup then moves on to
                    // ActivityManager.
                    e.printStackTrace()
                } finally {
                    try {
                        // Closing runs even after a failed read or an early return, and an error
                        // while closing is ignored so it cannot replace the result.
                        reader?.close()
                    } catch (e: Exception) {
                    }
                }
            }
            // 如果失败，通过 ActivityManager 查找当前进程名字
            val am = getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            // runningAppProcesses may be null, and entries are matched by pid because the list can
            // hold other processes of the same app.
            val runningAppProcesses = am.runningAppProcesses
            if (runningAppProcesses != null) {
                val myPid = Process.myPid()
                for (info in runningAppProcesses) {
                    if (info.pid == myPid) {
                        return@run info.processName
                    }
                }
            }
            applicationInfo.processName
        }

        val init = ProxyInit.getInstance()
        val context = appContext
        val eventHandler = ProxyEventHandler()
        init.context = context
        ProxyLog.debug = false
        if (SessionStore.instance == null) {
            SessionStore.instance = SessionStore(context, "proxy_session")
        }
        // The owner is a shared singleton; its store is replaced on each onCreate, while an
        // existing factory is kept.
        val owner = ProxyInit.ProxyViewModelOwner.instance
        owner.appViewModelStore = ViewModelStore()
        val application = context.applicationContext as Application
        owner.application = application
        if (owner.factory == null) {
            owner.factory = ViewModelProvider.AndroidViewModelFactory.getInstance(application)
        }
        // Because the provider uses the owner's store, this SSViewModel lives as long as that
        // store rather than any one activity.
        ProxyInit.ssViewModelInstance =
            ViewModelProvider(owner, owner.factory as ViewModelProvider.Factory).get(SSViewModel::class.java)
        init.eventHandler = eventHandler
        FirebaseApp.initializeApp(context)
        // This second lookup is the name the proxy branches below test; the local processName
        // above is used only by the main-process checks further down.
        val proxyProcessName = ProcessUtils.getProcessName(context)
        init.processName = proxyProcessName
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val packageName = context.packageName
            // 非主进程使用独立的 WebView 数据目录
            if (proxyProcessName != null && packageName != proxyProcessName) {
                // From API 28 WebView data cannot be shared between processes, so each non-main
                // process gets its own suffix, and the call must come before any WebView is
                // created in this process.
                WebView.setDataDirectorySuffix(proxyProcessName)
            }
        }
        ProxyLog.d("ProxyInit", "init processName=${init.processName} package=${context.packageName}")
        // Main process: package and process name match, e.g. both "com.dravavel.browser.light".
        if (context.packageName == init.processName) {
            ProxyManager.getInstance().init(context)
            // postValue hands the state to the main thread later, so observers of connected see it
            // only after onCreate returns.
            ProxyInit.ssViewModelInstance.connected.postValue(ProxyManager.getInstance().isConnected())
            if (ProxyManager.getInstance().isEnabled()) {
                GlobalScope.launch(Dispatchers.IO) {
                }
                Core.init(context as Application, ProxyMainActivity::class.java)
                ProxyLog.d("ProxyInit", "initState start")
                val stateManager = ProxyStateManager.getInstance()
                // This reads the context stored in ProxyInit earlier in this method, so
                // init.context must be assigned before this branch.
                stateManager.connection.connect(ProxyInit.getInstance().context, stateManager)
                ProxyLog.d("ProxyInit", "initState end")
                init.scope.launch {
                }
            }
        } else if (context.packageName + ":bg" == init.processName) {
            ProxyManager.getInstance().init(context)
            // Holds this process's main thread for 1.5 seconds before isEnabled is checked;
            // runCatching drops an interrupt instead of throwing it.
            runCatching { Thread.sleep(1500L) }
            if (ProxyManager.getInstance().isEnabled()) {
                // ProxyLog.debug was set to false above, so these logs stay silent unless that
                // assignment changes.
                if (ProxyLog.debug) {
                    Log.d("APSS_ProxyInit", "init bg processName mid")
                }
                Core.init(context as Application, ProxyMainActivity::class.java)
                if (ProxyLog.debug) {
                    Log.d("APSS_ProxyInit", "init bg processName end")
                }
            }
        }

        if(processName==packageName){
            ProxyInit.getInstance().updateProxySwitch(RemoteConfigHolder.getString("proxy_switch"))
            GlobalScope.launch(Dispatchers.IO) {
            }
        }

        if(processName==packageName){
            // Zero means the key was never written, so the install time is recorded on the first
            // main-process launch and kept afterwards.
            if (AppPrefs.getLong("sp_app_installed_timestamp", 0L) == 0L) {
                AppPrefs.putLong("sp_app_installed_timestamp", System.currentTimeMillis())
            }
            // 设置 Remote Config 默认值
            RemoteConfigHolder.remoteConfig.setDefaultsAsync(ConfigDefaults.defaults)
            Executors.newSingleThreadExecutor().execute{

                // Runs off the main thread; ProxyCVLoader starts only when the IpLocation count
                // for the current country is above zero and isAdChetkListHaokan is empty, e.g. if
                // the country were US, IpLocation_US holding 1 with no list saved yet.
                if(SpUtils.getInstance().getInt("IpLocation_${ProxyInit.getInstance().getCurrentCountry()}",0)>0 && SpUtils.getInstance().getString("isAdChetkListHaokan","").isNullOrEmpty()){
                    ProxyCVLoader(appContext){

                    }
                }
            }
            AdUnitIds.interstitialId = "ca-app-pub-0000000000000000/0000000001"
            AdUnitIds.nativeId = "ca-app-pub-0000000000000000/0000000002"
            AdUnitIds.bannerId = "ca-app-pub-0000000000000000/0000000003"
            AdUnitIds.openId = "ca-app-pub-0000000000000000/0000000004"
            AdUnitIds.rewardId = "ca-app-pub-0000000000000000/0000000005"
            // AdManager is a singleton, so these setters configure the shared instance before
            // MobileAds.initialize below.
            AdManager.getInstance().hostConfig = HostConfigImpl(this)
            AdManager.getInstance().connectedResultNotifier = ConnectResultNotifierImpl()
            AdManager.getInstance().adRevenueTracker = AdRevenueTrackerImpl()
            AdManager.getInstance().adCacheSizeConfig.interstitialSizePair = Pair(2, 2)
            AdManager.getInstance().adCacheSizeConfig.nativeSizePair = Pair(2, 2)
            val adManager = AdManager.getInstance()
            adManager.context = this
            if (AdLog.debug) {
                Log.d("AdManager", "initializeAds start")
            }
            val adContext = adManager.context
            // Android 11 上先创建一个 WebView 实例
            if (Build.VERSION.SDK_INT == 30) {
                // Only on API 30 is a WebView built and discarded before MobileAds.initialize;
                // adContext was assigned just above, so the !! holds.
                WebView(adContext!!)
            }
            // AdMobInitializer gets the manager and AdInitCallback and is the listener MobileAds
            // calls back when initialization completes.
            MobileAds.initialize(adContext, AdMobInitializer(adManager, AdInitCallback))
            // The "initializeAds start" log above depends on whatever AdLog.debug held before this line.
            AdLog.debug = false
            Taboola.init(TBLPublisherInfo("example-publisher-app-android"))
            val modules = ArrayList<Any>()
            // Runs only when b_2.a() is true, and a_2.A guards it: if A is already set it logs and
            // skips, otherwise setup runs and sets A at its end, so a repeat in the same process
            // takes the first branch.
            if (b_2.a()) {
                if (TextUtils.isEmpty("FLURRY_API_KEY")) {
                    throw IllegalArgumentException("API key not specified")
                }
                h0_2.a = applicationContext
                t0_2.a().b = "FLURRY_API_KEY"
                val flurryAgent = a_2.m()
                if (a_2.A.get()) {
                    k1_2.a(2, "FlurryAgentImpl", "Invalid call to Init. Flurry is already initialized")
                } else {
                    k1_2.a(2, "FlurryAgentImpl", "Initializing Flurry SDK")
                    if (a_2.A.get()) {
                        k1_2.a(2, "FlurryAgentImpl", "Invalid call to register. Flurry is already initialized")
                    }
                    u2_2.a()
                    flurryAgent.f(a_2.d(flurryAgent, this, modules))
                    // f5_2.p is created lazily under a lock on the class, so two threads cannot
                    // each create one; the registry calls then copy its fields across.
                    val settings = synchronized(f5_2::class.java) {
                        if (f5_2.p == null) {
                            f5_2.p = f5_2()
                        }
                        f5_2.p
                    }
                    val registry = b7_2.a()
                    if (registry != null) {
                        registry.a.k(settings.g)
                        registry.b.k(settings.h)
                        registry.c.k(settings.e)
                        registry.d.k(settings.f)
                        registry.e.k(settings.k)
                        registry.f.k(settings.c)
                        registry.g.k(settings.d)
                        registry.h.k(settings.j)
                        registry.i.k(settings.a)
                        registry.j.k(settings.i)
                        registry.k.k(settings.b)
                        registry.l.k(settings.l)
                        registry.n.k(settings.m)
                        registry.o.k(settings.n)
                        registry.p.k(settings.o)
                    }
                    val keyHolder = t0_2.a()
                    // An empty keyHolder.a takes keyHolder.b, which was set to "FLURRY_API_KEY" a
                    // few lines up.
                    if (TextUtils.isEmpty(keyHolder.a)) {
                        keyHolder.a = keyHolder.b
                    }
                    b7_2.a().i.a()
                    b7_2.a().f.C = true
                    k1_2.a = true
                    k1_2.b = 5
                    flurryAgent.f(a_2.b(flurryAgent, 10000L, null))
                    flurryAgent.f(a_2.g(flurryAgent, true, false))
                    flurryAgent.f(a_2.e(flurryAgent, 0, this))
                    flurryAgent.f(a_2.f(flurryAgent, false))
                    a_2.A.set(true)
                }
            }
            // Room's build() does not open the database; it opens on the first query, so this step
            // is light on the main thread.
            AppDatabaseHolder.instance= Room.databaseBuilder(this, AppDatabase::class.java, "browser-db").build()
            TrackerHolder.instance = FamilyEntranceTrackerImpl()
            ApplicationHolder.instance = AdModuleProviderImpl()
            // BrowserAdManager is constructed twice, so shellBase and shellHost are separate
            // instances.
            ShellHolder.shellBase = BrowserAdManager()
            ShellHolder.shellHost = BrowserAdManager()
            BannerControllerImpl.instance= ProxyFeatureHelper()
            // Activity callbacks go to ActivityTrackerImpl before AppOpenAd in registration order;
            // ProcessLifecycleOwner reports when the whole process moves to foreground or
            // background, which ProcessForegroundChangeHelper and AppOpenAd observe.
            registerActivityLifecycleCallbacks(ActivityTrackerImpl())
            ProcessLifecycleOwner.get().lifecycle.addObserver(ProcessForegroundChangeHelper)
            registerActivityLifecycleCallbacks(AppOpenAd)
            ProcessLifecycleOwner.get().lifecycle.addObserver(AppOpenAd)
        }
    }
    companion object {
        /**
         * This holds the Application, not an Activity. It is assigned first thing in onCreate, and
         * reading it earlier throws UninitializedPropertyAccessException. It is kept in
         * ApplicationHolder.appContext, where the shared code reads it; getAppContext() and context
         * read the same.
         */
        @get:JvmName("appContext")
        var appContext: Context by ApplicationHolder::appContext

        /**
         * JvmStatic lets Java call BrowserApplication.getAppContext() without Companion; like the
         * property, it throws until onCreate has assigned appContext.
         */
        @JvmStatic
        fun getAppContext(): Context = appContext

        /**
         * Read-only alias of appContext for Kotlin callers.
         */
        val context: Context
            get() = appContext

    }
}
