package app.video

/**
 * Shared list of format tokens treated as video.
 */
object VideoMimeTypes {
    val VIDEO_FORMATS = listOf("mp4", "video")
}
