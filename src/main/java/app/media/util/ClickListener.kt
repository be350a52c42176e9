package app.media.util

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.navigation.Navigation
import com.dravavel.browser.light.R
import com.dravavel.browser.light.ui.news.BaseFeedViewHolder
import com.dravavel.browser.light.ui.rate.RatingGuidePopupView
import com.syrovio.maker.data.model.Site
import popup.PopupHolder
import download.DownloadItem2
import app.browser.glue.ToAppViewDirections

/**
 * Single click listener that runs one of several actions, picked by which constructor was used.
 * Each constructor fixes the action code and the types of target and extra, so the casts in
 * onClick match as long as this pairing is kept.
 */
class ClickListener: View.OnClickListener {

    val action: Int
    val target: Any
    val extra: Any

    constructor(target: (() -> Unit), extra: PopupHolder) {
        this.action = 3
        this.target = target
        this.extra = extra
    }

    constructor(target: (DownloadItem2) -> Unit, extra: DownloadItem2) {
        this.action = 1
        this.target = target
        this.extra = extra
    }

    constructor(target: View, extra: BaseFeedViewHolder) {
        this.action = 5
        this.target = target
        this.extra = extra
    }

    constructor(target: Context, extra: RatingGuidePopupView) {
        this.action = 6
        this.target = target
        this.extra = extra
    }

    /**
     * Action codes are 0 to 8 and 10. Any other value does nothing.
     */
    override fun onClick(v: View?) {
        when (this.action) {
            1 -> {
                val callback =this.target as (DownloadItem2) -> Unit
                val model = this.extra as DownloadItem2
                callback.invoke(model)
            }
            3 -> {
                val onClickAction = this.target as () -> Unit
                val popupWindowHolder = this.extra as PopupHolder
                // The callback runs before the popup is dismissed. If it throws, the popup stays
                // open.
                onClickAction.invoke()
                //关闭弹窗
                if (popupWindowHolder.popupWindow != null) {
                    popupWindowHolder.popupWindow!!.dismiss()
                }
            }
            5 -> {
                val itemView = this.target as View
                val holder = this.extra as BaseFeedViewHolder
                // The context must be an Activity whose layout has nav_host_fragment; Navigation
                // throws if no controller is found.
                val controller = itemView.context.let { Navigation.findNavController(it as Activity, R.id.nav_host_fragment) }
                val feedsBean = holder.article
                controller?.navigate(
                    ToAppViewDirections(
                        feedsBean?.title ?: "",
                        Site(feedsBean?.title ?: "", feedsBean?.thumbnailURL ?: "", feedsBean?.clickURL ?: "")
                    )
                )
            }

            6 -> {
                val context = this.target as Context
                val myRatingGuidePopupView = this.extra as RatingGuidePopupView
                val packageName: String = context.packageName
                try {
                    val marketIntent = Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=$packageName")
                    )
                    // Pinning the package makes this open only the Play Store app. If that app is
                    // missing, ActivityNotFoundException falls through to the web URL.
                    marketIntent.setPackage("com.android.vending")
                    context.startActivity(marketIntent)
                } catch (anfe: ActivityNotFoundException) {
                    val marketIntent = Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=$packageName")
                    )
                    context.startActivity(marketIntent)
                }
                // Runs whether the store app or the browser was used.
                myRatingGuidePopupView.onButtonClick?.invoke()
            }

        }
    }
}
