/*
 * Pairs a success flag with the list of app entries it carries.
 */
package com.obtanix.applist.apps.bean

data class AppInfoConfig(
    val isOk: Boolean,
    val appList: List<AppInfoBean>
)
