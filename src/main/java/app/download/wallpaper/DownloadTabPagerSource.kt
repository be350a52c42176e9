/*
 * Builds the tab strip for the downloads pager. The tab count follows fragment.titles, and one
 * line indicator marks the selected tab. Each title view shows the first element of its pair and
 * passes clicks to TabClickListener with the binding and its own index.
 */
package app.download.wallpaper

import android.content.Context
import android.graphics.Color
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import ads2.AdUtils
import app.ui.choice.TabClickListener
import com.dravavel.browser.light.databinding.FragmentDownloadTabBinding
import com.dravavel.browser.light.ui.download.progress.DownloadTabFragment
import com.dravavel.browser.light.ui.news.view.HomeFeedTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import pager2.FragmentPagerSource
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView

// 下载任务 页面栏构造
class DownloadTabPagerSource(val fragment: DownloadTabFragment, val binding: FragmentDownloadTabBinding) : FragmentPagerSource() {

    override fun getCount(): Int {
        return fragment.titles.size
    }

    override fun createTab(context: Context): IPagerIndicator {
        val indicator = LinePagerIndicator(context)

        indicator.setMode(0)

        // Sizes are given in dp and converted to pixels, so the 3 dp line and the 1.5 dp corner
        // radius scale with screen density.
        indicator.setLineHeight(AdUtils.dpToPx(3.0f).toFloat())
        indicator.setRoundRadius(AdUtils.dpToPx(1.5f).toFloat())

        indicator.setStartInterpolator(AccelerateInterpolator())
        indicator.setEndInterpolator(DecelerateInterpolator())
        indicator.setColors(Color.parseColor("#2CA6A4"))

        return indicator
    }

    override fun createItem(context: Context, index: Int): IPagerTitleView {
        // This uses the fragment's context, not the one passed in, so requireContext throws if the
        // fragment is detached; index must lie within fragment.titles.
        val titleView = HomeFeedTitleView(fragment.requireContext())

        titleView.setTitle(fragment.titles[index].first)
        titleView.setOnClickListener(TabClickListener(binding, index))

        return titleView
    }

}
