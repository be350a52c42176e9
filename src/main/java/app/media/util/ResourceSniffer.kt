package app.media.util

/**
 * Media sniffing in pages (web.FragmentWebViewClient); no setting of the app turns it off.
 */
object ResourceSniffer {
    fun isEnabled() = true
}

/**
 * True for YouTube and Google hosts, where pages are not sniffed.
 */
fun String?.isYoutubeHost() = MediaFormatUtils.isYoutubeHost(this)
