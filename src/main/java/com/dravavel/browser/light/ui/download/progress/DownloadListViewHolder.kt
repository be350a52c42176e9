package com.dravavel.browser.light.ui.download.progress

import androidx.recyclerview.widget.RecyclerView
import com.dravavel.browser.light.databinding.ItemDownloadListBinding
import com.dravavel.browser.light.ui.dialog.LoadingDialogFragment
import state.ItemState

/**
 * Both lazy fields below are created on first access, once per holder.
 */
class DownloadListViewHolder(val binding: ItemDownloadListBinding) : RecyclerView.ViewHolder(
    binding.root
) {
    private val itemHelperLazy by lazy {
        ItemState()
    }
    private val loadingDialogLazy by lazy { LoadingDialogFragment() }
    companion object {
        const val DEFAULT_POSITION = 0
    }
}
