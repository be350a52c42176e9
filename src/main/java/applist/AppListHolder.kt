/*
 * Keeps one app list shared by all callers, created the first time it is accessed.
 */
package applist

import com.obtanix.applist.apps.bean.AppInfoBean

object AppListHolder {
    val appListState = lazy { arrayListOf<AppInfoBean>() }
}
