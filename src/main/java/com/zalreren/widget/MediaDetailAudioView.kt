package com.zalreren.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import cn.jzvd.JzvdStd
import util.ColorUtils

class MediaDetailAudioView : JzvdStd {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    override fun getLayoutId(): Int {
        return com.dravavel.browser.light.R.layout.media_detail_audio_view
    }

    /**
     * Each override runs the base step first and then restyles x0, so these settings win over the
     * base ones.
     */
    override fun S() {
        super.S()
        x0.setBackgroundColor(ColorUtils.getColor(com.dravavel.browser.light.R.color.progressColorGray))
    }

    override fun T() {
        super.T()
        x0.setBackgroundColor(ColorUtils.getColor(com.dravavel.browser.light.R.color.progressColorGray))
    }

    override fun U() {
        super.U()
        x0.setBackgroundColor(ColorUtils.getColor(com.dravavel.browser.light.R.color.progressColorGray))
    }

    override fun V() {
        super.V()
        x0.setVisibility(View.VISIBLE)
    }

    override fun W() {
        super.W()
        x0.setVisibility(View.VISIBLE)
    }

    override fun X() {
        super.X()
        x0.setVisibility(View.VISIBLE)
    }

    /**
     * Only Y colours x0 blue; S, T, U and Z set it back to gray.
     */
    override fun Y() {
        super.Y()
        x0.setVisibility(View.VISIBLE)
        x0.setBackgroundColor(ColorUtils.getColor(com.dravavel.browser.light.R.color.progressColorBlue))
    }

    override fun Z() {
        super.Z()
        x0.setBackgroundColor(ColorUtils.getColor(com.dravavel.browser.light.R.color.progressColorGray))
    }

    /**
     * A poster tap while s is 5 or 6 calls c0 instead; every other click keeps the base handling.
     */
    override fun onClick(v: View) {
        if(v.id == com.dravavel.browser.light.R.id.poster &&
            (this.s == 5 || this.s == 6)){
            c0()
        }else{
            super.onClick(v)
        }
    }
}
