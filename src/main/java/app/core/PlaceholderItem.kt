/*
 * Singleton feed row that fills an ad slot when no ad view exists.
 */
package app.core

object PlaceholderItem : FeedItem()
