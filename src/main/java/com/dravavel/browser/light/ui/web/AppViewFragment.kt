/*
 * Shows the site passed in the navigation arguments in a WebView, with the options menu picked
 * from preInstall() and whether the site is a search type. The system back button and the toolbar
 * home button share one rule: step back through WebView history, and when there is none left, open
 * the exit confirmation dialog. A positive answer comes back through the "alert_dialog_request"
 * fragment result, which pops this screen and then shows either the "full_site_exit" full ad or
 * the rating popup. Favorite state flows from WebViewModel into the menu icon and into toasts. The
 * fragment joins DownloadsManager in onViewCreated and reports download events as toasts, and a
 * needsRefresh flag set from outside makes the next onResume look again for detected media.
 */
package com.dravavel.browser.light.ui.web

import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.ActivityInfo
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.webkit.ValueCallback
import android.webkit.WebSettings
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.ads.AdManager
import config.preInstall
import com.dravavel.browser.light.util.autoCleared
import dialogs.DownloadChoiceDialog
import app.download.manager.DownloadsManager
import app.ui.extensions.createViewModelFactory
import app.ui.extensions.unlockOrientation
import app.browser.glue.LiveDataObserver
import com.dravavel.browser.light.EventObserver
import com.dravavel.browser.light.R
import com.dravavel.browser.light.databinding.WebNormalFragmentBinding
import com.dravavel.browser.light.ui.download.manager.DownloadsActivity
import com.dravavel.browser.light.ui.rate.RatingGuidePopupView
import com.syrovio.vd.model.BaseDownloadItem
import app.ui.listener.VpnClickListener
import web.FileChooserCallback
import web.FragmentWebChromeClient
import web.FragmentWebViewClient

class AppViewFragment :
    Fragment(),
    DownloadsManager.DownloadListener {

    /**
     * Read from the fragment arguments through AppViewFragmentArgs.fromBundle, so a missing title
     * or site throws when it is first accessed.
     */
    private val args: AppViewFragmentArgs by navArgs()

    var viewBinding: WebNormalFragmentBinding by autoCleared()

    val viewModel: WebViewModel by viewModels { createViewModelFactory() }

    /**
     * Registered as a property initializer because AndroidX requires registerForActivityResult
     * before the fragment is created; the picked content goes to FileChooserCallback.
     */
    val fileChooserLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(
            ActivityResultContracts.GetContent(),
            FileChooserCallback(this)
        )

    // 菜单项引用
    private var favoriteMenuItem: MenuItem? = null

    var filePathCallback: ValueCallback<Array<Uri>>? = null

    // 标记是否需要刷新
    var needsRefresh = false

    /**
     * Enabled from the start, so it takes every back press while the view lifecycle is active. The
     * logic is the same as the home item in onOptionsItemSelected, and both must be changed
     * together.
     */
    private val backPressedCallback =
        object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (viewBinding.webView.canGoBack()) {
                    viewBinding.webView.goBack()
                } else {
                    val navController = findNavController()
                    // 导航到退出确认对话框
                    val action = ActionOnlyNavDirections(R.id.to_exit_web_alert_dialog)
                    navController.navigate(action)
                }
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        unlockOrientation()
        // Registered in onCreate rather than onCreateView, so the dialog's answer is still
        // received after the view is recreated. A missing or false result does nothing, and the
        // user stays on the page.
        setFragmentResultListener("alert_dialog_request") { _, bundle ->
            val result = bundle.getBoolean("alert_dialog_result", false)
            if (result) {
                val activity = requireActivity() // 在 popBackStack 之前获取 Activity
                findNavController().popBackStack()
                // showUnifiedFullAd returns false when no ad is shown; in that case the rating
                // popup appears at once. When an ad is shown, what follows is left to
                // RatingGuideAdCallback.
                if (!AdManager.getInstance().showUnifiedFullAd(
                        activity,
                        "full_site_exit",
                        RatingGuideAdCallback(activity)
                    )
                ) {
                    // 广告未展示
                    RatingGuidePopupView.show(activity)
                }
            }
        }
    }

    override fun onCreateOptionsMenu(
        menu: Menu,
        inflater: MenuInflater
    ) {
        super.onCreateOptionsMenu(menu, inflater)
        // With preInstall true, search sites get search_menu and other sites get app_menu. With it
        // false, other sites get web_menu and search sites get 0, meaning no menu.
        val menuId =
            if (preInstall()) {
                if (args.site.isSearchType()) {
                    R.menu.search_menu
                } else {
                    R.menu.app_menu
                }
            } else {
                if (args.site.isSearchType()) {
                    0
                } else {
                    R.menu.web_menu
                }
            }
        // A value of 0 is not a resource, so inflating is skipped and the menu stays empty.
        if (menuId != 0) {
            inflater.inflate(menuId, menu)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        viewBinding =
            WebNormalFragmentBinding.inflate(
                inflater,
                container,
                false
            )
        // Publishes the current site to the shared view model before the WebView clients are
        // created, so they and other observers can read it.
        viewModel.selectedSite.value = args.site

        viewBinding.webView.apply {
            webChromeClient = FragmentWebChromeClient(this@AppViewFragment)
            webViewClient = FragmentWebViewClient(this@AppViewFragment)
            // 配置 Settings
            settings.apply {
                // JavaScript and DOM storage are on for ordinary sites, while the four access
                // flags below keep pages from reading local files or content URIs.
                javaScriptEnabled = true
                // 混合内容兼容模式
                mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
                // 基础必备
                domStorageEnabled = true
                // 禁止本地文件访问
                allowContentAccess = false
                allowFileAccess = false
                allowFileAccessFromFileURLs = false
                allowUniversalAccessFromFileURLs = false
                // 禁止缓存
            }
            // 开启硬件加速
            setLayerType(View.LAYER_TYPE_HARDWARE, null)
        }

        // 启用菜单
        setHasOptionsMenu(true)

        return viewBinding.root
    }

    /**
     * Forces portrait on the way out, undoing unlockOrientation from onCreate, and drops the
     * DownloadsManager listeners added in onViewCreated.
     */
    override fun onDestroy() {
        super.onDestroy()
        // 恢复方向
        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        // 清理下载监听
        DownloadsManager.instance.clearListeners()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * The home case returns true whether it went back in history or opened the dialog. Unknown
     * items fall through to super, which returns false here.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean =

        when (item.itemId) {
            android.R.id.home -> {
                if (viewBinding.webView.canGoBack()) {
                    viewBinding.webView.goBack()
                } else {
                    val navController = findNavController()
                    // 导航到退出确认对话框
                    val action = ActionOnlyNavDirections(R.id.to_exit_web_alert_dialog)
                    navController.navigate(action)
                }
                true
            }

            R.id.item_downloads -> {
                val intent = Intent(requireActivity(), DownloadsActivity::class.java)
                startActivity(intent)
                true
            }

            R.id.item_favorite -> {
                // The outcome arrives later through favoriteToggleEvents as a toast and through
                // favoriteStatus as the icon.
                viewModel.toggleFavorite(args.site)
                true
            }

            else -> super.onOptionsItemSelected(item)
        }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        // Runs each time the menu is prepared. With app_menu, search_menu or no menu, the item may
        // be absent, so favoriteMenuItem is null and setIcon is skipped. A null status counts as
        // not favorite.
        favoriteMenuItem = menu.findItem(R.id.item_favorite)
        // 更新收藏按钮图标
        val isFavorite = viewModel.favoriteStatus.value ?: false
        favoriteMenuItem?.setIcon(
            if (isFavorite) {
                R.drawable.ic_favorite_black_24dp
            } else {
                R.drawable.ic_favorite_border_24dp
            }
        )
    }

    override fun onResume() {
        super.onResume()
        // Asks for the exit full ad on every resume, so one may be ready by the time the user
        // confirms leaving.
        AdManager.getInstance().checkLoadAds("full_site_exit")
        // 检查是否需要刷新
        if (needsRefresh) {
            // The callback may arrive after the user has left, so the dialog appears only when
            // videos were found and the fragment is still resumed. For example, images without
            // videos show nothing.
            viewModel.checkLoadingExistOrFinished { videos, images, rings ->
                if (videos.isNotEmpty() && lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                    DownloadChoiceDialog.instance.show(
                        requireActivity(),
                        DownloadChoiceHandler(
                            this@AppViewFragment,
                            videos,
                            images,
                            rings
                        )
                    )
                }
            }
            // Cleared right away, without waiting for the callback, so each time the flag is set
            // triggers one check.
            needsRefresh = false
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Runs on every view creation, so a recreated view reloads the site's starting URL rather
        // than the page the user had reached.
        viewBinding.webView.loadUrl(args.site.url)
        // Tied to viewLifecycleOwner, so updates stop when the view is destroyed and start again
        // on the next onViewCreated.
        viewModel.favoriteStatus.observe(
            viewLifecycleOwner,
            LiveDataObserver(this)
        )
        viewModel.favoriteToggleEvents.observe(
            viewLifecycleOwner,
            EventObserver { isAdded ->
                val message = if (isAdded) {
                    R.string.added_to_favorites
                } else {
                    R.string.removed_from_favorites
                }
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
            }
        )
        // Bound to viewLifecycleOwner, so the callback is removed when the view is destroyed and
        // added again when it is recreated.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backPressedCallback)

        viewBinding.vpnButton.setOnClickListener(
            VpnClickListener(this)
        )
        // The button shows once media is found, and offers what was found.
        viewBinding.downloadButton.setOnClickListener {
            // Unlike onResume, this shows the dialog even when no videos were found.
            viewModel.checkLoadingExistOrFinished { videos, images, rings ->
                DownloadChoiceDialog.instance.show(requireActivity(), DownloadChoiceHandler(this, videos, images, rings))
            }
        }

        // 添加下载监听
        DownloadsManager.instance.addListener(this)
    }

    /**
     * A missing sourceTitle falls back to the a_source string. requireContext needs the fragment
     * to be attached when the listener fires; the same holds for the other download callbacks.
     */
    override fun onItemAdded(video: BaseDownloadItem) {
        val title = video.sourceTitle ?: getString(R.string.a_source)
        Toast
            .makeText(
                requireContext(),
                getString(R.string.download_start, title),
                Toast.LENGTH_SHORT
            ).show()
    }

    override fun onDownloadCompleted(video: BaseDownloadItem) {
        val title = video.sourceTitle ?: getString(R.string.a_source)
        Toast
            .makeText(
                requireContext(),
                getString(R.string.download_completed, title),
                Toast.LENGTH_SHORT
            ).show()
    }

    @SuppressLint("StringFormatInvalid")
    override fun onDownloadFailed(video: BaseDownloadItem) {
        val title = video.sourceTitle ?: getString(R.string.a_source)
        Toast
            .makeText(requireContext(), getString(R.string.download_failed, title), Toast.LENGTH_SHORT)
            .show()
    }

    override fun onDownloadCancelled(video: BaseDownloadItem) {
    }
}
