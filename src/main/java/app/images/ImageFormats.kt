package app.images

/**
 * File extensions of the resource URLs taken as images.
 */
object ImageFormats {
    val patterns = listOf(".jpg", ".jpeg", ".png", ".webp", ".gif")
}
