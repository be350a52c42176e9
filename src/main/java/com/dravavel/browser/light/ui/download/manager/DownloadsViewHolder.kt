/*
 * Holds an item_download binding and uses the binding's root view as the row view.
 */
package com.dravavel.browser.light.ui.download.manager

import androidx.recyclerview.widget.RecyclerView
import com.dravavel.browser.light.databinding.ItemDownloadBinding

class DownloadsViewHolder(val binding: ItemDownloadBinding) :
    RecyclerView.ViewHolder(binding.root) {
}
