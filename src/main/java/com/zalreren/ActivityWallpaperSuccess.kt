/*
 * Shows a wallpaper success screen. onCreate binds the views, fills them from
 * ShellHolder.dProvider, sets up the toolbar and click handlers, then starts a banner ad job. The
 * views are nullable fields that initView assigns, so initView must run first. Later steps use
 * safe calls, so a view missing from the layout is silently skipped.
 */
package com.zalreren

import android.os.Bundle
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import app.shell.ShellHolder
import app.ui.listener.NavigationClickListener
import ui.ViewUtils
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import preview.wallpaper.InitAdBannerJob
import com.dravavel.browser.light.R

class ActivityWallpaperSuccess : AppCompatActivity() {

    var toolbar: Toolbar? = null
    var tvContent: TextView? = null
    var tvFeedback: TextView? = null
    var tvRate: TextView? = null
    var ivBack: ImageView? = null

    var ivRatingAvatar: ImageView? = null
    var flAdContainer: FrameLayout? = null

    companion object {
        const val DEFAULT_VALUE = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_wallpaper_success)
        initView()
        // The name is read here and passed in, while initData reads the other values from the
        // provider itself.
        var localDProvider = ShellHolder.dProvider
        var wallpaperName = localDProvider.getName()
        initData(wallpaperName)
        initToolBar()
        initClick()
        initAd()
    }

    private fun initClick() {
        // The two text views get listeners from two different ViewClickListener classes, and each
        // listener is given the activity.
        tvFeedback?.setOnClickListener(app.ui.choice.ViewClickListener(this))
        tvRate?.setOnClickListener(app.ui.listener.ViewClickListener(this))
    }

    private fun initToolBar() {
        toolbar?.apply {
            // set title
            findViewById<TextView>(R.id.toolbar_title).text =
                resources.getString(R.string.title_wallpaper_success)
            // navigation icon
            navigationIcon = ContextCompat.getDrawable(context, R.mipmap.ic_back)
            setNavigationOnClickListener(NavigationClickListener(this@ActivityWallpaperSuccess))
        }
    }

    private fun initData(wallpaperName: String) {
        tvContent?.setText(wallpaperName)
        // The version value is used as a drawable resource id, so it has to be an Int resource.
        ivRatingAvatar?.setImageResource(ShellHolder.dProvider.getVersion())
        tvFeedback?.setText(ShellHolder.dProvider.getDescription())
        tvRate?.setText(ShellHolder.dProvider.getUrl())

        // The back image stays hidden, and going back is left to the toolbar navigation icon.
        ivBack?.let { ViewUtils.setVisible(it, false) }
    }

    private fun initView() {
        tvContent = findViewById(R.id.tv_content)
        toolbar = findViewById(R.id.toolbar)
        tvFeedback = findViewById(R.id.tv_feedback)
        tvRate = findViewById(R.id.tv_rate)
        ivBack = findViewById(R.id.iv_back)
        flAdContainer = findViewById(R.id.fl_ad_container)
        ivRatingAvatar = findViewById(R.id.iv_rating_avatar)

    }

    /**
     * The scope is a new MainScope, and InitAdBannerJob is the coroutine body.
     */
    private fun initAd() {
        // The job runs on the Main dispatcher, so it can touch views directly.
        MainScope().launch(
            block = { InitAdBannerJob(this@ActivityWallpaperSuccess).run() }
        )
    }
}
