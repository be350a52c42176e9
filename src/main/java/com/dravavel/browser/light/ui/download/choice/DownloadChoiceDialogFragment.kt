/*
 * Shows the download choices passed in its arguments as a grid, or, when there are none, an
 * empty-state panel chosen by the index argument. createBinding wires the binding to the view
 * lifecycle and the fragment-scoped view model, and initViews reads the arguments and builds the
 * adapter. initObservers handles the view model's result: the chosen items go to DownloadsManager,
 * the screen pops off the navigation stack and an event is logged. The close icon and the outside
 * area only pop the stack.
 */
package com.dravavel.browser.light.ui.download.choice

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.viewbinding.ViewBinding
import analytics.MarketEvents
import com.dravavel.browser.light.EventObserver
import com.dravavel.browser.light.R
import com.dravavel.browser.light.databinding.DownloadChoiceFragmentBinding
import com.dravavel.browser.light.ui.base.BindingFragment
import com.dravavel.browser.light.view.GridSpacingItemDecoration
import com.syrovio.vd.model.BaseDownloadItem
import ads2.AdUtils
import app.download.manager.DownloadsManager
import ui.ViewUtils

class DownloadChoiceDialogFragment : BindingFragment() {

    /**
     * Assigned only from the result observer, with the list the view model delivered.
     */
    var choices: List<BaseDownloadItem>? = null

    /**
     * viewModels() scopes the view model to this fragment; it is created on the first read of
     * viewModel, which happens in createBinding.
     */
    private val viewModelLazy: Lazy<DownloadChoiceViewModel> = viewModels()
    private val viewModel: DownloadChoiceViewModel
        get() = viewModelLazy.value

    companion object {
        /**
         * Values of the "index" argument: 0 selects the video empty state and 1 the image one.
         */
        private const val DEFAULT_INDEX = 0
        private const val IMAGE_INDEX = 1
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup): ViewBinding {
        val result = DataBindingUtil.inflate<DownloadChoiceFragmentBinding>(
            inflater,
            R.layout.download_choice_fragment,
            container, false,
            DataBindingUtil.getDefaultComponent()
        )
        // Binding to viewLifecycleOwner instead of the fragment stops the layout's LiveData
        // observers when the view is destroyed, even if the fragment instance lives on.
        result.lifecycleOwner = viewLifecycleOwner
        result.viewModel = viewModel
        return result
    }

    override fun initViews() {
        // Bundle.getInt already returns 0 for a missing key, so DEFAULT_INDEX only applies when
        // there are no arguments at all.
        val index = this@DownloadChoiceDialogFragment.arguments?.getInt("index") ?: DEFAULT_INDEX
        val items: Array<BaseDownloadItem> = try {
            val items =
                (this@DownloadChoiceDialogFragment.arguments?.getParcelableArray("choices")
                    ?: emptyArray<BaseDownloadItem>())
            // Elements are copied into a new typed array, so a Parcelable[] from a parcelled bundle
            // also works. Any failure falls back to an empty list and the empty state.
            items.filterIsInstance<BaseDownloadItem>().toTypedArray()
        } catch (e: Exception) {
            emptyArray<BaseDownloadItem>()
        }
        val vb = binding as DownloadChoiceFragmentBinding
        if (items.isEmpty()) {
            // Any index other than 0 or 1 leaves the three empty panels unchanged and only hides
            // the content.
            when (index) {
                DEFAULT_INDEX -> {
                    ViewUtils.setVisible(vb.llEmptyImage, false)
                    ViewUtils.setVisible(vb.llEmptyVideo, true)
                    ViewUtils.setVisible(vb.llEmptyRing, false)
                }

                IMAGE_INDEX -> {
                    ViewUtils.setVisible(vb.llEmptyImage, true)
                    ViewUtils.setVisible(vb.llEmptyVideo, false)
                    ViewUtils.setVisible(vb.llEmptyRing, false)
                }
            }
            ViewUtils.setVisible(vb.contentLayout, false)

        } else {
            ViewUtils.setVisible(vb.llEmptyImage, false)
            ViewUtils.setVisible(vb.llEmptyVideo, false)
            ViewUtils.setVisible(vb.llEmptyRing, false)
            ViewUtils.setVisible(vb.contentLayout, true)
        }

        val mAdapter = DownloadChoiceAdapter(viewLifecycleOwner, viewModel, items);
        vb.choiceRecyclerView.adapter = mAdapter;
        // The content area is set to the screen height divided by 1.8, truncated, e.g. 2400 px
        // gives 1333 px.
        vb.contentLayout.layoutParams.height =
            (AdUtils.getDisplayMetrics(requireContext()).heightPixels / 1.8f).toInt()

        // The 12 dp gap is converted to pixels and applied between cells of a 2-column
        // arrangement.
        val spacing = AdUtils.dpToPx(12f)
        vb.choiceRecyclerView.addItemDecoration(
            GridSpacingItemDecoration(
                2,
                spacing,
                true
            )
        )
    }

    override fun initObservers() {
        // The items are handed to DownloadsManager before the screen pops, and the analytics event
        // is logged after that.
        viewModel.result.observe(
            this@DownloadChoiceDialogFragment.viewLifecycleOwner, EventObserver {
                choices = it
                DownloadsManager.addDownloads(it)
                findNavController().popBackStack()
                MarketEvents.logEvent("video_download_btn")
            }
        )
        (binding as DownloadChoiceFragmentBinding).let {
            it.ivClose.setOnClickListener {
                findNavController().popBackStack()
            }
            it.viewOutside.setOnClickListener {
                findNavController().popBackStack()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
    }
}
