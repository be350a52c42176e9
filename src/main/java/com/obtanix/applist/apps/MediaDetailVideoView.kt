/*
 * Subclasses the JZVideo standard player only to supply its own layout, which the player base
 * class uses for its views.
 */
package com.obtanix.applist.apps

import android.content.Context
import android.util.AttributeSet
import cn.jzvd.JzvdStd
import com.dravavel.browser.light.R

class MediaDetailVideoView: JzvdStd {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    override fun getLayoutId(): Int {
        return R.layout.app_list_media_detail_video_view
    }
}
