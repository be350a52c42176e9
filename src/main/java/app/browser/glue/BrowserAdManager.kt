/*
 * Serves both the preview ad provider and the shell host contracts from one class. Host-facing
 * values such as the application, name, description and url come from string resources. Flags are
 * read from and written to SpUtils. Ad readiness, preloading, banners, full-screen ads and native
 * views go to a lazily fetched AdManager, and banner sizing comes from the "preview_page_banner"
 * display config. Download data is read from DownloadsManager for the current item and from the
 * Room DAO for the list. The list is queried on the IO dispatcher and handed back on the main
 * thread.
 */
package app.browser.glue

import ad.cache.AdCallback
import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import app.ads.AdDisplayConfigManager
import app.ads.AdManager
import app.download.manager.DownloadRoomManager
import app.download.manager.DownloadsManager
import app.model.value.OneValue
import app.model.value.StringValue
import app.model.value.TwoValue
import app.model.value.Value
import app.model.value.ZeroValue
import app.shell.ShellHost
import app.util.SpUtils
import com.dravavel.browser.light.BrowserApplication
import com.dravavel.browser.light.R
import com.dravavel.browser.light.ui.dialog.LoadingDialogFragment
import crash.CrashReporter
import java.lang.ref.WeakReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import preview.PreviewAdProvider
import ads2.AdHelper.removeFromParent
import util.CommonUtils

class BrowserAdManager : PreviewAdProvider, ShellHost {
    override val application: Application
        get() = BrowserApplication.getAppContext() as Application

    override fun onError(e: Exception) {
        CrashReporter.getInstance().recordException(e)
    }

    override fun getVersion(): Int = R.drawable.rating_guide_avatar
    override fun logEvent(eventId: String?, param: String?) {
    }

    @SuppressLint("StringFormatMatches")
    override fun getName(): String {
        // The app name is looked up first and then used for both format arguments of rating_text2.
        return BrowserApplication.getAppContext().getString(R.string.app_name_main).let { name ->
            BrowserApplication.getAppContext().getString(R.string.rating_text2, name, name)
        }
    }

    override fun getDescription(): String {
        return BrowserApplication.getAppContext()
            .getString(R.string.menu_feedback)
    }

    override fun getUrl(): String = BrowserApplication.getAppContext()
        .getString(R.string.rate_us)

    override fun getFlag(key: String, defaultValue: Boolean): Boolean {
        // Preferences not initialised yet: fall back to the default value
        if (SpUtils.sharedPreferences == null) {
            Log.e("SPUtils", "init SHOULD called before any other functions!")
            return defaultValue
        }
        // Only reached once SpUtils has a preferences instance, so the read goes to real storage.
        return SpUtils.getBoolean(key, defaultValue)
    }

    override fun putFlag(key: String, value: Boolean) {
        SpUtils.putBoolean(key, value)
    }

    override fun getDialogFragment(): DialogFragment = LoadingDialogFragment()

    override fun showMessage(context: Context, message: String) {
        CommonUtils.setWallpaper(context, message)
    }

    /**
     * Deferred, so AdManager.getInstance is not called until the first ad method runs. Kotlin's
     * default lazy mode makes that first fetch synchronized.
     */
    private val adManagerLazy = lazy { AdManager.getInstance() }

    fun getAdManager(): AdManager = adManagerLazy.value

    override fun isAdReady(position: String?): Boolean {
        // Readiness is judged by the "preview_page_banner" config entry. If that position is not
        // configured, the method returns false at once.
        val adTypeSize =
            AdDisplayConfigManager.getInstance().findPosition("preview_page_banner")
                ?: return false
        return getAdManager().hasLoadedAd(adTypeSize.adType, adTypeSize.adSizeType)
    }

    override fun preload(position: String) {
        getAdManager().checkLoadAds(position)
    }

    override fun loadBanner(lifecycle: Lifecycle, adContainer: FrameLayout, adPosition: String) {
        getAdManager().fillUnifiedBannerAd(lifecycle, adContainer, adPosition, null, adPosition)
    }

    override fun showAd(
        activity: FragmentActivity,
        position: String,
        callback: (() -> Unit)?
    ): Boolean {
        // Returns AdManager's show result directly. The caller's callback runs only when the ad
        // reports onAdClose, not when the show fails.
        return getAdManager().showUnifiedFullAd(activity, position, object : AdCallback() {
            override fun onAdClose(adMark: String) {
                callback?.invoke()
            }
        }, position)
    }

    override fun createAdView(context: Context, type: String, isBigAd: Boolean): View? {
        // The native view is polled from AdManager by type and may be null when none is available.
        return getAdManager().pollNativeView(context, type)
    }

    override fun getPriority(): Int {
        // Uses the same "preview_page_banner" entry as isAdReady. Its listAdInterval becomes the
        // priority, and 0 is returned when the entry is missing.
        val adTypeSize =
            AdDisplayConfigManager.getInstance().findPosition("preview_page_banner")
                ?: return 0
        return adTypeSize.listAdInterval
    }

    override fun getConfig(): StringValue? {
        // Returns null when there is no current downloader.
        val downloader = DownloadsManager.downloader ?: return null
        // Example: "audio" gives OneValue and "image" gives ZeroValue. Both "video" and any other
        // type give TwoValue. The file path then becomes the value's text.
        val config = when (downloader.mediaType) {
            "video" -> TwoValue()
            "audio" -> OneValue()
            "image" -> ZeroValue()
            else -> TwoValue()
        }
        config.text = downloader.filePath
        return config
    }

    override fun loadItems(callback: (ArrayList<Value>) -> Unit) {
        val list = ArrayList<WeakReference<Job>>()
        // Runs on GlobalScope, so the query is not cancelled with any screen. The job is reachable
        // only through the weak reference kept in the local list.
        val downloadJob = GlobalScope.launch(Dispatchers.IO) {
            val items = ArrayList<Value>()
            items.addAll(
                DownloadRoomManager.dao.queryByStatus(4)
                    .map { downloader ->
                        val value = when (downloader.mediaType) {
                            // This mapping differs from getConfig: null, empty and "video" give
                            // TwoValue, "image" gives ZeroValue, and every other type, "audio"
                            // included, gives OneValue.
                            null, "", "video" -> TwoValue()
                            "image" -> ZeroValue()
                            else -> OneValue()
                        }
                        value.text = downloader.filePath
                        value
                    }
            )
            // The caller always receives the list on the main thread, even when it is empty.
            withContext(Dispatchers.Main) {
                callback(items)
            }
        }
        list.add(WeakReference(downloadJob))
    }

    override fun bindAdView(
        nativeViews: Map<String, View>,
        adLayout: FrameLayout,
        adPosition: String
    ) {
        // Native views are keyed by ad position. With no view for this position, the container is
        // emptied so no stale ad stays on screen.
        val view = nativeViews[adPosition]
        if (view == null) {
            Log.d("BrowserAdManager", "displayRecyclerViewAdItem nativeAdView is null adPosition=$adPosition")
            adLayout.removeAllViews()
        } else {
            // Only the first child is compared, because this method leaves at most one child in
            // the container.
            val childView = adLayout.getChildAt(0)
            Log.d(
                "BrowserAdManager",
                "displayRecyclerViewAdItem1 aditem adPosition=$adPosition item.nativeAdView=$view,childView=$childView adLayout=$adLayout"
            )
            // Only re-attach when the layout does not already show this ad view
            if (childView != view) {
                adLayout.removeAllViews()
                // The view is detached from any previous parent first, because Android's addView
                // throws IllegalStateException for a child that already has a parent.
                removeFromParent(view)
                adLayout.addView(view)
            }
        }
    }

    override fun isAdEnabled(position: String?): Boolean {
        // A null position returns false through the early return inside the argument, before
        // AdManager is asked.
        return getAdManager().needShowAdvert(position ?: return false)
    }
}
