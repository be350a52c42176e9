/*
 * Hosts the two download lists in a ViewPager2 with a tab indicator on top. Each titles entry
 * pairs a localized tab label with the state key that the pager passes to
 * DownloadListFragment.newInstance, so page order and tab order both follow this one list. The
 * page change callback forwards every pager scroll, scroll-state and selection event to the
 * indicator, which is how the indicator stays in step with swipes and tab changes.
 */
package com.dravavel.browser.light.ui.download.progress

import analytics.MarketEvents
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.dravavel.browser.light.util.autoCleared
import com.dravavel.browser.light.BrowserApplication
import com.dravavel.browser.light.R
import com.dravavel.browser.light.databinding.FragmentDownloadTabBinding
import app.download.wallpaper.DownloadTabPagerSource
import app.ui.extensions.createViewModelFactory
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator

class DownloadTabFragment : Fragment() {
    private val viewModel by viewModels<DownloadsTabViewModel> { createViewModelFactory() }
    private var binding by autoCleared<FragmentDownloadTabBinding>()
    /**
     * Labels are read from the application context when the fragment is constructed. The second
     * value must match the "downloading" key that the list page checks, and any other key gives a
     * completed-style list.
     */
    var titles = arrayOf(
        Pair(BrowserApplication.getAppContext().getString(R.string.tip_downloading), "downloading"),
        Pair(BrowserApplication.getAppContext().getString(R.string.tip_download_completed), "completed")
    ).toCollection(ArrayList())

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?,
    ): View {
        binding = FragmentDownloadTabBinding.inflate(
            inflater, container, false
        ).apply {
            viewModel = this@DownloadTabFragment.viewModel
            // With only two pages, a limit of one keeps the neighbouring page alive, so both lists
            // stay created while either one is shown.
            viewPager.offscreenPageLimit = 1
            // Because the adapter is built with this fragment, it keeps its pages in the child
            // fragment manager under this fragment's lifecycle.
            viewPager.adapter = object : FragmentStateAdapter(this@DownloadTabFragment) {
                override fun getItemCount(): Int = titles.size
                // A new page for each position the pager asks for.
                override fun createFragment(position: Int): Fragment {
                    return DownloadListFragment.newInstance(titles[position].second)
                }
            }

            val commonNavigator = CommonNavigator(requireContext())
            // With adjust mode off, tabs keep their own widths instead of being stretched to share
            // the bar evenly.
            commonNavigator.setAdjustMode(false)
            commonNavigator.adapter = DownloadTabPagerSource(this@DownloadTabFragment, this)
            magicIndicator.navigator = commonNavigator//镶嵌到容器中
            //关联 ViewPager2 和 MagicIndicator
            viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageScrollStateChanged(state: Int) {
                    super.onPageScrollStateChanged(state)
                    magicIndicator.onPageScrollStateChanged(state)
                }

                override fun onPageScrolled(
                    position: Int, positionOffset: Float, positionOffsetPixels: Int,
                ) {
                    super.onPageScrolled(position, positionOffset, positionOffsetPixels)
                    magicIndicator.onPageScrolled(
                        position, positionOffset, positionOffsetPixels
                    )
                }

                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    magicIndicator.onPageSelected(position)
                }
            })
        }
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        MarketEvents.logEvent("download")
    }

}
