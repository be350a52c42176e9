/*
 * A JzvdStd player for the detail page that differs from its base only in inflating the
 * media_detail_video_view layout.
 */
package com.zalreren.widget

import android.content.Context
import android.util.AttributeSet
import cn.jzvd.JzvdStd

/**
 * 详情页视频播放
 */
class MediaDetailVideoView : JzvdStd {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    override fun getLayoutId(): Int {
        return com.dravavel.browser.light.R.layout.media_detail_video_view
    }
}
