/*
 * Hosts MediaDetailFragment under a transparent status bar and, on first use only, shows a
 * right-arrow swipe guide. A flag in ShellHolder.dProvider records whether the guide was shown.
 * The animation lives in the shared ArrowGuideController; onStop stops it and onDestroy detaches
 * from it. Leaving with back also asks the ad provider for an interstitial.
 */
package com.zalreren

import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import com.dravavel.browser.light.R
import app.shell.ShellHolder
import ads2.AdUtils
import ui.ViewUtils
import kotlin.jvm.internal.Ref
import preview.wallpaper.ArrowGuideController
import preview.wallpaper.ArrowTouchListener

class MediaDetailActivity : AppCompatActivity() {

    lateinit var flArrowContainer: FrameLayout
    lateinit var ivArrowRight: ImageView

    /**
     * ArrowGuideController is an object, so its running flag and observer are shared by every
     * instance of this activity.
     */
    val arrowGuideController: ArrowGuideController = ArrowGuideController

    override fun onBackPressed() {
        super.onBackPressed()
        // This runs after super, so the activity is already finishing when the ad is requested.
        ShellHolder.adProvider.showAd(this, "back_from_detail_interstitial", null)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_media_detail)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val window = window
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            // Content is laid out beneath the status bar, which the next lines make transparent.
            window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE)
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.statusBarColor = Color.TRANSPARENT
        }

        // On recreation the fragment manager restores the fragment itself, so adding it again
        // would stack a duplicate.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(R.id.fl_container, MediaDetailFragment())
                .commitAllowingStateLoss()
        }

        flArrowContainer = findViewById(R.id.fl_arrow_container)
        ivArrowRight = findViewById(R.id.iv_arrow_right)

        val container = flArrowContainer
        val arrowImage = ivArrowRight
        // The scroll arrow guide is shown only once
        if (ShellHolder.dProvider.getFlag("preview_scroll_arrow_guide", false)) {
            ViewUtils.hide(container)
            ViewUtils.hide(arrowImage)
        } else {
            if (container.visibility != View.VISIBLE) {
                container.visibility = View.VISIBLE
            }
            if (arrowImage.visibility != View.VISIBLE) {
                arrowImage.visibility = View.VISIBLE
            }
            // These are mutable holders, one float and one boolean, that the touch listener keeps
            // across events.
            val touchDown = Ref.FloatRef()
            val touchMove = Ref.BooleanRef()
            // 15 dp converted to pixels is the movement threshold passed to the listener.
            val touchSlop = AdUtils.dpToPx(15.0f)
            container.setOnTouchListener(ArrowTouchListener(touchDown, touchMove, touchSlop, container, arrowImage))
            arrowGuideController.startArrowGuide(arrowImage)
            // The flag is set as soon as the guide starts, so later launches hide it even if the
            // user never swipes.
            ShellHolder.dProvider.putFlag("preview_scroll_arrow_guide", true)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clearing the flag and removing the observer stop the shared controller from driving this
        // destroyed activity's views.
        arrowGuideController.isGuideRunning = false
        val observer: Observer<Boolean>? = arrowGuideController.guideObserver
        if (observer != null) {
            arrowGuideController.guideLiveData.removeObserver(observer)
        }
    }

    override fun onStop() {
        super.onStop()
        arrowGuideController.stopArrowGuide(flArrowContainer, ivArrowRight)
    }
}
