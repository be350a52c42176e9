package com.dravavel.browser.light.ui.games

import androidx.annotation.Keep

/** A game of the games service; category is an id of categoryNames. */
@Keep
data class Game(
    val name: String,
    val icon: String,
    val url: String,
    val category: Int,
)
