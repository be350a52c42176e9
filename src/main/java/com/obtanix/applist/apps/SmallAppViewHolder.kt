package com.obtanix.applist.apps

import android.view.LayoutInflater
import android.view.ViewGroup
import com.dravavel.browser.light.R
import com.obtanix.applist.apps.bean.AppInfoBean

class SmallAppViewHolder protected constructor(): BaseViewHolder<Any>(null!!) {

    companion object {


        /**
         * This inflates the small row layout but returns a BigAppVideoViewHolder, so small rows
         * bind through that class.
         */
        fun createViewHolder(parent: ViewGroup): BigAppVideoViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.app_small_item, parent, false)
            return BigAppVideoViewHolder(view)
        }
    }

    override fun bind(item: Any) {
        var data = item as AppInfoBean
        data.title
        throw NullPointerException()
    }

}
