/*
 * Routes many different click behaviours through one View.OnClickListener. Each constructor stores
 * an integer action code together with two untyped payloads, target and extra. onClick switches on
 * that code and casts the payloads back to the types that constructor accepted. The code and
 * payloads are set only at construction, so a listener always runs the same branch. Branches cover
 * switching a video player's source, forwarding download items to a callback or a speed dialog,
 * closing popups after an action, navigating from a feed item, opening a store page or an email
 * chooser from rating popups, and opening sites or apps.
 */
package app.media.util

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.navigation.Navigation
import adapters.ClickHandler
import cn.jzvd.JZDataSource
import cn.jzvd.JzvdStd
import com.dravavel.browser.light.R
import com.dravavel.browser.light.ui.dialog.DownloadIncreaseSpeedDialogFragment
import com.dravavel.browser.light.ui.download.progress.DownloadListAdapter
import com.dravavel.browser.light.ui.home.SiteSortAdapter
import com.dravavel.browser.light.ui.news.BaseFeedViewHolder
import com.dravavel.browser.light.ui.rate.RatingGuidePopupView
import com.syrovio.maker.data.adapter.SitesAdapter
import com.syrovio.maker.data.model.Site
import com.obtanix.applist.apps.BigAppVideoViewHolder
import com.obtanix.applist.apps.bean.AppInfoBean
import popup.PopupHolder
import download.DownloadItem2
import app.browser.glue.ToAppViewDirections

/**
 * Action codes are 0 to 8 and 10, and no constructor assigns 9. Each constructor's code must match
 * an onClick branch whose casts expect exactly that constructor's parameter types, or a
 * ClassCastException follows.
 */
class ClickListener: View.OnClickListener {

    /**
     * Selects the onClick branch; assigned only by the constructors.
     */
    val action: Int
    /**
     * Payloads are kept as Any so one class can hold every pairing; their real types are recovered
     * by the casts in onClick.
     */
    val target: Any
    val extra: Any

    /**
     * Code 3: runs the lambda, then dismisses the holder's popup if it has one.
     */
    constructor(target: (() -> Unit), extra: PopupHolder) {
        this.action = 3
        this.target = target
        this.extra = extra
    }

    /**
     * Code 0: the player plus the row of clarity TextViews, whose child order must match the data
     * source's URL indices.
     */
    constructor(target: JzvdStd, extra: LinearLayout) {
        this.action = 0
        this.target = target
        this.extra = extra
    }

    /**
     * Code 1: the callback and the item it is invoked with.
     */
    constructor(target: (DownloadItem2) -> Unit, extra: DownloadItem2) {
        this.action = 1
        this.target = target
        this.extra = extra
    }

    /**
     * Code 2: the download row's item and adapter, both handed to the speed dialog's handler.
     */
    constructor(target: DownloadItem2, extra: DownloadListAdapter) {
        this.action = 2
        this.target = target
        this.extra = extra
    }

    /**
     * Code 4: the adapter and the view holder whose position indexes its categories.
     */
    constructor(target: SiteSortAdapter, extra: SiteSortAdapter.SiteSortViewHolder) {
        this.action = 4
        this.target = target
        this.extra = extra
    }

    /**
     * Code 5: the feed item's view, whose context is used for navigation, and the holder that
     * supplies the article.
     */
    constructor(target: View, extra: BaseFeedViewHolder) {
        this.action = 5
        this.target = target
        this.extra = extra
    }

    /**
     * Codes 6 and 10 both take a Context. The overloads differ only by which RatingGuidePopupView
     * type is passed, and that type decides between the store page and the email chooser.
     */
    constructor(target: Context, extra: RatingGuidePopupView) {
        this.action = 6
        this.target = target
        this.extra = extra
    }

    constructor(target: Context, extra: jallaria.widget.RatingGuidePopupView) {
        this.action = 10
        this.target = target
        this.extra = extra
    }

    /**
     * Code 7: the adapter that owns the sites list and the clicked holder.
     */
    constructor(target: SitesAdapter, extra: SitesAdapter.SiteViewHolder) {
        this.action = 7
        this.target = target
        this.extra = extra
    }

    /**
     * Code 8: the holder that launches or installs, and the bean that names the app.
     */
    constructor(target: BigAppVideoViewHolder, extra: AppInfoBean) {
        this.action = 8
        this.target = target
        this.extra = extra
    }

    /**
     * v is dereferenced with !! in branches 0 and 2, so those listeners need a non-null view; the
     * other branches ignore v. An unknown action code matches no branch and does nothing.
     */
    override fun onClick(v: View?) {
        when (this.action) {
            0 -> {
                val jzvdStd = this.target as JzvdStd
                val selectedLayout = this.extra as LinearLayout
                // The clicked clarity entry must carry its Int URL index as its tag, e.g. tagging
                // the third TextView with 2 selects the third URL.
                val index = v!!.tag as Int
                val mediaInfo: JZDataSource = jzvdStd.jzDataSource
                mediaInfo.currentUrlIndex = index
                // Read the position before the source is reassigned and the change is prepared,
                // so it is the value from the moment of the click.
                val currentPosition = jzvdStd.currentPositionWhenPlaying
                // The same source object is reassigned so the player picks up the new index.
                // seekToInAdvance makes the new URL resume where the old one was, e.g. a position
                // of 42000 is carried over unchanged.
                jzvdStd.jzDataSource = mediaInfo
                jzvdStd.seekToInAdvance = currentPosition
                // Restarts preparation with the changed URL; the title and clarity label are then
                // refreshed from the same source.
                jzvdStd.onStatePreparingChangeUrl()
                jzvdStd.titleTextView.text = mediaInfo.title
                jzvdStd.clarity.text = jzvdStd.jzDataSource.currentKey.toString()
                // Highlight only the child at the new index; "#fff85959" is ARGB with full
                // alpha, and every other child is reset to white.
                for (j in 0 until selectedLayout.childCount) {
                    if (j == jzvdStd.jzDataSource.currentUrlIndex) {
                        (selectedLayout.getChildAt(j) as TextView).setTextColor(Color.parseColor("#fff85959"))
                    } else {
                        (selectedLayout.getChildAt(j) as TextView).setTextColor(Color.parseColor("#ffffff"))
                    }
                }
                // The clarity popup may not exist, so it is dismissed only when present.
                if (jzvdStd.clarityPopWindow != null) {
                    jzvdStd.clarityPopWindow!!.dismiss()
                }
            }
            1 -> {
                // The unchecked cast relies on constructor code 1 having stored a (DownloadItem2)
                // -> Unit.
                val callback =this.target as (DownloadItem2) -> Unit
                val model = this.extra as DownloadItem2
                callback.invoke(model)
            }
            2 -> {
                val item= this.target as DownloadItem2
                val adapter = this.extra as DownloadListAdapter
                val dialog = DownloadIncreaseSpeedDialogFragment()
                // The dialog's ClickHandler gets this item and adapter, so the dialog's actions
                // apply to this download row.
                dialog.clickListener = ClickHandler(item, adapter)
                // The view's context must be a FragmentActivity, otherwise the cast throws before
                // the dialog is shown.
                dialog.show(
                    (v!!.context as FragmentActivity).supportFragmentManager,
                    "increase dialog"
                )
            }
            3 -> {
                val onClickAction = this.target as () -> Unit
                val popupWindowHolder = this.extra as PopupHolder
                // The action runs before the popup is dismissed, so it still sees the popup open.
                onClickAction.invoke()
                //关闭弹窗
                if (popupWindowHolder.popupWindow != null) {
                    popupWindowHolder.popupWindow!!.dismiss()
                }
            }
            4 -> {
                val siteSortAdapter= this.target as SiteSortAdapter
                val holder = this.extra as SiteSortAdapter.SiteSortViewHolder
                val temp = siteSortAdapter.categories[holder.bindingAdapterPosition].choiceName + " " + holder.bindingAdapterPosition+ " " + holder.layoutPosition
                val item = siteSortAdapter.categories[holder.bindingAdapterPosition]
            }
            5 -> {
                val itemView = this.target as View
                val holder = this.extra as BaseFeedViewHolder
                // The item view's context must be an Activity hosting R.id.nav_host_fragment;
                // findNavController throws IllegalStateException when no controller is found
                // there.
                val controller = itemView.context.let { Navigation.findNavController(it as Activity, R.id.nav_host_fragment) }
                val feedsBean = holder.article
                // A missing article or missing fields become empty strings, so navigation still
                // happens, with a blank title and Site.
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
                // First targets the store app by package. If no activity handles that, the catch
                // opens the same package's web page with no package restriction.
                try {
                    val marketIntent = Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=$packageName")
                    )
                    marketIntent.setPackage("com.android.vending")
                    context.startActivity(marketIntent)
                } catch (anfe: ActivityNotFoundException) {
                    val marketIntent = Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=$packageName")
                    )
                    context.startActivity(marketIntent)
                }
                // Runs after either path, so the popup callback fires whether the store app or the
                // browser opened.
                myRatingGuidePopupView.onButtonClick?.invoke()
            }

            10 -> {
                val context = this.target as Context
                val myRatingGuidePopupView = this.extra as jallaria.widget.RatingGuidePopupView
                // SENDTO with a mailto URI limits the chooser to apps that handle email, and the
                // chooser lets the user pick one each time.
                val intent = Intent(Intent.ACTION_SENDTO)
                intent.data = Uri.parse("mailto:support@mail.example")
                intent.putExtra(Intent.EXTRA_EMAIL, arrayOf("contact@mail.example"))
                context.startActivity(
                    Intent.createChooser(
                        intent,
                        "Select email application."
                    )
                )

                // The popup callback fires only after the chooser has been started.
                myRatingGuidePopupView.onButtonClick?.invoke()
            }

            7 -> {
                val sitesAdapter = this.target as SitesAdapter
                val viewHolder = this.extra as SitesAdapter.SiteViewHolder
                // The clicked holder's current adapter position picks the Site from the adapter's
                // list.
                sitesAdapter.onSiteClicked(sitesAdapter.sites[viewHolder.bindingAdapterPosition])
            }
            8 -> {
                val bigVideoHolder = this.target as BigAppVideoViewHolder
                val appInfoBean = this.extra as AppInfoBean
                val context = bigVideoHolder.itemView.context
                // A null package name or click URL is passed as an empty string; the item view's
                // context is used for launching.
                bigVideoHolder.launchOrInstall(
                    context = context,
                    packageName = appInfoBean.packageName ?: "",
                    installUrl = appInfoBean.clickUrl ?: ""
                )
            }
        }
    }
}
