/*
 * Tab title for the category indicator: the inflated binding's root holds the text, selection
 * switches its color, and the content bounds report the whole measured view.
 */
package com.dravavel.browser.light.ui.news.view

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.dravavel.browser.light.databinding.HomeFeedTitleViewBinding
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IMeasurablePagerTitleView

/**
 * News category tab title: teal when selected, grey otherwise.
 */
class HomeFeedTitleView(context: Context) : FrameLayout(context), IMeasurablePagerTitleView {

    /**
     * Attached to this layout on creation.
     */
    private val binding = HomeFeedTitleViewBinding.inflate(LayoutInflater.from(context), this, true)

    fun setTitle(title: String) {
        binding.root.text = title
    }

    override fun onSelected(index: Int, totalCount: Int) {
        binding.root.setTextColor(0xFF2CA6A4.toInt())
    }

    override fun onDeselected(index: Int, totalCount: Int) {
        binding.root.setTextColor(0xFF666666.toInt())
    }

    /**
     * Colors are not blended while swiping; they change only on select and deselect.
     */
    override fun onLeave(index: Int, totalCount: Int, leavePercent: Float, leftToRight: Boolean) {}

    override fun onEnter(index: Int, totalCount: Int, enterPercent: Float, leftToRight: Boolean) {}

    override fun getContentLeft() = 0

    override fun getContentTop() = 0

    /**
     * Content spans the full measured size, so a 120-wide tab reports 0 to 120.
     */
    override fun getContentRight() = measuredWidth

    override fun getContentBottom() = measuredHeight
}
