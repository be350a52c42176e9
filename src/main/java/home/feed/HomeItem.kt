package home.feed

/**
 * Feed list item: site section, native ad or placeholder
 */
sealed class HomeItem
