/*
 * Immutable pairing of an integer quality with a preview URL string.
 */
package com.syrovio.vd.model

import androidx.annotation.Keep

@Keep
data class Preview(val quality: Int, val previewUrl: String)
