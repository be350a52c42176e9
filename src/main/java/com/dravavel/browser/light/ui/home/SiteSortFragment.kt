/*
 * Shows the site categories passed in through navigation args as a drag-sortable vertical list
 * with a bottom banner ad. When the view is created, it records the entry order of choice keys in
 * GuideChoices.choiceArray and hands drag events from an ItemTouchHelper callback to the adapter.
 * When the view is destroyed, it reads the adapter's categories back and saves their keys to
 * shared preferences. It sets GuideChoices.choiceState to true if that order differs from the
 * recorded one.
 */
package com.dravavel.browser.light.ui.home

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import provider.ProviderHolder.adProvider
import analytics.MarketEvents
import com.dravavel.browser.light.databinding.FragmentSiteSortBinding
import com.dravavel.browser.light.ui.home.bean.HomeChoiceBean
import com.dravavel.browser.light.ui.home.drag.ItemTouchHelperCallBack
import com.dravavel.browser.light.util.showLog
import com.dravavel.browser.light.view.GridSpacingItemDecoration
import app.download.wallpaper.FragmentObserver
import app.guide.GuideChoices
import app.ui.extensions.createViewModelFactory
import app.util.SpUtils
import ads2.AdUtils
import com.dravavel.browser.light.util.autoCleared

/**
 * 网站分类排序
 */
class SiteSortFragment : Fragment() {

    private val bindingHolder = autoCleared<FragmentSiteSortBinding>()
    private var binding: FragmentSiteSortBinding by bindingHolder
    private val viewModel: SiteSortViewModel by viewModels { createViewModelFactory() }
    /**
     * Kept so onDestroyView can read the final category order; it stays null until onViewCreated
     * runs, and then nothing is saved or compared.
     */
    private var adapter: SiteSortAdapter? = null
    private var layoutManager: LinearLayoutManager? = null
    private val args: SiteSortFragmentArgs by navArgs()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentSiteSortBinding.inflate(inflater, container, false).apply {
            lifecycleOwner = viewLifecycleOwner
            this.viewModel = this@SiteSortFragment.viewModel

        }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        val force = false
        adapter?.apply {
            val choices = mutableListOf<String>()
            // Collects choice keys in the adapter's current order; for example, keys a, b and c
            // are saved as the string "a,b,c".
            categories.forEachIndexed { _, category ->
                choices.add(category.choiceKey)
            }
            if (choices.isNotEmpty()) {
                // A failure while joining or saving is ignored, so the comparison below still
                // runs.
                try {
                    val joinToString = TextUtils.join(",", choices)
                    SpUtils.putString("dragged_choice_list", joinToString)
                } catch (e: Exception) {
                }
            }
            // 与进入时的顺序比较，有差异则标记为已变动
            val names = GuideChoices.choiceArray
            // With no recorded entry order or no current keys, choiceState takes the value of
            // force, which is false here.
            if (names == null || names.isEmpty() || choices.isEmpty()) {
                GuideChoices.choiceState = force
            } else {
                // A size mismatch counts as a change; otherwise keys are compared position by
                // position, so entry [a,b,c] against exit [a,c,b] differs at index 1 and sets the
                // flag. This branch only ever sets true, so an unchanged order keeps whatever
                // value the flag already had.
                if (names.size != choices.size) {
                    GuideChoices.choiceState = true
                } else {
                    names.forEachIndexed { index, s ->
                        if (choices[index] != s) {
                            GuideChoices.choiceState = true
                        }
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        MarketEvents.logPageView("site_sort")
        // Logs only when the loaded state is explicitly false; a null value skips it.
        if (viewModel.loadedState.value == false) {
            "GamesFragment reloadAdIfNull onResume start".showLog("reloadAdIfNull")
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.layoutManager = layoutManager!!
        val list = ArrayList<HomeChoiceBean>()
        list.addAll(args.sites.asList())
        // 记录进入时的顺序，离开时用于判断是否被拖动过
        GuideChoices.choiceArray = args.sites.map { it.choiceKey }.toTypedArray()
        val sortAdapter = SiteSortAdapter(list)
        binding.recyclerView.adapter = sortAdapter
        // The callback reports drag events to the adapter, which is set as its listener.
        val itemTouchHelper = ItemTouchHelper(ItemTouchHelperCallBack().apply {
            listener = sortAdapter
        })
        itemTouchHelper.attachToRecyclerView(binding.recyclerView)
        // Single-column spacing of 16dp, converted to pixels for the decoration.
        binding.recyclerView.addItemDecoration(
                GridSpacingItemDecoration(1, AdUtils.dpToPx(16f), true)
        )
        adapter = sortAdapter
        // LiveData delivers loaded-state changes to FragmentObserver only while the view lifecycle
        // is active, and it drops the observer when the view is destroyed.
        viewModel.loadedState.observe(viewLifecycleOwner, FragmentObserver(this))
        // The banner for placement "sort_bottom_banner" is tied to the fragment's lifecycle rather
        // than the view's.
        adProvider.loadBanner(lifecycle, binding.flAdContainer, "sort_bottom_banner")
    }

}
