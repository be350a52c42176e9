/*
 * Holds the two substrings mp4 and video for matching video types.
 */
package app.video

object VideoMimeTypes {
    val patterns = listOf("mp4", "video")
}
