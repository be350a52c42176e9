/*
 * Sealed root type of feed rows, so a when over rows can be exhaustive.
 */
package app.core

sealed class FeedItem {
}
