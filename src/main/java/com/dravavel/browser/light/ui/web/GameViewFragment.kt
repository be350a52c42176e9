/*
 * Shows the game site passed in the navigation args in a web view, shares that site with the view
 * model, and keeps the favorite icon and toasts in step with it. Back press and the toolbar home
 * button follow one rule: go back in the web history while possible, otherwise open the exit
 * confirmation dialog. A true answer from that dialog pops this screen and tries the
 * "full_site_exit" full ad, falling back to the rating popup. Orientation is unlocked in onCreate
 * and set back to portrait in onDestroy.
 */
package com.dravavel.browser.light.ui.web

import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import android.webkit.WebViewClient
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.ads.AdManager
import com.dravavel.browser.light.EventObserver
import com.dravavel.browser.light.R
import com.dravavel.browser.light.databinding.WebNormalFragmentBinding
import com.dravavel.browser.light.ui.rate.RatingGuidePopupView
import com.dravavel.browser.light.util.autoCleared
import app.ui.extensions.createViewModelFactory
import app.ui.extensions.unlockOrientation
import app.download.wallpaper.FragmentObserver
import web.GameViewChromeClient

class GameViewFragment : Fragment() {

    /**
     * Assigned in onCreateView and tied to the view lifecycle by autoCleared, so it is read only
     * between onCreateView and view destruction.
     */
    private var viewBinding: WebNormalFragmentBinding by autoCleared()

    private val viewModel: WebViewModel by viewModels { createViewModelFactory() }

    private val args by navArgs<GameViewFragmentArgs>()

    @JvmField
    var favoriteMenuItem: MenuItem? = null

    /**
     * Enabled from construction; it is added in onViewCreated with viewLifecycleOwner, so it is
     * removed together with the view.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            val webView = viewBinding.webView
            if (webView.canGoBack()) webView.goBack()
            else findNavController().navigate(ActionOnlyNavDirections(R.id.to_exit_web_alert_dialog))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        unlockOrientation()

        // Registered in onCreate rather than with the view, so the dialog's answer arrives even if
        // the view is rebuilt; a missing "alert_dialog_result" key reads as false and nothing
        // happens.
        setFragmentResultListener("alert_dialog_request") { _, bundle ->
            val actionId = bundle.getBoolean("alert_dialog_result", false)
            if (actionId) {
                // The activity is taken before popping, so the ad and popup calls do not go
                // through this fragment after it leaves the back stack.
                val activity = requireActivity()
                findNavController().popBackStack()
                // Show the exit ad; fall back to the rating guide when no ad is shown.
                if (!AdManager.getInstance().showUnifiedFullAd(activity, "full_site_exit", RatingGuideDismissCallback(activity)
                    )) RatingGuidePopupView.show(activity)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        viewBinding = WebNormalFragmentBinding.inflate(inflater, container, false)
        // Publishing the site first gives the view model the site that favoriteStatus and
        // toggleFavorite act on.
        viewModel.selectedSite.value = args.site

        viewBinding.webView.apply {
            webChromeClient = GameViewChromeClient(this@GameViewFragment)
            webViewClient = WebViewClient()
            // Zoom gestures and zoom controls are both turned off, so pinches reach the game page
            // instead of scaling it.
            settings.apply {
                javaScriptEnabled = true
                allowFileAccess = true
                allowContentAccess = true
                setSupportZoom(false)
                displayZoomControls = false
                setGeolocationEnabled(true)
                domStorageEnabled = true
                setRenderPriority(WebSettings.RenderPriority.HIGH)
            }
            setLayerType(View.LAYER_TYPE_HARDWARE, null)
        }

        // Without this flag the fragment never gets onCreateOptionsMenu, onPrepareOptionsMenu or
        // onOptionsItemSelected.
        setHasOptionsMenu(true)
        return viewBinding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Undoes unlockOrientation from onCreate; if the fragment is already detached, activity is
        // null and the call is skipped.
        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The URL is loaded here, after onCreateView has set both clients, so the first page load
        // already goes through them.
        viewBinding.webView.apply { loadUrl(args.site.url) }

        viewModel.favoriteStatus.observe(viewLifecycleOwner, FragmentObserver(this))
        // The flag is the state after the toggle: true shows the added message, false the removed
        // one.
        viewModel.favoriteToggleEvents.observe(viewLifecycleOwner, EventObserver {
                isNowFavorite -> Toast.makeText(context,
            if (isNowFavorite) R.string.added_to_favorites else R.string.removed_from_favorites,
            Toast.LENGTH_SHORT).show()
        })
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backPressedCallback)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when {
            // Same rule as backPressedCallback, so the toolbar arrow and the system back behave
            // alike.
            item.itemId == android.R.id.home -> {
                if (viewBinding.webView.canGoBack()) viewBinding.webView.goBack()
                else findNavController().navigate(
                    ActionOnlyNavDirections(R.id.to_exit_web_alert_dialog))
                return true
            }
            item.itemId == R.id.item_favorite -> {
                viewModel.toggleFavorite(args.site)
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.web_menu, menu)
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        favoriteMenuItem = menu.findItem(R.id.item_favorite)
        // A status not yet loaded (null) counts as not favorite and shows the outlined icon.
        val status = viewModel.favoriteStatus.value ?: false
        if (status) favoriteMenuItem
            ?.setIcon(R.drawable.ic_favorite_black_24dp)
        else favoriteMenuItem?.setIcon(R.drawable.ic_favorite_border_24dp)
    }

    override fun onResume() {
        super.onResume()
        // Calls checkLoadAds for the same "full_site_exit" placement that the exit flow shows, on
        // every resume.
        AdManager.getInstance().checkLoadAds("full_site_exit")
    }
}
