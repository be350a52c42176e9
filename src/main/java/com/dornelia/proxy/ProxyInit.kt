/*
 * Holds the proxy module's process-wide state in one lazily built singleton: the app context, the
 * host callback, a shared IO coroutine scope and a companion-held SSViewModel. The context, the
 * callback and ssViewModelInstance are lateinit, so they must be assigned before anything reads
 * them, or the read throws. A switch config arrives as a JSON string and is parsed into
 * ProxySwitchBean. It is stored on ProxyConfig.instance, and the proxy-open state from
 * CountryPermissionManager is then posted to the view model's connected LiveData, which switchLive
 * exposes. ProxyViewModelOwner separately lets a caller supply the ViewModelStore and factory for
 * this module's view models.
 */
package com.dornelia.proxy

import android.app.Activity
import android.app.Application
import android.content.Context
import android.util.Log
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import com.dornelia.proxy.model.ProxySwitchBean
import com.dornelia.proxy.vm.SSViewModel
import app.country.CountryPermissionManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import app.ads2.ApssLogger
import proxy.ProxyConfig
import com.google.gson.Gson

class ProxyInit private constructor() {
    /**
     * Read here only to tag the debug log lines; while unset it prints as "null".
     */
    var processName: String? = null
    lateinit var mAppContext: Context
    lateinit var mProxyCallBack: ProxyCallBack

    // The context and the callback under the names their callers use.
    var context: Context
        get() = mAppContext
        set(value) {
            mAppContext = value
        }
    val appContext: Context get() = mAppContext
    var eventHandler: ProxyCallBack
        get() = mProxyCallBack
        set(value) {
            mProxyCallBack = value
        }
    val proxyCallBack: ProxyCallBack get() = mProxyCallBack
    val scope: CoroutineScope get() = coroutineScope

    /** The switch state that the config updaters post: the view model's connected. */
    val switchLive get() = ssViewModelInstance.connected

    interface ProxyCallBack {
        fun reportEvent(eventName: String?, placementId: String?, requestPlacement: String?, topOnPlacementId: String?)
        fun startProxyPage(context: Context?, url: String?, source: String?, title: String?)
        fun onVpnStateChanged(started: Boolean)
        fun shouldShowAd(ctx: Context, placeName: String?, preCountLimit: Int): Boolean
        fun showNativeAd(activity: Activity?, adContainer: ViewGroup, placement: String?)
        fun onProxyReady()
    }

    /**
     * A singleton ViewModelStoreOwner whose store is injected: viewModelStore returns whatever
     * appViewModelStore was set to, and reading it before that throws because the backing field is
     * lateinit.
     */
    class ProxyViewModelOwner private constructor() : ViewModelStoreOwner {
        lateinit var mAppViewModelStore: ViewModelStore
        lateinit var viewModelFactory: ViewModelProvider.Factory
        lateinit var application: Application

        var appViewModelStore: ViewModelStore
            get() = mAppViewModelStore
            set(value) {
                mAppViewModelStore = value
            }
        /**
         * Reads as null until a factory is set; assigning null throws a NullPointerException from
         * the !! rather than clearing the factory.
         */
        var factory: ViewModelProvider.Factory?
            get() = if (this::viewModelFactory.isInitialized) viewModelFactory else null
            set(value) {
                viewModelFactory = value!!
            }

        companion object {
            private val factoryLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { ProxyViewModelOwner() }
            val instance: ProxyViewModelOwner by factoryLazy
        }

        override val viewModelStore: ViewModelStore
            get() = mAppViewModelStore
    }

    /**
     * Empty input is ignored. With runOnly true, the JSON is parsed and applied on the calling
     * thread. With false, the same call is relaunched on the IO scope with the default runOnly of
     * true, so the caller returns at once and the relaunch goes only one level deep.
     */
    fun updateSwitchConfig(proxySwitchBeanString: String, runOnly: Boolean = true) {
        val debugLog = "updateSwitchConfig " +
                "start " +
                "thread=${Thread.currentThread()} " +
                "proxySwitchBeanString=${proxySwitchBeanString} " +
                "process=${processName}"
        if (ApssLogger.debugEnabled && debugLog.isNotEmpty()) {
            Log.d("APSS_ProxyInit", debugLog)
        }

        if (proxySwitchBeanString.isNotEmpty()) {
            if(runOnly){
                val proxySwitchBean =
                    Gson().fromJson(proxySwitchBeanString, ProxySwitchBean::class.java) as ProxySwitchBean?
                val proxyConfig = ProxyConfig.instance
                // Gson yields null for a JSON null document; the previous switchConfig is then
                // kept, but the connected state below is still posted.
                proxySwitchBean?.let {
                    proxyConfig.switchConfig = it
                }
                // postValue is used because this may run on an IO thread; LiveData hands the value
                // to observers on the main thread.
                ssViewModelInstance.connected.postValue(CountryPermissionManager.instance.isProxyOpen())
                val debugLog = "updateSwitchConfig " +
                        "end " +
                        "thread=${Thread.currentThread()} " +
                        "proxySwitchBean=${proxySwitchBean}"
                if (ApssLogger.debugEnabled && debugLog.isNotEmpty()) {
                    Log.d("APSS_ProxyInit", debugLog)
                }
            } else {
                coroutineScope.launch {
                    instance.updateSwitchConfig(proxySwitchBeanString)
                }
            }
        }
    }

    /** BrowserApplication's name for updateSwitchConfig. */
    fun updateProxySwitch(proxySwitchBeanString: String) = updateSwitchConfig(proxySwitchBeanString)

    /** The country the app runs in: the SIM's, unless one was chosen. */
    fun getCurrentCountry() = CountryPermissionManager.instance.simCountryCode

    companion object {
        /**
         * Synchronized lazy init gives one ProxyInit per process even if several threads touch it
         * first; getInstance and the JvmName getter expose it to Java callers.
         */
        private val instanceLazy: Lazy<ProxyInit> = lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) { ProxyInit() }
        @get:JvmName("instance")
        val instance:ProxyInit by instanceLazy
        /**
         * Must be assigned before switchLive, ssViewModel, getSsViewModel or updateSwitchConfig
         * run, or they throw UninitializedPropertyAccessException.
         */
        lateinit var ssViewModelInstance: SSViewModel

        @JvmStatic
        fun getInstance() = instance

        @get:JvmName("ssViewModel")
        val ssViewModel: SSViewModel get() = ssViewModelInstance

        @JvmStatic
        fun getSsViewModel() = ssViewModelInstance
    }

    /**
     * Created on first use; the SupervisorJob keeps one failing launched update from cancelling
     * the scope or its other children.
     */
    val coroutineScope by lazy { CoroutineScope(Dispatchers.IO + SupervisorJob()) }
}
