/*
 * Plain holder of four nullable strings (status, country, countryCode and region) with data-class
 * equality and copy.
 */
package com.dornelia.proxy.model

data class IpInfoBean(
    val status: String?,
    val country: String?,
    val countryCode: String?,
    val region: String?
)
