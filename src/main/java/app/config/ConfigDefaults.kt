package app.config

/**
 * Remote Config defaults, answered until a fetch brings values. They cover the numbers the lists
 * divide by or multiply with (an ad period of 0 would throw); the values are those the code's own
 * examples use. Keys without a default answer "" or 0, which their readers take as unset.
 */
object ConfigDefaults {
    val defaults: Map<String, Any> = mapOf(
        "home_icon_row_count" to 2,
        "home_feed_ad_period" to 3,
        "home_feed_ad_max_count" to 2,
        "home_game_ad_period" to 2,
        "home_game_ad_max_count" to 3,
        "home_news_feed_ad_period" to 5,
        "home_news_feed_ad_max_count" to 3
    )
}
