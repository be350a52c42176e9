/*
 * Response wrapper holding a code, a Data payload and a message.
 */
package com.dravavel.browser.light.ui.games

import androidx.annotation.Keep

@Keep
data class GameResponse(
    val code: String,
    val data: Data,
    val msg: String
)
