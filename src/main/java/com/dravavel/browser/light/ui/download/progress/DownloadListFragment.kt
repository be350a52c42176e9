/*
 * Shows one download list page, either active or finished downloads, chosen by the "state"
 * argument that newInstance stores and onCreate reads back. onCreateView binds the view model and
 * a list adapter whose delete callback opens a confirmation dialog. onViewCreated then wires the
 * view model's observers by calling init, observeItems and initDel with the same downloading flag,
 * so each page tracks either progress or delete state. Each resume pushes the latest progress into
 * the list, tries the banner ad and logs a screen event.
 */
package com.dravavel.browser.light.ui.download.progress

import app.ads.AdManager
import analytics.MarketEvents
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.dravavel.browser.light.util.autoCleared
import com.dravavel.browser.light.databinding.FragmentDownloadListBinding
import com.dravavel.browser.light.ui.dialog.AlertDialogFragmentWithoutNavigation
import app.download.wallpaper.FragmentObserver
import app.download.wallpaper.UiObserver
import app.ui.extensions.createViewModelFactory
import app.ui.choice.ViewClickListener

class DownloadListFragment : Fragment() {
    private var isAdLoaded = false
    var binding by autoCleared<FragmentDownloadListBinding>()
    private val viewModel by viewModels<DownloadsListViewModel> { createViewModelFactory() }

    private var state = ""

    /**
     * Requests the banner at most once per fragment instance. It needs the fragment resumed and
     * the container visible and still empty, and the flag is set before the call so a later
     * onResume cannot request again.
     */
    fun loadBannerAd() {
        if (!isResumed) return
        val containerView = binding.adLayout
        if (containerView.visibility != View.VISIBLE || containerView.childCount > 0) return
        if (isAdLoaded) return
        isAdLoaded = true
        AdManager.getInstance()
            .fillUnifiedBannerAd(viewLifecycleOwner.lifecycle, containerView, "banner_download_empty")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.apply {
            // Without arguments or a "state" key, the fallback value does not equal "downloading",
            // so the page behaves as the completed list in onViewCreated.
            state = this.getString("state", "Top News")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FragmentDownloadListBinding.inflate(
            inflater,
            container,
            false
        ).apply {
            lifecycleOwner = viewLifecycleOwner//binding view 和自己view 生命周期一致
            // The adapter hands this lambda the value to act on after confirmation, and it rides
            // on the dialog as pendingResult.
            this.adapter = DownloadListAdapter(this@DownloadListFragment, this@DownloadListFragment.viewModel, state) {
                val alertFragment = AlertDialogFragmentWithoutNavigation()
                alertFragment.pendingResult = it//这里可以携带多场景下的参数
                // 状态已保存时不再弹出对话框
                if (!childFragmentManager.isStateSaved) {
                    alertFragment.show(childFragmentManager, "alert_delete")
                }
            }
            viewModel = this@DownloadListFragment.viewModel
        }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        viewModel.refreshData(UiObserver(this))
        loadBannerAd()
        MarketEvents.logEvent("download_list")
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // All three calls share the downloading flag: true attaches the live progress observer and
        // false attaches the delete-state observer instead, while observeItems feeds the list
        // either way.
        viewModel.init(state == "downloading", viewLifecycleOwner, UiObserver(this))
        viewModel.observeItems(state == "downloading", viewLifecycleOwner, FragmentObserver(this))
        viewModel.initDel(state == "downloading", viewLifecycleOwner)
        binding.linearLayout.setOnClickListener(ViewClickListener(this))
    }

    companion object {
        fun newInstance(downloadState: String): Fragment {
            val fragment = DownloadListFragment()
            val bundle = Bundle()
            bundle.putString("state", downloadState)
            fragment.arguments = bundle
            return fragment
        }
    }

}
