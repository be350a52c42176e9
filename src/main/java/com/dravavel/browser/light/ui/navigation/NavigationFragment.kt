/*
 * Shows a four-column grid of shortcut tiles and turns each tap into a navigation action, an
 * activity launch or an IP lookup. The tile list is picked once, when the view is created, from
 * the proxy connection state. When connected, the list includes the VPN tile. Most taps set
 * fullSiteExitPending, and onResume uses that flag to show one full-screen ad when the user comes
 * back. The IP lookup loads data on the view model's scope off the main thread, waits until the
 * fragment is started, then shows a full ad. When that ad finishes, the result screen opens. A
 * bottom banner ad is filled once per empty container in onViewCreated.
 */
package com.dravavel.browser.light.ui.navigation

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.whenStarted
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import ad.cache.AdCallback
import app.ads.AdManager
import analytics.MarketEvents
import com.dravavel.browser.light.BrowserApplication
import com.dravavel.browser.light.R
import com.dravavel.browser.light.databinding.NavigationFragmentBinding
import com.dravavel.browser.light.ui.dialog.LoadingNoMsgDialogFragment
import com.dravavel.browser.light.ui.download.manager.DownloadsActivity
import com.syrovio.maker.data.model.PageSite
import com.belretix.IpInfoBean
import com.belretix.IpSearchActivity
import com.obtanix.applist.apps.AppListActivity
import com.dornelia.proxy.ProxyInit
import com.dornelia.proxy.activity.ProxyMainActivity
import com.dravavel.browser.light.util.autoCleared
import app.ui.extensions.createViewModelFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.ui.choice.ViewClickListener
import jallaria.activity.MireRiaMainActivity
import navigation.IpInfoLoader
import app.download.wallpaper.FragmentObserver
import app.util.SpUtils
import startup.StartupSync
import app.toast.ToastHelper
import com.dravavel.browser.light.util.showLog

class NavigationFragment : Fragment(){
    var adapter: AppNavigationAdapter? = null
    private var binding by autoCleared<NavigationFragmentBinding>()
private val viewModel by viewModels<NavigationViewModel> { createViewModelFactory() }
    /**
     * Copied once in onCreateView from the proxy connection LiveData. A null value counts as
     * false.
     */
    var proxyEnabled = false

    // 采用 delegate 方式尽可能延后列表加载
    val topSites by lazy {
        // Nine tiles, including the VPN tile. This list is used only when the proxy connection
        // state is true.
        arrayListOf(
            PageSite(R.string.featured_site, R.mipmap.ic_top),
            PageSite(R.string.feed_top_news, R.mipmap.ic_news),
            PageSite(R.string.title_games, R.mipmap.ic_games),
            PageSite(R.string.title_favorites, R.mipmap.ic_favorate),
            PageSite(R.string.title_clear, R.mipmap.ic_clear),
            PageSite(R.string.title_vpn, R.mipmap.ic_vpn),
            PageSite(R.string.download, R.mipmap.ic_download),
            PageSite(R.string.title_ip, R.mipmap.ic_ip_query),
            PageSite(R.string.title_family, R.mipmap.ic_family),
        )
    }

    /**
     * Eight tiles with no VPN tile. The first tile uses title_top instead of featured_site, but
     * both ids lead to the same home destination.
     */
    val otherSites by lazy {
        arrayListOf(
            PageSite(R.string.title_top, R.mipmap.ic_top),
            PageSite(R.string.feed_top_news, R.mipmap.ic_news),
            PageSite(R.string.title_games, R.mipmap.ic_games),
            PageSite(R.string.title_favorites, R.mipmap.ic_favorate),
            PageSite(R.string.title_clear, R.mipmap.ic_clear),
            PageSite(R.string.download, R.mipmap.ic_download),
            PageSite(R.string.title_ip, R.mipmap.ic_ip_query),
            PageSite(R.string.title_family, R.mipmap.ic_family),
        )
    }
    /**
     * Set by a tile tap and read by onResume, which clears it and shows the exit ad. The IP tile
     * clears it straight away and sets it again only after its own ad finishes and the result
     * screen is launched. This way, coming back from that screen still triggers the exit ad.
     */
    private  var fullSiteExitPending = false

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = NavigationFragmentBinding.inflate(inflater, container, false).apply {
            lifecycleOwner = viewLifecycleOwner
            adapter = object : AppNavigationAdapter() {
                override fun onSiteClicked(pageSite: PageSite) {
                    // Set before the branch so every tile arms the exit ad, including names that
                    // fall into the empty else branch. Only the IP branch overrides it.
                    fullSiteExitPending = true
                    // The tile name is a string resource id, so it is matched against R.string
                    // constants rather than text.
                    when (pageSite.name) {
                        R.string.title_top, R.string.featured_site -> {
                          findNavController().navigate(ActionOnlyNavDirections(R.id.to_home))
                        }
                        R.string.feed_top_news -> {
                            findNavController().navigate(ActionOnlyNavDirections(R.id.to_news))
                        }
                        R.string.title_favorites -> {
                            findNavController().navigate(ActionOnlyNavDirections(R.id.to_favorite))
                        }
                        R.string.title_ip -> {
                            fullSiteExitPending = false
                            val loadingDialog = LoadingNoMsgDialogFragment()
                            // Shows or hides the loading dialog. dismissAllowingStateLoss does not
                            // throw when the fragment's state has already been saved.
                            val callStatus = fun(loading: Boolean) {
                                if (loading) {
                                    loadingDialog.show(childFragmentManager, "setWallpaper")
                                } else {
                                    loadingDialog.dismissAllowingStateLoss()
                                }
                            }
                            // showUnifiedFullAd returns false when no ad can be shown, and that
                            // case only shows a toast. The IP result screen is opened only from
                            // the ad's finish callback, with the loaded info passed under the
                            // "ipInfo" extra.
                            val callSuccess = fun(ipInfo: IpInfoBean) {
                                if (
                                    !AdManager.getInstance().showUnifiedFullAd(
                                        requireContext(),
                                        "full_ip_search",
                                        object : AdCallback() {
                                            override fun onAdFinished(adMark: String) {
                                                val activity = requireActivity()
                                                val intent = Intent(activity, IpSearchActivity::class.java)
                                                intent.putExtra("ipInfo",ipInfo)
                                                activity.startActivity(intent)
                                                fullSiteExitPending = true
                                            }
                                        }
                                        )
                                ) {
                                    /**
                                     * 广告加载失败，提示错误信息
                                     */
                                    ToastHelper.showToast(
                                        requireContext(),
                                        BrowserApplication.getAppContext().getString(R.string.ad_error)
                                    )
                                }
                            }
                            // A null result from the loader shows the same ad_error text as an ad
                            // failure.
                            val callFail = fun() {
                                ToastHelper.showToast(
                                    requireContext(),
                                    BrowserApplication.getAppContext().getString(R.string.ad_error)
                                )
                            }
                            // This binding variable is assigned further down in the same apply
                            // block, before any tap can reach this code. If it were null, no
                            // dialog would show and no lookup would run.
                            navigationViewModel?.let { model ->
                                val lifecycle = this@NavigationFragment.lifecycle
                                callStatus(true)
                                // Runs on the view model's scope with Dispatchers.IO, so the
                                // blocking load stays off the main thread and is tied to the view
                                // model rather than the view.
                                model.viewModelScope.launch(Dispatchers.IO) {
                                    val ipInfo = IpInfoLoader.load()
                                    // whenStarted suspends until the lifecycle is at least STARTED
                                    // and runs the block on the main thread. If the app is in the
                                    // background when loading ends, the dialog and ad wait until
                                    // the fragment is visible again.
                                    lifecycle.whenStarted {
                                        callStatus(false)
                                        if (ipInfo != null) {
                                            callSuccess(ipInfo)
                                        } else {
                                            callFail()
                                        }
                                    }
                                }
                            }
                        }
                        R.string.title_games -> {
                            findNavController().navigate(ActionOnlyNavDirections(R.id.to_game))
                        }
                        R.string.title_vpn -> {
                            requireActivity().startActivity(
                                Intent(
                                    requireActivity(),
                                    ProxyMainActivity::class.java
                                )
                            )
                        }
                        R.string.title_family -> {
                            //功能使用次数+1
                            val instance = SpUtils
                            // Once this flag is true, all counting is skipped for good, so the
                            // market event fires at most once.
                            val haveUploadFunctionTimes =
                                instance.getBoolean("sp_have_upload_function_1_use_times", false)
                            if (!haveUploadFunctionTimes) {
                                val appInstalledTime =
                                    instance.getLong("sp_app_installed_timestamp", 0)
                                // The window is 24*60*60*1000 = 86,400,000 ms after install. If no
                                // install time was stored, the default 0 makes the difference far
                                // larger than that, so nothing is counted.
                                if (System.currentTimeMillis() - appInstalledTime <= (24 * 60 * 60 * 1000)) {//安装一天内
                                    val based = instance.getInt("sp_function_1_use_times", 0)
                                    val functionUseTimes = based + 1
                                    "onFunctionUseComplete functionUseTimes=${functionUseTimes}".showLog()
                                    // Example: after six counted taps the stored value is 6. The
                                    // seventh tap computes 7, sets the flag and sends the event.
                                    // Later taps skip the block.
                                    if (functionUseTimes == 7) {//安装一天内，使用次数达到7次时上报投放打点
                                        instance.putBoolean(
                                            "sp_have_upload_function_1_use_times",
                                            true
                                        )
                                        MarketEvents.itemSelected(
                                            "market_event_function_1_use_times",
                                            "fb_mobile_tutorial_completion"
                                        )
                                    }
                                    // The count is written on every tap inside the window,
                                    // including the seventh.
                                    instance.putInt("sp_function_1_use_times", functionUseTimes)
                                }
                            }

                                // The app list opens on every tap, whether or not the tap was
                                // counted.
                                requireActivity().startActivity(
                                    Intent(
                                        requireActivity(),
                                        AppListActivity::class.java
                                    )
                                )

                        }
                        R.string.download -> {
                            startActivity(Intent(requireActivity(), DownloadsActivity::class.java))
                        }
                        R.string.title_clear -> {
                            requireActivity().startActivity(
                                Intent(
                                    requireActivity(),
                                    MireRiaMainActivity::class.java
                                )
                            )
                        }
                        else -> {

                        }
                    }
                    // Logged after the branch for every tile. getString turns the resource id into
                    // text in the current locale, so the logged label follows the device language.
                    MarketEvents.logEvent("navigation",getString(pageSite.name))
                }
            }
            // The state is read only here, so a later change in connection state does not swap the
            // tile list of a view that already exists.
            proxyEnabled = ProxyInit.ssViewModel.connectionState.value ?: false
            if (proxyEnabled) {
                adapter?.submitList(topSites)
            } else {
                adapter?.submitList(otherSites)
            }
            navigationViewModel = viewModel
            categoryList.adapter = adapter
            // Four columns: the nine-tile list gives rows of 4, 4 and 1, and the eight-tile list
            // fills two rows.
            categoryList.layoutManager = GridLayoutManager(requireContext(), 4)
            searchLayout.setOnClickListener(ViewClickListener(this@NavigationFragment))
        }
        // Kept in the property so onViewCreated can reach the ad container through it.
        this.binding = binding
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        val activity = requireActivity()
        // Runs on every resume, whether or not an exit ad is about to be shown.
        AdManager.getInstance().checkLoadAds("full_site_exit")
        // The flag is cleared before the ad call, so each tap can lead to at most one exit ad on
        // return.
        if (fullSiteExitPending) {
            fullSiteExitPending = false
            AdManager.getInstance().showUnifiedFullAd(activity, "full_site_exit")
        }
        MarketEvents.logScreen("navigation")
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        StartupSync.start(requireContext()) { }
        ProxyInit.ssViewModel.connectionState.observe(viewLifecycleOwner, FragmentObserver(this))
//        底部广告的显示区域设置
        val adFrame = binding.flAdContainer
        // Skips filling when the container already holds a child, so returning to an existing view
        // does not add a second banner.
        if (adFrame.childCount <= 0) {//尚未加载广告
            AdManager.getInstance()
                .fillUnifiedBannerAd(lifecycle, adFrame, "banner_navigation_bottom")
        }
    }
}
