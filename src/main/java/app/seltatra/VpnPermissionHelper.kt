/*
 * Decides what happens when a screen opens with the proxy feature. The first time, it shows a
 * guide popup and stops. Later calls ask for VPN permission at most once per calendar day, or
 * start the proxy at once when permission is already held. Three fields persist across calls: the
 * launcher, the lifecycle of whatever registered it, and the source that the result callback
 * reads. Persisted flags are written with commit before the step that depends on them.
 */
package app.seltatra

import android.app.Activity
import android.content.Intent
import android.net.VpnService
import android.util.Log
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import app.ads2.ApssLogger
import app.ads2.DefaultScenePopupDialog
import app.country.CountryPermissionManager
import com.dornelia.proxy.ProxyInit
import prefs.AppPrefs
import proxy.DismissDialogAction
import proxy.ProxyManager
import proxy.ShowGuideAction
import torlenex.TorleNexPopup
import java.util.Calendar

object VpnPermissionHelper {

    /**
     * Assigned while null or once its registering fragment or activity is destroyed; otherwise
     * later calls reuse the launcher registered by that fragment or activity.
     */
    @JvmField
    var permissionLauncher: ActivityResultLauncher<Intent>? = null

    /**
     * Lifecycle of the fragment or activity that registered permissionLauncher; a DESTROYED state
     * forces a new registration.
     */
    private var launcherLifecycle: Lifecycle? = null

    /**
     * Source of the latest launch, read by the result callback when it starts the proxy; each
     * launch overwrites it.
     */
    private var pendingSource: String? = null

    fun handleVpnOpen(
        activity: FragmentActivity,
        fragment: Fragment?,
        source: String?,
        isConnectAd: Boolean
    ) {
        val openMessage = "dealProxyThingsWhenOpen activity=$activity"
        if (ApssLogger.debugEnabled && openMessage.isNotEmpty()) {
            Log.d("APSS_SSAndroidManager", openMessage)
        }
        // Nothing is done for a finishing or destroyed activity.
        if (activity.isFinishing || activity.isDestroyed) return

        if (!CountryPermissionManager.getInstance().isProxyHighlyRecommendOpen()) return
        var showChooseDialog = false
        // 首次打开时弹出 VPN 引导弹窗
        val hasOpenDialog =
            AppPrefs.instance.getBoolean("sp_have_open_vpn_guide_popup", false)
        // The flag is saved before the popup shows, so the popup is offered only once. Its Go
        // action carries the connect-ad flag, the fragment and the source forward.
        if (!hasOpenDialog) {
            showChooseDialog = true
            AppPrefs.instance.prefs.edit().putBoolean(
                "sp_have_open_vpn_guide_popup",
                true
            ).commit()
            val torleNexView = TorleNexPopup(activity)
            val dialog = DefaultScenePopupDialog(activity, torleNexView)

            torleNexView.onClose = DismissDialogAction(dialog)
            torleNexView.onGo = ShowGuideAction(isConnectAd, activity, fragment, source ,dialog)

            // The dialog closes only through its own close or go actions, not by a back press or
            // an outside tap.
            dialog.setCancelable(false)
            dialog.setCanceledOnTouchOutside(false)
            dialog.show()
            //统计
            ProxyInit.getInstance().proxyCallBack.reportEvent(
                "page_show_vpn_connect_guide_popup",
                "show",
                "",
                ""
            )
        }
        // 弹出引导弹窗后本次不再申请 VPN 权限
        if (showChooseDialog) return
        // VpnService.prepare returns null when the app already holds VPN consent, which leads to
        // the autoStart in the else branch.
        val intent = VpnService.prepare(activity)
        if (intent != null) {
            // A missing timestamp reads as 0 (the epoch), whose date never matches today, so the
            // first request goes through.
            val sp_vpnServicesOpenGuideTimestamp =
                AppPrefs.instance.prefs.getLong(
                    "sp_vpn_services_open_guide_timestamp",
                    0
                )
            val todayCalendar = Calendar.getInstance()
            todayCalendar.timeInMillis = System.currentTimeMillis()
            val lastCalendar = Calendar.getInstance()
            lastCalendar.timeInMillis = sp_vpnServicesOpenGuideTimestamp
            // Compares calendar dates in the default time zone, not a 24-hour window. A prompt at
            // 23:50 still allows another at 00:10 the next day.
            if (todayCalendar.get(Calendar.YEAR) == lastCalendar.get(Calendar.YEAR)
                && todayCalendar.get(Calendar.MONTH) == lastCalendar.get(Calendar.MONTH)
                && todayCalendar.get(Calendar.DAY_OF_MONTH) == lastCalendar.get(Calendar.DAY_OF_MONTH)
            ) {
                // 当天已提示
                return
            }
            // The timestamp is saved before launching, so a denied or dismissed request still
            // counts for today.
            AppPrefs.instance.prefs.edit()
                .putLong("sp_vpn_services_open_guide_timestamp", System.currentTimeMillis())
                .commit()
            // Registers a new launcher when none exists or its owner is destroyed; otherwise the
            // old launcher is reused together with its callback.
            if (permissionLauncher == null || launcherLifecycle?.currentState == Lifecycle.State.DESTROYED) {
                // Works like VpnAuthorizationCallback, except that the proxy is started with
                // pendingSource instead of null.
                val it = object : ActivityResultCallback<ActivityResult> {
                    override fun onActivityResult(it: ActivityResult) {
                        val resultMessage = "registerForActivityResult it=$it"
                        if (ApssLogger.debugEnabled && resultMessage.isNotEmpty()) {
                            Log.d("APSS_SSConfigHelper", resultMessage)
                        }
                        if (CountryPermissionManager.getInstance().isProxyHighlyRecommendOpen()) {
                            if (it.resultCode == Activity.RESULT_OK) { // 授权成功
                                ProxyManager.getInstance().autoStart(pendingSource)
                                if (!AppPrefs.instance.getBoolean(
                                        "sp_have_authorization_event_upload",
                                        false
                                    )
                                ) {
                                    //服务权限授权成功事件上报1次
                                    ProxyInit.getInstance().proxyCallBack.reportEvent(
                                        "vpn_authorization",
                                        "",
                                        "main",
                                        CountryPermissionManager.getInstance()
                                            .simCountryCode
                                    )
                                    AppPrefs.instance.prefs.edit().putBoolean(
                                        "sp_have_authorization_event_upload",
                                        true
                                    ).commit()
                                    ProxyInit.getInstance().proxyCallBack.onProxyReady()
                                }
                            }
                        }
                    }
                }
                // When a fragment is given, registration goes through it, so the launcher follows
                // that fragment's lifecycle.
                permissionLauncher = if (fragment != null) {
                    fragment.registerForActivityResult(
                        ActivityResultContracts.StartActivityForResult(),
                        it
                    )
                } else {
                    activity.registerForActivityResult(
                        ActivityResultContracts.StartActivityForResult(),
                        it
                    )
                }
                launcherLifecycle = fragment?.lifecycle ?: activity.lifecycle
            }
            // Set before launch so the callback sees this call's source.
            pendingSource = source
            permissionLauncher?.launch(intent)
            //统计
            ProxyInit.getInstance().proxyCallBack.reportEvent(
                "page_show_vpn_services_permission",
                "show",
                "new_main",
                ""
            )
        } else {
            // Permission is already granted, so the proxy starts directly with this call's source.
            ProxyManager.getInstance().autoStart(source)
        }
    }

}
