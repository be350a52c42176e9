/*
 * Shows the home news feed as a horizontally swiped pager of eleven category pages, with a tab
 * indicator bar above it. onCreateView inflates the binding; onViewCreated then gives the pager an
 * adapter that builds one FeedNewsFragment per categories entry. It also attaches a
 * CommonNavigator to the indicator and forwards every pager scroll, selection and state event to
 * that navigator, so the tabs follow swipes. The categories list is the single source of page
 * count and order.
 */
package com.dravavel.browser.light.ui.news.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.dravavel.browser.light.BrowserApplication
import com.dravavel.browser.light.R
import com.dravavel.browser.light.databinding.FragmentHomeFeedBinding
import com.dravavel.browser.light.ui.news.FeedAdapter
import com.dravavel.browser.light.ui.news.FeedNewsFragment
import com.dravavel.browser.light.ui.news.vm.HomeFeedViewModel
import com.dravavel.browser.light.util.autoCleared
import feed.HomeFeedPagerAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import app.ui.extensions.createViewModelFactory

@Suppress("UsePropertyAccessSyntax", "PrivatePropertyName")
class HomeFeedFragment : Fragment() {

    // Home Feed VM
    private val viewModel: HomeFeedViewModel by viewModels { createViewModelFactory() }

    // View Binding
    var binding by autoCleared<FragmentHomeFeedBinding>()

    private var sectionAdapter by autoCleared<FeedAdapter>()

    /**
     * Each pair holds the translated tab label first and the fixed key second. The labels are read
     * when this fragment object is constructed, so they follow the language in effect then.
     * Position i in this list is pager page i.
     */
    val categories = arrayListOf(
        Pair(BrowserApplication.getAppContext().getString(R.string.feed_top_news), "Top News"),
        Pair(BrowserApplication.getAppContext().getString(R.string.feed_weather), "Weather"),
        Pair(BrowserApplication.getAppContext().getString(R.string.feed_entertainment), "Entertainment"),
        Pair(BrowserApplication.getAppContext().getString(R.string.feed_sports), "Sports"),
        Pair(BrowserApplication.getAppContext().getString(R.string.feed_finance), "Finance"),
        Pair(BrowserApplication.getAppContext().getString(R.string.feed_lifestyle), "Lifestyle"),
        Pair(BrowserApplication.getAppContext().getString(R.string.feed_health), "Health"),
        Pair(BrowserApplication.getAppContext().getString(R.string.feed_dining), "Dining"),
        Pair(BrowserApplication.getAppContext().getString(R.string.feed_travel), "Travel"),
        Pair(BrowserApplication.getAppContext().getString(R.string.feed_autos), "Autos"),
        Pair(BrowserApplication.getAppContext().getString(R.string.feed_video), "Video"),
    )

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = FragmentHomeFeedBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.apply {
            // Keeps one page on each side of the current one created. For example, at position 3,
            // pages 2 and 4 stay ready for a swipe while farther pages may be released.
            viewPager.offscreenPageLimit = 1
            // Tied to this fragment, so the pages are its child fragments and follow its
            // lifecycle. Pages that leave the kept range can be destroyed and later recreated from
            // saved state.
            viewPager.adapter = object : FragmentStateAdapter(this@HomeFeedFragment) {
                override fun getItemCount(): Int = categories.size
                // A new page each time it is asked for, one per category in the same order, so
                // pager position i shows categories[i]. The page gets the untranslated key, so the
                // requested category does not depend on the device language.
                override fun createFragment(position: Int): Fragment = FeedNewsFragment().apply {
                    arguments = Bundle().apply {
                        putString("category", categories[position].second)
                    }
                }
            }

            val commonNavigator = CommonNavigator(requireContext()).apply {
                // With adjust mode off, the tabs keep their own widths and the bar can scroll,
                // instead of squeezing all eleven into the screen width.
                isAdjustMode = false
                adapter = HomeFeedPagerAdapter(this@HomeFeedFragment)
            }
            binding.magicIndicator.navigator = commonNavigator

            // The indicator does not watch the pager on its own, so each callback passes its
            // arguments straight to the navigator set just above. This keeps the highlighted tab
            // in step with the page during drags and settles.
            viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageScrolled(
                    position: Int, positionOffset: Float, positionOffsetPixels: Int
                ) {
                    super.onPageScrolled(position, positionOffset, positionOffsetPixels)
                    magicIndicator.navigator?.onPageScrolled(
                        position, positionOffset, positionOffsetPixels
                    )
                }

                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    magicIndicator.navigator?.onPageSelected(position)
                }

                override fun onPageScrollStateChanged(state: Int) {
                    super.onPageScrollStateChanged(state)
                    magicIndicator.navigator?.onPageScrollStateChanged(state)
                }
            })
        }
    }
}
