/*
 * Holds a status code plus an optional description and optional Report.
 */
package com.syrovio.maker.data.model

import androidx.annotation.Keep

@Keep
data class News constructor(val statusCode: Int, val statusDescription: String?, val report: Report?)
