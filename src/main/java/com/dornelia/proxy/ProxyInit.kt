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

/**
 * The constructor is private, so the single instance comes from instance and is created once under
 * a lock.
 */
class ProxyInit private constructor() {
    var processName: String? = null
    lateinit var mAppContext: Context
    lateinit var mProxyCallBack: ProxyCallBack

    interface ProxyCallBack {
        fun onEvent(name: String?, arg1: String?, arg2: String?, arg3: String?)
        fun onContextEvent(context: Context?, name: String?, arg1: String?, arg2: String?)
        fun onVpnStateChanged(on: Boolean)
        fun shouldShowAd(ctx: Context?, placeName: String?, preCountLimit: Int): Boolean
        fun showNativeAd(activity: Activity?, bffAdContainerView1: ViewGroup?, placement: String?)
        fun onProxyReady()
    }

    class ProxyViewModelOwner private constructor() : ViewModelStoreOwner {
        lateinit var mAppViewModelStore: ViewModelStore
        lateinit var viewModelFactory: ViewModelProvider.Factory
        lateinit var application: Application

        companion object {
            private val factoryLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { ProxyViewModelOwner() }
        }

        /**
         * mAppViewModelStore must be assigned before this is called, or it throws
         * UninitializedPropertyAccessException.
         */
        override fun getViewModelStore(): ViewModelStore {
            return mAppViewModelStore
        }
    }

    /**
     * An empty string does nothing. With runOnly false, the work is relaunched in coroutineScope
     * with runOnly true, so it runs as a coroutine instead of inline.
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
                // If parsing yields null, the previous switchConfig stays, but connected is still
                // posted.
                proxySwitchBean?.let {
                    proxyConfig.switchConfig = it
                }
                // postValue lets this run off the main thread; ssViewModelInstance must be set
                // before this point.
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

    companion object {
        private val instanceLazy: Lazy<ProxyInit> = lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) { ProxyInit() }
        val instance:ProxyInit by instanceLazy
        lateinit var ssViewModelInstance: SSViewModel
    }

    /**
     * Created on first access, not together with the instance.
     */
    val coroutineScope by lazy { CoroutineScope(Dispatchers.IO + SupervisorJob()) }
}
