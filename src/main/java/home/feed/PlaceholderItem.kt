package home.feed

/**
 * Placeholder item for an ad slot without an ad view
 */
object PlaceholderItem : HomeItem()
