/*
 * Hosts the two-page guide in a ViewPager2, with page positions passed straight through as page
 * numbers to GuidePageChildFragment. Opening it stores a show_guide_choice_page flag, and
 * destroying it clears the shared GuideChoices.choiceBeans that the choice page fills.
 */
package com.dravavel.browser.light.ui.guide

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.guide.GuideChoices
import app.util.SpUtils
import com.dravavel.browser.light.databinding.ActivityGuideBinding
import com.dravavel.browser.light.ui.base.BindingActivity

class GuidePageChoiceActivity : BindingActivity() {

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup): ViewBinding {
        // Inflates without a parent, so the container argument is not used; the activity becomes
        // the binding's lifecycle owner.
        return ActivityGuideBinding.inflate(inflater, null, false).apply {
            lifecycleOwner = this@GuidePageChoiceActivity
        }
    }

    override fun initViews() {
        val adapter = ViewPagerAdapter(this)
        (binding as ActivityGuideBinding).guidePager.adapter = adapter
        (binding as ActivityGuideBinding).guidePager.registerOnPageChangeCallback(object :  androidx.viewpager2.widget.ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
            }
        })
        // Written each time initViews runs, storing true under show_guide_choice_page.
        SpUtils.putBoolean("show_guide_choice_page", true)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Empties the selections the choice page copied into the shared GuideChoices, so the next
        // time the guide opens it starts with none.
        GuideChoices.choiceBeans.clear()
    }

    class ViewPagerAdapter(activity: FragmentActivity) : FragmentStateAdapter(activity) {
        override fun getItemCount(): Int {
            return 2
        }


        override fun createFragment(position: Int): Fragment {
            // Position 0 gives the first layout and position 1 the choice grid.
            return GuidePageChildFragment.newInstance(position)
        }
    }
}
