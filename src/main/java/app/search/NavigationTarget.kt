package app.search

/**
 * Sealed base for navigation destinations, extended by SiteTarget and SearchQueryTarget.
 */
sealed class NavigationTarget
