/*
 * Shows the splash screen with a tappable privacy policy link, then moves on once the view model
 * reports that data has loaded. Loading is requested in onCreate and again on each
 * startLoadingEvent, and the view model's own guards drop any request it should not act on. When
 * dataLoadCompleted fires, the fragment tries to show a cached splash ad and calls jumpToMain at
 * once if none shows. jumpToMain navigates right away when the fragment is resumed. Otherwise it
 * sets canJumpOnResume so that onResume does it later. On both paths a guide launched by
 * GuideChoices replaces starting MainActivity.
 */
package com.dravavel.browser.light.ui.splash

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import ad.cache.CacheAdManager
import adcache.CachePositionRegistry
import app.ads.ActivityHolder
import app.ads.AdDisplayConfigManager
import app.ads.AdManager
import app.ads2.ApssLogger as AdLogConfig
import adstats.sizeLabel
import com.dravavel.browser.light.EventObserver
import com.dravavel.browser.light.MainActivity
import com.dravavel.browser.light.R
import com.dravavel.browser.light.databinding.SplashFragmentBinding
import com.dravavel.browser.light.ui.web.WebViewFragment
import ads2.AdHelper.getAdTypeName as adTypeName
import com.dravavel.browser.light.util.autoCleared
import app.guide.GuideChoices
import splashtasks.SplashProgressObserver
import app.util.LinkSpan
import app.ui.extensions.createViewModelFactory

class SplashFragment : Fragment() {

    private var binding: SplashFragmentBinding by autoCleared()

    /**
     * The view model is scoped to this fragment, so the same instance and its splashJob guard are
     * kept across configuration changes.
     */
    private val viewModel by viewModels<SplashViewModel> {
        createViewModelFactory()
    }

    /**
     * the host activity, or the current activity when it can't be obtained, may return null
     */
    private val safeActivity: Activity?
        get() {
            // requireActivity throws when the fragment is detached, and runCatching turns that
            // into null so the fallback below is used.
            var activity: Activity? = runCatching { requireActivity() }.getOrNull()
            if (activity == null) {
                activity = ActivityHolder.instance.currentActivity
            }
            return activity
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The view model ignores this while the privacy policy is still showing or once loading
        // has started.
        viewModel.startLoading(requireActivity())
    }

    /**
     * jumpToMain sets this when navigation is asked for while the fragment is not resumed, and
     * onResume consumes it.
     */
    var canJumpOnResume = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = SplashFragmentBinding.inflate(inflater, container, false).apply {
            // This lets LiveData bound in the layout update with the view's lifecycle.
            lifecycleOwner = viewLifecycleOwner
            viewModel = this@SplashFragment.viewModel
        }
        // Without a movement method, the link span in titleView would not receive taps.
        binding.titleView.movementMethod = LinkMovementMethod()
        val context = requireContext()
        kotlin.run {
            val content = context.getString(R.string.privacy_policy_content)
            val privacyStrBeforeTarget = context.getString(R.string.privacy_policy_app)

            val linkUrl = context.getString(R.string.privacy_policy_url)

            val linkColor = ContextCompat.getColor(context, R.color.teal_200)

            var start = 0
            val linkText = privacyStrBeforeTarget
            val spannable = SpannableStringBuilder(content)
            try {
                // If the link text is not found in content, start is -1 and setSpan throws. The
                // catch below then leaves the text plain, with neither link nor color.
                start = content.indexOf(linkText, 0)
                val end = start + linkText.length

                //这样就造成了点击事件和高亮颜色
                spannable.setSpan(LinkSpan({ _, url ->
                    val activity = requireActivity()
                    // Only a SplashActivity host gets the policy page, and storing it in
                    // privacyFragment lets that activity's back handling remove it.
                    if (activity is SplashActivity) {
                        activity.privacyFragment = WebViewFragment().also {
                            it.arguments = Bundle().apply {
                                putString("title", activity.getString(R.string.privacy_policy_app))
                                putString("url", url)
                            }
                        }.also {
                            // The page is added over the splash into fl_privacy_container.
                            // commitAllowingStateLoss avoids an exception when the activity state
                            // was already saved.
                            activity.supportFragmentManager.beginTransaction().add(
                                R.id.fl_privacy_container, it
                            ).commitAllowingStateLoss()
                        }
                    }
                }, linkUrl), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

                // This colors the same start to end range that the link covers.
                spannable.setSpan(
                    ForegroundColorSpan(linkColor),
                    start,
                    end,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
            binding.titleView.setText(spannable)
        }

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // The flag is cleared before navigating so that a later resume does not open the main
        // screen a second time.
        if (canJumpOnResume && isAdded) {
            canJumpOnResume = false
            val activity = safeActivity ?: return
            // When a guide is launched, MainActivity is not started and the splash activity is not
            // finished here.
            val guideEnabled = GuideChoices.launchGuideIfNeeded(activity)
            if (guideEnabled) {
                return
            }

            activity.startActivity(Intent(activity, MainActivity::class.java))
            activity.finish()
        }
    }

    /** Opens the main page now, or on the next resume when not resumed; SplashAdListener calls it when the ad closes. */
    fun jumpToMain() {
        // This follows the same path as onResume, but is taken only when the fragment is resumed
        // right now.
        if (isResumed) {
            val activity = safeActivity ?: return
            val guideEnabled = GuideChoices.launchGuideIfNeeded(activity)
            if (guideEnabled) {
                return
            }

            activity.startActivity(Intent(activity, MainActivity::class.java))
            activity.finish()
        } else {
            canJumpOnResume = true
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.dataLoadCompleted.observe(viewLifecycleOwner, EventObserver {
            // Not attached, so no ad is tried; jumpToMain defers via canJumpOnResume unless
            // resumed.
            if (!isAdded) {
                jumpToMain()
                return@EventObserver
            }

            // This stays false unless an ad actually shows, so every other path, including a null
            // activity, a missing position or canShowAd returning false, ends in jumpToMain below.
            var handled = false
            activity?.let { activity ->
                val listener = SplashAdListener(this)
                val adPositionBean =
                    AdDisplayConfigManager.getInstance().findPosition("splash")
                val positionMessage = "showSplashFullAd positionKey=splash $adPositionBean"
                if (AdLogConfig.enabled) {
                    Log.d("BrowserAdManager", positionMessage)
                }
                if (adPositionBean != null) {
                    // When the ad manager refuses this position, handled stays false and the app
                    // goes straight to the main screen.
                    val canShow = AdManager.getInstance().canShowAd(adPositionBean)
                    if (canShow) {
                        val manager = CacheAdManager.getInstance()
                        val adType = adPositionBean.adType
                        val string =
                            "showSplashFullAd adType=${adTypeName(adType)}  positionAdMark=splash" +
                                    ", SplashSize=${manager.splashCache.sizeLabel()}" +
                                    ", InterstitialSize=${manager.interstitialCache.sizeLabel()}" +
                                    ", nativeSize=${manager.nativeCache.cacheStats(300)}" +
                                    ", bannerSize=${manager.bannerCache.cacheStats(300)}"
                        if (AdLogConfig.enabled) {
                            Log.d("CacheAdManager", string)
                        }

                        // Try each cached display type in order until one shows
                        val positions = CachePositionRegistry.getPositions(adType)
                        var shouldAdShow = false
                        // For example, with positions [A, B], if showAd returns false for A and
                        // true for B, the loop stops at B and handled becomes true. With an empty
                        // list the loop never runs and handled stays false.
                        for (it in 0..positions.size - 1) {
                            val displayType = positions[it]
                            shouldAdShow = manager.showAd(
                                activity,
                                "splash",
                                displayType,
                                true,
                                listener
                            )
                            if (shouldAdShow) {
                                break
                            }
                        }

                        handled = shouldAdShow
                    }
                } else {
                    if (AdLogConfig.enabled) {
                        Log.d(
                            "BrowserAdManager",
                            "showSplashFullAd positionKey=splash false because adPositionBean is null"
                        )
                    }
                }
            }

            if (!handled) {
                jumpToMain()
            }
        })

        // The view model can ask for loading again through this event, and startLoading's guards
        // stop duplicate starts.
        viewModel.startLoadingEvent.observe(viewLifecycleOwner, EventObserver {
            viewModel.startLoading(requireActivity())
        })


        // Progress values are handled by SplashProgressObserver, which is given this fragment.
        viewModel.progressData.observe(viewLifecycleOwner, SplashProgressObserver(this))
    }
}
