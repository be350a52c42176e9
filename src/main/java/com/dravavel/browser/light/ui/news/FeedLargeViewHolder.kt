/*
 * Binds an article to the large feed row. It shows the title, author, and publish date and time,
 * and loads the extra-large thumbnail with Glide at a size fixed once when the holder is built.
 */
package com.dravavel.browser.light.ui.news

import com.dravavel.browser.light.R
import com.dravavel.browser.light.databinding.FeedItemLargeBinding
import com.syrovio.maker.data.model.NewsArticle
import com.bumptech.glide.Glide
import device.DateFormatter
import ads2.AdUtils

class FeedLargeViewHolder(val binding: FeedItemLargeBinding) : BaseFeedViewHolder(binding.root) {

    /**
     * Screen width less 32dp. For example, a 1080px screen at 3x density gives 1080 - 96 = 984px,
     * so the height becomes 736 * 984 / 1244 = 582px.
     */
    val imageWidth = AdUtils.getScreenWidth(itemView.context) - AdUtils.dpToPx(32f)

    // Keeps the 1244:736 aspect ratio of the large thumbnails
    val imageHeight = (736f * imageWidth / 1244).toInt()

    override fun bind(article: NewsArticle) {
        this.article = article

        val title = article.title
        binding.tvTitle.text = if (title == null) "" else title

        Glide.with(itemView.context).load(article.xlargeThumbnailURL).
        override(imageWidth, imageHeight).
        placeholder(R.drawable.sharp_feed_placeholder).into(binding.ivImageIcon)

        // The view's layout size is set to the size Glide is asked to decode.
        binding.ivImageIcon.layoutParams.height = imageHeight
        binding.ivImageIcon.layoutParams.width = imageWidth

        val author = article.author
        binding.tvAuthor.text = if (author == null) "" else author

        binding.tvDate.text = DateFormatter.formatDate(article.publishTime)
        binding.tvTime.text = DateFormatter.formatTime(article.publishTime)
    }
}
