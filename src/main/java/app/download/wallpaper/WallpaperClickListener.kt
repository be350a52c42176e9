/*
 * A tap on a download row's set-wallpaper button shows a small popup anchored to that button. The
 * popup state and the loading dialog are kept on the view holder, so the popup is built only on
 * the first tap. Choosing the popup shows the loading dialog and sets the downloaded file as
 * wallpaper on the IO dispatcher. It then dismisses the dialog and opens the success screen, after
 * an interstitial when one is shown.
 */
package app.download.wallpaper

import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.widget.PopupWindow
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.viewModelScope
import ads2.AdHelper
import ads2.AdUtils
import app.ads.AdManager
import app.download.DownloadItem2
import ad.cache.AdCallback
import com.dravavel.browser.light.R
import com.dravavel.browser.light.ui.download.progress.DownloadListViewHolder
import com.dravavel.browser.light.ui.download.progress.DownloadsListViewModel
import com.zalreren.ActivityWallpaperSuccess
import app.media.util.ClickListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import util.CommonUtils
import util.DelayUtils
import util.DelayedAction
import wallpaperpopup.PopupTouchListener
import java.io.File

class WallpaperClickListener(val holder: DownloadListViewHolder, val viewModel: DownloadsListViewModel, val source: DownloadItem2) :
    View.OnClickListener {

    override fun onClick(view: View) {
        // A context that is not a FragmentActivity gives null here instead of throwing, and the
        // destroyed-activity check below decides whether anything happens.
        val activity = try {
            holder.binding.root.context as FragmentActivity
        } catch (e: Exception) {
            null
        }

        if (!AdHelper.isActivityDestroyed(activity)) {

            val popup = holder.popup.value
            val anchor = holder.binding.ivSetWallpaper
            activity!!

            // This runs in the view model scope. Every exit path, whether early return or any
            // caught exception, dismisses the loading dialog.
            val onClick: () -> Unit = {
                viewModel.viewModelScope.launch {
                    try {
                        holder.loadingDialog.value.show(activity.supportFragmentManager, "setWallpaper")

                        val file = File(source.path ?: "")
                        try {
                            if (!file.exists()) {
                                holder.loadingDialog.value.dismissAllowingStateLoss()
                                return@launch
                            }
                            // Small files wait first. A 300 KB file, under the 512,000-byte limit,
                            // gets DelayUtils.delay(1000), while a 600 KB file goes straight on.
                            if (file.length() <= 500 * 1024) {
                                DelayUtils.delay(1000)
                            }
                        } catch (e: Exception) {
                            // 等待失败时仍继续设置壁纸
                        }

                        ArrayList<Any>()
                        // The coroutine suspends until the wallpaper call returns on the IO
                        // dispatcher, so the dialog is dismissed only afterwards.
                        withContext(Dispatchers.IO, DelayedAction(0L, {
                            CommonUtils.setWallpaper(view.context, source.path ?: "")
                        }, null))

                        holder.loadingDialog.value.dismissAllowingStateLoss()

                        // The success screen opens once either way: from the ad callback when the
                        // ad finishes, or directly when showUnifiedFullAd returns false.
                        if (!AdManager.instance.showUnifiedFullAd(activity, "set_wallpaper_success_interstitial", object : AdCallback() {
                                override fun onAdFinished(adMark: String) {
                                    activity.startActivity(Intent(activity, ActivityWallpaperSuccess::class.java))
                                }
                            })) {
                            activity.startActivity(Intent(activity, ActivityWallpaperSuccess::class.java))
                        }
                    } catch (e: Exception) {
                        holder.loadingDialog.value.dismissAllowingStateLoss()
                    }
                }
            }

            // 首次点击时创建设置壁纸的弹窗
            val popupWindow = popup.popupWindow
            // The inner null checks keep any existing window and click action. A later tap only
            // re-shows a hidden popup, and it does nothing while the popup is showing.
            if (popupWindow == null) {
                val contentView = LayoutInflater.from(activity).inflate(R.layout.layout_wallpaper_setting, null)
                if (popup.popupWindow == null) {
                    popup.popupWindow = PopupWindow(contentView, AdUtils.dpToPx(164.0f), AdUtils.dpToPx(52.0f))
                }
                if (popup.clickAction == null) {
                    popup.clickAction = ClickListener(onClick, popup)
                }
                contentView.setOnTouchListener(PopupTouchListener(contentView, onClick, popup))
                popup.popupWindow?.isFocusable = true
                popup.popupWindow?.isOutsideTouchable = true
                popup.popupWindow?.setBackgroundDrawable(ColorDrawable(0))
                popup.popupWindow?.contentView?.isFocusableInTouchMode = true
                popup.popupWindow?.contentView?.isFocusable = true
                popup.showAt(anchor)
            } else if (!popupWindow.isShowing) {
                popup.showAt(anchor)
            }

        }

    }


}
