/*
 * Supplies the download toolbar action view: it inflates the badge layout, exposes its dot and
 * frame views through public fields, sends clicks to an ActionClickListener built from this
 * provider, and subscribes a UiObserver to DownloadsManager.countLiveData so that count updates
 * reach this provider.
 */
package com.dravavel.browser.light.ui.home.badge

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.view.ActionProvider
import androidx.lifecycle.Observer
import app.download.manager.DownloadsManager
import app.download.wallpaper.UiObserver
import app.ui.listener.ActionClickListener
import com.dravavel.browser.light.R
import java.lang.ref.WeakReference

class DownloadActionProvider(context: Context) : ActionProvider(context) {

    /**
     * Both fields are assigned only in onCreateActionView, so reading either one before the view
     * is inflated throws UninitializedPropertyAccessException.
     */
    lateinit var badgeLayout: FrameLayout
    lateinit var redDotView: TextView

    override fun onCreateActionView(): View {
        val view = LayoutInflater.from(context).inflate(R.layout.menu_badge_download, null, false)
        redDotView = view.findViewById(R.id.tv_red_dot)
        badgeLayout = view.findViewById(R.id.fl_badge)

        view.setOnClickListener(ActionClickListener(this))

        // Keep a weak reference to the observer and subscribe it to the badge state
        val observer = UiObserver(this)
        @Suppress("UNCHECKED_CAST")
        DownloadsManager.observers.add(WeakReference(observer as Observer<Int>))
        DownloadsManager.countLiveData.observeForever(observer)

        return view
    }
}
