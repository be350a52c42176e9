/*
 * Supplies a MagicIndicator CommonNavigator with the home feed tabs: one title view per category
 * held by the HomeFeedFragment, and a single line indicator under the selected tab. The navigator
 * takes getCount as the tab count and requests a title view for each index below it, so categories
 * must keep that size while views are built. Each tab's clicks go to a TabClickListener that holds
 * its index.
 */
package feed

import android.content.Context
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import app.ui.choice.TabClickListener
import ads2.AdUtils
import com.dravavel.browser.light.ui.news.fragment.HomeFeedFragment
import com.dravavel.browser.light.ui.news.view.HomeFeedTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator

class HomeFeedPagerAdapter(val fragment: HomeFeedFragment) : CommonNavigatorAdapter() {


    /**
     * One tab per category; getTitleView indexes categories within this same range.
     */
    override fun getCount(): Int = fragment.categories.size

    override fun getIndicator(context: Context): IPagerIndicator {
        return LinePagerIndicator(context).apply {
            mode = 0
            lineHeight = AdUtils.dpToPx(3.0f).toFloat()
            roundRadius = AdUtils.dpToPx(1.5f).toFloat()
            // Accelerating the start edge and decelerating the end edge makes the line stretch,
            // then contract, as it slides between tabs.
            startInterpolator = AccelerateInterpolator()
            endInterpolator = DecelerateInterpolator()
            setColors(0xFF2CA6A4.toInt())
        }
    }

    override fun getTitleView(context: Context, index: Int): IPagerTitleView {
        // Builds the view from the fragment's context rather than the supplied one, so
        // requireContext throws if the fragment is detached.
        return HomeFeedTitleView(fragment.requireContext()).apply {
            setTitle(fragment.categories[index].first)
            setOnClickListener(TabClickListener(fragment, index))
        }
    }
}
