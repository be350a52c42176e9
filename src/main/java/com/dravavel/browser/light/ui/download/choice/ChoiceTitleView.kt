/*
 * Title cell for a MagicIndicator tab bar. It inflates choice_title_view into itself and shows
 * text through setTitle. When the navigator reports a selection change, it swaps the text color
 * and background drawable. Swipe progress is ignored, so a tab jumps straight between its two
 * looks, and its content bounds cover the whole measured view.
 */
package com.dravavel.browser.light.ui.download.choice

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import com.dravavel.browser.light.R
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IMeasurablePagerTitleView

class ChoiceTitleView : FrameLayout, IMeasurablePagerTitleView {
    constructor(context: Context) : super(context) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(context)
    }

    /**
     * Assigned in initView, which both constructors call, so it is set before setTitle or any
     * selection callback can run.
     */
    private lateinit var mTvTitle: TextView

    private fun initView(context: Context) {
        LayoutInflater.from(context).inflate(R.layout.choice_title_view, this)
        mTvTitle = findViewById(R.id.tv_title)
    }

    fun setTitle(title: String) {
        mTvTitle.text = title
    }

    override fun onSelected(index: Int, totalCount: Int) {
        // The hex literal exceeds Int.MAX_VALUE, so Kotlin types it as Long; toInt keeps the same
        // ARGB bits, giving -1 for this value.
        mTvTitle.setTextColor(0xFFFFFFFF.toInt())
        mTvTitle.setBackgroundResource(R.drawable.bg_choice_selected)
    }

    override fun onDeselected(index: Int, totalCount: Int) {
        mTvTitle.setTextColor(0xFF2CA6A4.toInt())
        mTvTitle.setBackgroundResource(R.drawable.bg_choice_unselected)
    }

    override fun onLeave(
        index: Int,
        totalCount: Int,
        leavePercent: Float,
        leftToRight: Boolean
    ) {
        // 已经在onDeselected处理了
    }

    override fun onEnter(
        index: Int,
        totalCount: Int,
        enterPercent: Float,
        leftToRight: Boolean
    ) {
        // 已经在onSelected处理了
    }

    /**
     * Reporting the full measured box as content makes an indicator that sizes itself from content
     * bounds span the whole cell, not just the text.
     */
    override fun getContentLeft(): Int {
        return 0
    }

    override fun getContentTop(): Int {
        return 0
    }

    override fun getContentRight(): Int {
        return measuredWidth
    }

    override fun getContentBottom(): Int {
        return measuredHeight
    }
}
