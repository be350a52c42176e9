/*
 * Binds an article to the middle feed row in the same way as the large row. It uses the large
 * thumbnail URL, drawn into a fixed square.
 */
package com.dravavel.browser.light.ui.news

import com.dravavel.browser.light.R
import com.dravavel.browser.light.databinding.FeedItemMiddleBinding
import com.syrovio.maker.data.model.NewsArticle
import com.bumptech.glide.Glide
import device.DateFormatter
import ads2.AdUtils

class FeedMiddleViewHolder(val binding: FeedItemMiddleBinding) : BaseFeedViewHolder(binding.root) {

    /**
     * 126dp in pixels, used for both sides: 378px at 3x density.
     */
    val imageWidth = AdUtils.dpToPx(126f)

    val imageHeight = imageWidth

    override fun bind(article: NewsArticle) {
        this.article = article

        val title = article.title
        // A null title or author is shown as empty text, so a recycled row does not keep the
        // previous article's text.
        binding.tvTitle.text = if (title == null) "" else title

        Glide.with(itemView.context).load(article.largeThumbnailURL).
        override(imageWidth, imageHeight).
        placeholder(R.drawable.sharp_feed_placeholder).into(binding.ivImageIcon)

        binding.ivImageIcon.layoutParams.height = imageHeight
        binding.ivImageIcon.layoutParams.width = imageWidth

        val author = article.author
        binding.tvAuthor.text = if (author == null) "" else author

        binding.tvDate.text = DateFormatter.formatDate(article.publishTime)
        binding.tvTime.text = DateFormatter.formatTime(article.publishTime)
    }
}
