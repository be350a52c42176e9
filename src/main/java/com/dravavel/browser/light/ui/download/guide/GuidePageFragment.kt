/*
 * Inflates one guide page, choosing its layout from the index that the pager adapter stores under
 * the pageIndex argument.
 */
package com.dravavel.browser.light.ui.download.guide

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.dravavel.browser.light.R

class GuidePageFragment : Fragment() {
    private var pageIndex: Int = 0
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no arguments the index stays 0, so the first page layout is shown.
        arguments?.let {
            pageIndex = it.getInt("pageIndex")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Index 2 maps to fragment_guide_page4, and any index outside 0..2 falls back to the first
        // layout.
        val layoutId = when (pageIndex) {
            0 -> {
                R.layout.fragment_guide_page
            }
            1 -> {
                R.layout.fragment_guide_page2
            }
            2 -> {
                R.layout.fragment_guide_page4
            }
            else -> R.layout.fragment_guide_page
        }
        return inflater.inflate(layoutId, container, false)
    }
}
