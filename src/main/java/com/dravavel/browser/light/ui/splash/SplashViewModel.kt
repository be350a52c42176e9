/*
 * Holds splash state as LiveData and starts the loading coroutines once the privacy policy has
 * been accepted. The init block reads acceptance from shared preferences to seed showPrivacyData.
 * startLoading refuses to run while the policy is showing, and it also refuses once splashJob is
 * set. Progress is published through progressData, and cancelTimeoutTimer forces it to 100.
 */
package com.dravavel.browser.light.ui.splash

import android.app.Activity
import android.app.Application
import android.os.SystemClock
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.config.RemoteConfigHolder
import app.browser.glue.ValueHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.sites.repository.SitesRepository
import app.splash.coroutine.splashLoadDataTask
import app.splash.coroutine.splashPreloadTask
import app.splash.coroutine.splashProgressTask
import app.splash.coroutine.splashTimeoutTask
import util.SPUtils

class SplashViewModel(
    val sitesRepository: SitesRepository,
    application: Application
) : AndroidViewModel(application) {
    /**
     * This holds the progress coroutine so that cancelTimeoutTimer can stop it.
     */
    var timeoutJob: Job? = null

    /**
     * starts the splash progress timer
     */
    fun startTimeoutTimer() {
        val start = System.currentTimeMillis()
        timeoutJob = viewModelScope.launch(Dispatchers.Default) { splashProgressTask(this, start) }
    }

    /**
     * progress update done, when progress == 100
     */
    fun cancelTimeoutTimer(): Unit {
        // Cancelling a null or finished job does nothing. Progress is then set with value, so the
        // caller must be on the main thread.
        runCatching {
            timeoutJob?.cancel()
        }
        progressData.value = 100
    }

    /**
     * max splash duration in milliseconds, 8 seconds when not configured
     */
    val maxDuration by lazy {
        // The remote value is in seconds, so 5 gives 5000 ms, while 0 or a negative value gives
        // the 8000 ms default.
        val duration = RemoteConfigHolder.getLong("max_splash_duration") * 1000L
        if (duration <= 0L) 8000L else duration
    }
    val progressData = MutableLiveData<Int>()

    @JvmField
    val showPrivacyData = MutableLiveData<Boolean>()

    /**
     * true while the privacy policy has not been accepted
     */
    @JvmField
    val showPrivacy: LiveData<Boolean> = showPrivacyData

    val startLoadingEventData = MutableLiveData<ValueHolder<Unit>>()

    val startLoadingEvent: LiveData<ValueHolder<Unit>> = startLoadingEventData

    val loadingData: MutableLiveData<Boolean> = MutableLiveData<Boolean>()

    @JvmField
    val loading: LiveData<Boolean> = loadingData

    var splashJob: Job? = null

    fun startLoading(mainActivity: Activity) {
        val showing = showPrivacyData.value
        if (showing == true) {
            //隐私政策尚未同意
            return
        }
        // splashJob is assigned only at the end of this method and never reset in this class, so
        // loading starts at most once per view model.
        if (splashJob != null) {
            //已经开始加载
            return
        }
        // elapsedRealtime is monotonic, so wall-clock changes do not affect the start time passed
        // to the load task.
        val start = SystemClock.elapsedRealtime()

        loadingData.value = true

        viewModelScope.launch { splashLoadDataTask(mainActivity, start) }
        RemoteConfigHolder.remoteConfig.fetch()
        viewModelScope.launch { splashPreloadTask(this) }

        splashJob = viewModelScope.launch { splashTimeoutTask() }
    }

    @JvmField
    var loadCount = 0
    var timeoutMillis: Long = 2000

    @JvmField
    val dataLoadCompletedData = MutableLiveData<ValueHolder<Unit>>()

    val dataLoadCompleted: LiveData<ValueHolder<Unit>> = dataLoadCompletedData

    init {
        var accepted = false
        if (SPUtils.sp == null) {
            Log.e("SPUtils", "init SHOULD called before any other functions!")
        } else {
            // Without SPUtils set up, acceptance stays false, so the privacy policy is shown and
            // startLoading stays blocked.
            accepted = SPUtils.sp!!.getBoolean("privacy_policy_accepted", false)
        }
        showPrivacyData.value = !accepted
    }
}
