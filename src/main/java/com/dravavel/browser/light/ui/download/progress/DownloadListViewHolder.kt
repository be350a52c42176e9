package com.dravavel.browser.light.ui.download.progress

import androidx.recyclerview.widget.RecyclerView
import com.dravavel.browser.light.databinding.ItemDownloadListBinding
import com.dravavel.browser.light.ui.dialog.LoadingDialogFragment
import popup.PopupHolder

/**
 * Both lazy values below are created on first access, once per holder.
 */
class DownloadListViewHolder(val binding: ItemDownloadListBinding) : RecyclerView.ViewHolder(
    binding.root
) {
    val popup = lazy {
        PopupHolder()
    }
    val loadingDialog = lazy { LoadingDialogFragment() }
    companion object {
        const val DEFAULT_POSITION = 0
    }
}
