/*
 * Game payload: a count plus a list of Game values.
 */
package com.dravavel.browser.light.ui.games

import androidx.annotation.Keep

@Keep
data class Data(
    val count: Int,
    val list: List<Game>
)
