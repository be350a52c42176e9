/*
 * Opens the URL or search text passed in the navigation args in a general browsing web view. It
 * uses the same back rule and exit dialog flow as the game screen: step back in history, otherwise
 * ask to exit, and on a true answer pop and try the exit ad, with the rating popup as fallback.
 * Its web settings are stricter, with no file, content or mixed-content access. Navigation to the
 * dialog names web_view_fragment as the expected current destination, and the web view is
 * destroyed in onDestroy.
 */
package com.dravavel.browser.light.ui.web

import android.net.Uri
import android.os.Bundle
import android.util.Patterns
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import android.webkit.WebViewClient
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResultListener
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.ads.AdManager
import com.dravavel.browser.light.R
import com.dravavel.browser.light.databinding.WebFragmentBinding
import com.dravavel.browser.light.ui.rate.RatingGuidePopupView
import com.dravavel.browser.light.util.autoCleared
import app.ui.extensions.navigateIfCurrentDestination
import app.ui.extensions.unlockOrientation
import web.WebViewChromeClient

class WebViewFragment : Fragment() {

    var viewBinding: WebFragmentBinding by autoCleared()

    private val args by navArgs<WebViewFragmentArgs>()

    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            val webView = viewBinding.webView
            if (webView.canGoBack()) webView.goBack()
            else findNavController().navigateIfCurrentDestination( R.id.web_view_fragment, ActionOnlyNavDirections(R.id.to_exit_web_alert_dialog) )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        unlockOrientation()

        // The same exit flow as GameViewFragment, except the ad gets a RatingGuideShowCallback.
        setFragmentResultListener("alert_dialog_request") { _, bundle ->
            val actionId = bundle.getBoolean("alert_dialog_result", false)
            if (actionId) {
                val activity = requireActivity()
                findNavController().popBackStack()
                // Show the exit ad; fall back to the rating guide when no ad is shown.
                if (!AdManager.getInstance().showUnifiedFullAd(activity, "full_site_exit",
                    RatingGuideShowCallback(activity))) RatingGuidePopupView.show(activity)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // Inflating the layout by id and then binding gives the same binding as calling
        // WebFragmentBinding.inflate.
        val view = inflater.inflate(R.layout.web_fragment, container, false)
        viewBinding = WebFragmentBinding.bind(view)

        viewBinding.webView.apply {
            webChromeClient = WebViewChromeClient(this@WebViewFragment)
            webViewClient = WebViewClient()
            // JavaScript is on, but mixed HTTP content on HTTPS pages, file URLs and content URIs
            // are all refused.
            settings.apply {
                javaScriptEnabled = true
                mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
                allowContentAccess = false
                allowFileAccess = false
                allowFileAccessFromFileURLs = false
                allowUniversalAccessFromFileURLs = false
            }
            setLayerType(View.LAYER_TYPE_HARDWARE, null)
        }

        setHasOptionsMenu(true)
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewBinding.webView.apply {
            var url = args.url
            // Anything that is not a web address is treated as a search query.
            if (!Patterns.WEB_URL.matcher(url).matches()) url = "https://www.google.com/search?q=${Uri.encode(args.url)}"
            loadUrl(url)
        }

        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backPressedCallback)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Any exception thrown while reaching the binding or tearing down the web view is caught
        // and ignored, so super.onDestroy has already run and destruction goes on.
        try {
            viewBinding.webView.apply {
                removeAllViews()
                destroy()
                clearCache(false)
            }
        } catch (e: Exception) { }
    }

    /**
     * Returns true only for the home item; every other item goes to the default handling.
     */
    override fun onOptionsItemSelected(item: MenuItem) = if (item.itemId == android.R.id.home) {
        if (viewBinding.webView.canGoBack()) viewBinding.webView.goBack()
        else findNavController().navigateIfCurrentDestination( R.id.web_view_fragment, ActionOnlyNavDirections(R.id.to_exit_web_alert_dialog))
        true
    } else super.onOptionsItemSelected(item)

    override fun onResume() {
        super.onResume()
        // Calls checkLoadAds for the same "full_site_exit" placement that the exit flow shows, on
        // every resume.
        AdManager.getInstance().checkLoadAds("full_site_exit")
    }

}
