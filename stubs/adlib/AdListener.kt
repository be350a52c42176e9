package adlib

/**
 * Stand-in for the adlib ad library's listener (see AdManager); the app overrides none of its events.
 */
interface AdListener
