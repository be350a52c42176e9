/*
 * Holds click and close settings for full-screen native ads: an isOk flag and a nullable list of
 * entries, each with an adPlatform string. Every switch defaults to off except
 * isLeftTopCloseButtonLapped, and the close button size defaults to 0.
 */
package com.zalsafen.ad.bean

data class FullNativeAdClickConfig(
    val isOk: Boolean = false,
    val data: List<DataConfig>? = null
) {
    data class DataConfig(
        val adPlatform: String? = null,
        // 关闭按钮控件的大小
        val leftTopCloseButtonSize: Int = 0,
        // 是否可按回退返回
        val canBack: Boolean = false,
        // 底部关闭按钮是否可见
        val bottomCloseButtonVisible: Boolean = false,

        // 广告的更多信息的动画
        val callToActionAnimate: Boolean = false,
        // 控件是否可能点击
        val widgetCanClick: Boolean = false,

        // 左上角关闭按钮是否上下覆盖
        val isLeftTopCloseButtonLapped: Boolean = true,

        /**
         * 更多信息按钮控件缩小
         */
        val callToActionSmaller: Boolean = false

    )
}
