/*
 * Shows a frameless dialog with two swipeable pages, each a DownloadChoiceDialogFragment built
 * from one navigation argument array: videos at index 0, images at index 1. The ViewPager2 passes
 * every scroll, select and scroll-state event on to the tab indicator's navigator, so the tab
 * strip follows the pager. The binding is given this fragment's view model, whose selection is the
 * shared DownloadsManager live list. That list and the manager's active items are emptied when the
 * dialog is destroyed, except during a configuration change.
 */
package com.dravavel.browser.light.ui.download.choice

import android.os.Bundle
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.dravavel.browser.light.BrowserApplication
import com.dravavel.browser.light.R
import com.dravavel.browser.light.databinding.DownloadChoiceTabFragmentBinding
import com.dravavel.browser.light.ui.base.BindingDialogFragment
import app.download.manager.DownloadsManager
import app.ui.choice.ChoiceTabAdapter
import app.ui.listener.ActionClickListener
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator

class DownloadChoiceTabDialogFragment : BindingDialogFragment<DownloadChoiceTabFragmentBinding>() {


    /**
     * Pairs of a localized label and a key. The strings are resolved from the application context
     * when the fragment object is constructed, not when its view is made.
     */
    var tabs = arrayListOf(
        Pair(BrowserApplication.getAppContext().getString(R.string.feed_video), "video"),
        Pair(BrowserApplication.getAppContext().getString(R.string.choice_photo), "photo")
    )

    /**
     * The lazy is exposed as a field and also backs the private delegate below, so both give the
     * same instance, scoped to this fragment.
     */
    @JvmField
    val viewModelLazy: Lazy<DownloadChoiceViewModel> = viewModels()
    private val viewModel: DownloadChoiceViewModel by viewModelLazy

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): DownloadChoiceTabFragmentBinding {
        return DownloadChoiceTabFragmentBinding.inflate(inflater, container, false).apply {
            // The view lifecycle is used so bound LiveData stops updating once the view is gone,
            // even while the fragment lives on.
            lifecycleOwner = viewLifecycleOwner
            viewModel = this@DownloadChoiceTabDialogFragment.viewModel

        }
    }

    override fun initViews() {

        // navArgs builds the args from the fragment arguments with fromBundle on first access, so
        // a missing or null array throws here.
        val args: DownloadChoiceTabDialogFragmentArgs by navArgs()

        val fragments = SparseArray<Fragment>()


        val choice = args.choices
        // Each page receives its array under "choices" plus its own page index.
        val choiceFragment = DownloadChoiceDialogFragment().apply {
            arguments = Bundle().apply {
                this.putParcelableArray("choices", choice)
                this.putInt("index", 0)
            }
        }

        fragments.put(0, choiceFragment)

        val images = args.images

        val downloadChoicePhotoFragment = DownloadChoiceDialogFragment().apply {
            arguments = Bundle().apply {
                this.putParcelableArray("choices", images)
                this.putInt("index", 1)

            }
        }
        fragments.put(1, downloadChoicePhotoFragment)


        // With only two pages, a limit of 1 keeps both pages created while either one is shown.
        binding.viewPager.offscreenPageLimit = 1

        // The adapter returns the instances built above rather than new ones, and its count is the
        // two entries put into the SparseArray.
        binding.viewPager.adapter = object : FragmentStateAdapter(this) {
            override fun createFragment(position: Int): Fragment {
                return fragments[position]
            }

            override fun getItemCount(): Int {
                return fragments.size()
            }
        }

        val commonNavigator = CommonNavigator(requireContext())
        commonNavigator.setAdjustMode(false)
        commonNavigator.adapter = ChoiceTabAdapter(this, binding)

        binding.magicIndicator.navigator = commonNavigator

        // Without this forwarding the indicator would not move when the user swipes the pager.
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels)
                binding.magicIndicator.navigator?.onPageScrolled(
                    position, positionOffset, positionOffsetPixels
                )
            }

            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                binding.magicIndicator.navigator?.onPageSelected(position)
            }

            override fun onPageScrollStateChanged(state: Int) {
                super.onPageScrollStateChanged(state)
                binding.magicIndicator.navigator?.onPageScrollStateChanged(state)
            }
        })


        // Start on the photo tab only when there are images but no videos
        binding.viewPager.setCurrentItem(
            if (args.choices.isEmpty() && args.images.isNotEmpty()) {
                // For example, 0 videos and 3 images open page 1, while 0 videos and 0 images open
                // page 0.
                1
            }else{
                0
            }, false
        )



        binding.confirmButton.setOnClickListener(ActionClickListener(this))

    }

    override fun initObservers() {
    }

    companion object {
        /**
         * Index 0 matches the video page built in initViews.
         */
        const val defaultTab = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style must be set in onCreate, before the dialog is created, for the frameless style
        // and theme to take effect.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.AlertDialog)


    }

    override fun onDestroy() {
        super.onDestroy()
        // The view model's selection is this same shared list, so it is cleared here or the next
        // dialog would open with the old picks checked. This runs in onDestroy rather than
        // onDestroyView, so a view rebuild keeps the selection; a configuration change keeps it too.
        if (activity?.isChangingConfigurations == true) return
        val manager = DownloadsManager
        // MutableLiveData.value must be set on the main thread, and onDestroy runs there.
        manager.itemsLiveData.value = emptyList()
        manager.activeItems.clear()

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()


    }


}
