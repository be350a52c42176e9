/*
 * Feeds a MagicIndicator CommonNavigator from the dialog fragment's tabs list: one title view per
 * entry, plus a single line indicator under the selected tab. Each title shows the first element
 * of its tab pair. A tap hands the binding and the tab position to TabClickListener. The navigator
 * calls getCount to know how many title views to request by position.
 */
package app.ui.choice

import android.content.Context
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import ads2.AdUtils
import com.dravavel.browser.light.databinding.DownloadChoiceTabFragmentBinding
import com.dravavel.browser.light.ui.download.choice.ChoiceTitleView
import com.dravavel.browser.light.ui.download.choice.DownloadChoiceTabDialogFragment
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator

class ChoiceTabAdapter(
    private val fragment: DownloadChoiceTabDialogFragment,
    private val binding: DownloadChoiceTabFragmentBinding,
) : CommonNavigatorAdapter() {
    override fun getCount(): Int {
        return fragment.tabs.size
    }

    override fun getIndicator(context: Context): IPagerIndicator {
        return LinePagerIndicator(context).apply {
            // Mode 0 is LinePagerIndicator's match-edge mode, where the line spans the full width
            // of the title view.
            mode = 0
            // dpToPx returns whole pixels, so the 3dp height and 1.5dp corner radius are rounded
            // before conversion to Float.
            lineHeight = AdUtils.dpToPx(3.0f).toFloat()
            roundRadius = AdUtils.dpToPx(1.5f).toFloat()
            // Accelerating the start edge and decelerating the end edge makes the line stretch and
            // then shrink as it moves between tabs.
            startInterpolator = AccelerateInterpolator()
            endInterpolator = DecelerateInterpolator()
            setColors(-0xd3595c)
        }
    }

    override fun getTitleView(context: Context, pos: Int): IPagerTitleView {
        // requireContext throws IllegalStateException if the fragment is detached, so titles must
        // be built while it is attached.
        return ChoiceTitleView(fragment.requireContext()).apply {
            setTitle(fragment.tabs[pos].first)
            setOnClickListener(TabClickListener(binding, pos))
        }
    }
}
