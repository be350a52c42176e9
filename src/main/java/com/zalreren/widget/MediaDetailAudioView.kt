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
     * Each override runs the base step first and then restyles the poster, so these settings win over the
     * base ones.
     */
    override fun changeUiToComplete() {
        super.changeUiToComplete()
        posterImageView.setBackgroundColor(ColorUtils.getColor(com.dravavel.browser.light.R.color.progressColorGray))
    }

    override fun changeUiToError() {
        super.changeUiToError()
        posterImageView.setBackgroundColor(ColorUtils.getColor(com.dravavel.browser.light.R.color.progressColorGray))
    }

    override fun changeUiToNormal() {
        super.changeUiToNormal()
        posterImageView.setBackgroundColor(ColorUtils.getColor(com.dravavel.browser.light.R.color.progressColorGray))
    }

    override fun changeUiToPauseClear() {
        super.changeUiToPauseClear()
        posterImageView.setVisibility(View.VISIBLE)
    }

    override fun changeUiToPauseShow() {
        super.changeUiToPauseShow()
        posterImageView.setVisibility(View.VISIBLE)
    }

    override fun changeUiToPlayingClear() {
        super.changeUiToPlayingClear()
        posterImageView.setVisibility(View.VISIBLE)
    }

    /**
     * Only the playing controls colour the poster blue; complete, error, normal and preparing set it back to gray.
     */
    override fun changeUiToPlayingShow() {
        super.changeUiToPlayingShow()
        posterImageView.setVisibility(View.VISIBLE)
        posterImageView.setBackgroundColor(ColorUtils.getColor(com.dravavel.browser.light.R.color.progressColorBlue))
    }

    override fun changeUiToPreparing() {
        super.changeUiToPreparing()
        posterImageView.setBackgroundColor(ColorUtils.getColor(com.dravavel.browser.light.R.color.progressColorGray))
    }

    /**
     * A poster tap while playing or paused toggles playback instead; every other click keeps the base handling.
     */
    override fun onClick(v: View) {
        if(v.id == com.dravavel.browser.light.R.id.poster &&
            (this.state == STATE_PLAYING || this.state == STATE_PAUSE)){
            clickStart()
        }else{
            super.onClick(v)
        }
    }
}
