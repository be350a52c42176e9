/*
 * Hosts the downloads screen. The binding gets this activity as lifecycle owner and a
 * DownloadsViewModel, the toolbar title is set from resources, and a DownloadTabFragment is placed
 * into the fl_container frame. No observers are registered, and the support action bar shows an up
 * button when one is present.
 */
package com.dravavel.browser.light.ui.download.manager

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.viewModels
import androidx.viewbinding.ViewBinding
import app.ui.choice.ViewClickListener
import com.dravavel.browser.light.R
import com.dravavel.browser.light.databinding.DownloadsActivityBinding
import com.dravavel.browser.light.ui.base.BindingActivity
import com.dravavel.browser.light.ui.download.progress.DownloadTabFragment

class DownloadsActivity : BindingActivity() {
    /**
     * The viewModels delegate scopes it to this activity, so it survives configuration changes.
     */
    private val viewModel by viewModels<DownloadsViewModel>()
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup): ViewBinding =
        DownloadsActivityBinding.inflate(inflater)
            .also {
                // The lifecycle owner lets LiveData exposed by the view model update the bound
                // views.
                it.lifecycleOwner = this
                it.viewModel = viewModel
            }

    override fun initViews() {
        val toolbar = (binding as DownloadsActivityBinding).toolbar
        toolbar.findViewById<TextView>(R.id.toolbar_title).text =
            toolbar.resources.getString(R.string.downloads)
        toolbar.setNavigationOnClickListener(ViewClickListener(this))
        // commitNowAllowingStateLoss runs the replacement synchronously, so the fragment is
        // attached when this returns, and it does not throw if state was already saved.
        supportFragmentManager
            .beginTransaction()
            .replace(R.id.fl_container, DownloadTabFragment())
            .commitNowAllowingStateLoss()
    }

    override fun initObservers() {
        // do nothing
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    companion object {
        const val defaultTab = 0
    }
}
