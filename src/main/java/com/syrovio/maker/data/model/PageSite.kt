/*
 * Holds two Int fields, name and icon, kept intact by @Keep.
 */
package com.syrovio.maker.data.model

import androidx.annotation.Keep

@Keep
data class PageSite constructor(val name: Int, val icon: Int)
