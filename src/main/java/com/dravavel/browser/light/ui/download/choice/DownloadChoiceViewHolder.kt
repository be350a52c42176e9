/*
 * Sizes each grid cell from the screen once, when the holder is created, for both the card and its
 * icon. For example, if 49dp is 147px, a 1080x2340 screen gives cells (1080-147)/2 = 466.5,
 * truncated to 466 wide, and 2340/4 = 585 tall.
 */
package com.dravavel.browser.light.ui.download.choice

import androidx.recyclerview.widget.RecyclerView
import com.dravavel.browser.light.databinding.DownloadChoiceItemBinding
import ads2.AdUtils

class DownloadChoiceViewHolder(
    val binding: DownloadChoiceItemBinding,
) : RecyclerView.ViewHolder(binding.root) {


    init {
        // Two columns, each cell a quarter of the screen tall
        val screenWidth = AdUtils.getScreenWidth(binding.root.context)
        val paddingHorizontal = AdUtils.dpToPx(49f)
        val availableWidth = screenWidth - paddingHorizontal
        val cellWidth = availableWidth / 2f
        val screenHeight = AdUtils.getDisplayMetrics(binding.root.context).heightPixels
        val cellHeight = screenHeight / 4f
        binding.cardView.layoutParams.width = cellWidth.toInt()
        binding.cardView.layoutParams.height = cellHeight.toInt()
        binding.icon.layoutParams.width = cellWidth.toInt()
        binding.icon.layoutParams.height = cellHeight.toInt()
    }
}
