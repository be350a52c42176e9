/*
 * Builds one page of the guide, picked by the page number passed through newInstance. Page 1
 * inflates the second layout and shows a three-column grid of category choices. Each selection
 * change is copied into the shared GuideChoices.choiceBeans, and the next button is enabled only
 * while at least one choice is selected. Any other number, or missing arguments, inflates the
 * first layout, and only page 0 gets a click listener on its start view. goNext opens MainActivity
 * and finishes the host activity.
 */
package com.dravavel.browser.light.ui.guide

import android.content.Intent
import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.ads.ActivityHolder
import app.guide.GuideChoices
import app.ui.choice.ViewClickListener
import app.ui.listener.NavigationClickListener
import app.ui.listener.VpnClickListener
import com.dravavel.browser.light.util.autoCleared
import com.dravavel.browser.light.MainActivity
import com.dravavel.browser.light.R
import com.dravavel.browser.light.databinding.FragmentGuideChild1Binding
import com.dravavel.browser.light.databinding.FragmentGuideChild2Binding
import com.dravavel.browser.light.ui.guide.bean.GuideChoiceBean
import com.dravavel.browser.light.view.GridSpacingItemDecoration

class GuidePageChildFragment : Fragment() {

    companion object {
        fun newInstance(page: Int): GuidePageChildFragment {
            return GuidePageChildFragment().apply {
                arguments = Bundle().apply {
                    putInt("page_number", page)
                }
            }
        }
    }

    /**
     * Typed as Any so either generated binding fits. Every later use casts it to the type that
     * matches pageNumber, so the cast and the layout chosen in onCreateView must agree.
     */
    private var binding: Any by autoCleared()

    /**
     * Does nothing unless the fragment is resumed, so a call that arrives while the page is paused
     * or being torn down starts no activity.
     */
    fun goNext() {
        if (this@GuidePageChildFragment.isResumed.not()) return
        // requireActivity throws when the fragment is not attached; runCatching turns that into
        // null so the activity from ActivityHolder is tried instead, and the method returns if
        // neither exists.
        val activity = this@GuidePageChildFragment.runCatching { requireActivity() }.getOrNull()
            ?: ActivityHolder.getInstance().activity ?: return
        activity.startActivity(Intent(activity, MainActivity::class.java))
        activity.finish()
    }

    private var pageNumber = 0
    private val categoryIcons = arrayOf(
        R.mipmap.ic_guide_video,
        R.mipmap.ic_guide_novel,
        R.mipmap.ic_guide_social,
        R.mipmap.ic_guide_shopping,
        R.mipmap.ic_guide_news,
        R.mipmap.ic_guide_search,
        R.mipmap.ic_guide_education,
        R.mipmap.ic_guide_sports,
        R.mipmap.ic_guide_service,
        R.mipmap.ic_guide_email,
        R.mipmap.ic_guide_wallpaper,
        R.mipmap.ic_guide_rington,
        R.mipmap.ic_guide_visual,
        R.mipmap.ic_guide_business,
        R.mipmap.ic_guide_tourism,
        R.mipmap.ic_guide_emoji,

        )

    /**
     * Built once per fragment instance from GuideChoices.choices, pairing each entry's first value
     * as the key and second as the name with the icon at the same index. GuideChoices.choices must
     * have no more entries than categoryIcons, which has 16, or the index lookup throws. The same
     * bean objects are reused if the view is created again.
     */
    private val choices :java.util.ArrayList<GuideChoiceBean> by lazy {
        arrayListOf<GuideChoiceBean>().apply {
            GuideChoices.choices.forEachIndexed { index, pair ->
                add(
                    GuideChoiceBean(
                        choiceName = pair.second,
                        choiceRes = categoryIcons[index],
                        choiceKey = pair.first
                    )
                )
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without arguments pageNumber stays 0, which leads to the first layout.
        arguments?.let {
            pageNumber = it.getInt("page_number")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        // Only 1 selects the choice page; every other value, including 0, falls through to the
        // first layout.
        val binding = when (pageNumber) {
            1 -> {
                FragmentGuideChild2Binding.inflate(inflater, container, false)
            }

            else -> {
                FragmentGuideChild1Binding.inflate(inflater, container, false)
            }
        }

        // Uses the view lifecycle, not the fragment's own, so the binding stops following
        // lifecycle events when the view is destroyed while the fragment lives on.
        binding.lifecycleOwner = viewLifecycleOwner
        this.binding = binding

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        when (pageNumber) {
            // Page 0 only wires the start view; pages other than 0 and 1 get no listeners at all.
            0 -> {
                (binding as FragmentGuideChild1Binding).getStartedLayout.setOnClickListener(
                    VpnClickListener(this)
                )
            }

            1 -> {
                (binding as FragmentGuideChild2Binding).apply {
                    toolbarTitle.text = getString(R.string.classification)
                    recyclerView.layoutManager =
                        androidx.recyclerview.widget.GridLayoutManager(requireContext(), 3)
                    recyclerView.addItemDecoration(
                        GridSpacingItemDecoration(
                            3,
                            (20 * Resources.getSystem().displayMetrics.density + 0.5f).toInt(),
                            true
                        )
                    )
                    // Replaces the shared GuideChoices.choiceBeans contents with the list it
                    // receives, then greys out and disables the next button when that list is
                    // empty, or restores the primary background and enables it otherwise.
                    recyclerView.adapter = GuideChoiceAdapter(choices) {
                        val isListEmpty = it.isEmpty()
                        GuideChoices.choiceBeans.clear()
                        GuideChoices.choiceBeans.addAll(it)
                        nextBtn.setBackgroundResource(
                            if (it.isEmpty()) {
                                R.drawable.shape_cccccc_21
                            } else {
                                R.drawable.shape_primary_21
                            }
                        )
                        nextBtn.isEnabled = !isListEmpty
                    }
                    nextBtn.setOnClickListener(NavigationClickListener(this@GuidePageChildFragment))
                    skipBtn.setOnClickListener(ViewClickListener(this@GuidePageChildFragment))

                    // Until the selection callback first runs, the next button starts grey and
                    // disabled.
                    nextBtn.setBackgroundResource(R.drawable.shape_cccccc_21)
                    nextBtn.isEnabled = false
                }


            }
        }
    }
}
