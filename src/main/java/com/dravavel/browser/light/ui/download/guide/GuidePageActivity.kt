/*
 * Shows a three-page swipeable guide. A ViewPager2 is backed by a FragmentStateAdapter that
 * creates one GuidePageFragment per position and passes the index through the fragment's
 * arguments. A page-change callback keeps three dot icons and the back arrow in step with the
 * selected page: it highlights the dot matching the position and hides the arrow on the start
 * page. The binding is inflated with data binding and given this activity as lifecycle owner
 * before the views are wired.
 */
package com.dravavel.browser.light.ui.download.guide

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import app.ui.listener.NavigationClickListener
import app.ui.listener.VpnClickListener
import com.dravavel.browser.light.R
import com.dravavel.browser.light.databinding.ActivityGuidePageBinding
import com.dravavel.browser.light.ui.base.BindingActivity

class GuidePageActivity : BindingActivity() {
    override fun createBinding(layoutInflater: LayoutInflater, container: ViewGroup): ViewBinding {
        val binding = DataBindingUtil.inflate<ActivityGuidePageBinding>(
            layoutInflater,
            R.layout.activity_guide_page,
            null,
            false
        )
        // Without a lifecycle owner, LiveData used in the layout's binding expressions would not
        // refresh the views.
        binding.lifecycleOwner = this@GuidePageActivity
        return binding
    }

    override fun initViews() {
        (binding as ActivityGuidePageBinding).apply {
            guidePager.adapter = ViewPagerAdapter(this@GuidePageActivity)
            guidePager.registerOnPageChangeCallback(object :
                ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    (binding as ActivityGuidePageBinding).apply {
                        // Exactly one dot gets the full icon; for example, position 1 gives dot2
                        // the full icon and dot1 and dot3 the other drawable.
                        dot1Icon.setImageResource(if (position == 0) R.drawable.ic_guide_dot else R.drawable.ic_guide_dot_40)
                        dot2Icon.setImageResource(if (position == 1) R.drawable.ic_guide_dot else R.drawable.ic_guide_dot_40)
                        dot3Icon.setImageResource(if (position == 2) R.drawable.ic_guide_dot else R.drawable.ic_guide_dot_40)
                        // The back arrow is hidden only on startPage (0), so it shows on pages 1
                        // and 2.
                        ivPre.visibility =
                            if (position == startPage) View.GONE else View.VISIBLE
                    }
                }
            })
            nextText.setOnClickListener(VpnClickListener(this@GuidePageActivity))
            ivPre.setOnClickListener(NavigationClickListener(this@GuidePageActivity))
        }
    }

    class ViewPagerAdapter(fragmentActivity: FragmentActivity) :
        FragmentStateAdapter(fragmentActivity) {
        /**
         * Fixed at three pages, matching the three dot icons and the three layouts the fragment
         * chooses between.
         */
        override fun getItemCount(): Int = 3
        override fun createFragment(position: Int): Fragment {
            val fragment = GuidePageFragment()
            // The index travels in arguments rather than a constructor parameter, so it is kept
            // when the system recreates the fragment.
            fragment.arguments = Bundle().apply {
                putInt("pageIndex", position)
            }
            return fragment
        }
    }

    companion object {
        const val startPage = 0
    }
}
