/*
 * Declares a RecyclerView adapter for download rows. Its view holders wrap an inflated
 * item_download data-binding layout in a DownloadsViewHolder.
 */
package com.dravavel.browser.light.ui.download.manager

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.dravavel.browser.light.R
import com.dravavel.browser.light.databinding.ItemDownloadBinding

class DownloadsAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int {
        return throw NullPointerException()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val downloadsViewHolder = holder as DownloadsViewHolder
        return throw NullPointerException()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Inflated against the parent with attachToRoot false, so the row gets the parent's layout
        // params and the RecyclerView adds it itself.
        val inflate: ItemDownloadBinding = DataBindingUtil.inflate(
            LayoutInflater.from(parent.context),
            R.layout.item_download,
            parent,
            false
        )
        return DownloadsViewHolder(inflate)
    }
}
