/*
 * Holds a category's name, icon string and key, kept intact by @Keep.
 */
package com.syrovio.maker.data.model

import androidx.annotation.Keep

@Keep
data class Category constructor(val name: String, val icon: String, val key: String)
