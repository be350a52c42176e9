/*
 * Fills a small feed row from a news article, showing the title text and a Glide-loaded thumbnail.
 */
package com.dravavel.browser.light.ui.news

import ads2.AdUtils
import com.dravavel.browser.light.R
import com.dravavel.browser.light.databinding.FeedItemSmallBinding
import com.syrovio.maker.data.model.NewsArticle
import com.bumptech.glide.Glide

class FeedSmallViewHolder(val binding: FeedItemSmallBinding) : BaseFeedViewHolder(binding.root) {

  private val thumbWidth = AdUtils.dpToPx(50f)
  /**
   * The thumbnail is square, with its height reusing the 50 dp width converted to pixels.
   */
  private val thumbHeight = thumbWidth

  override fun bind(section: NewsArticle) {
    article = section

    binding.contentText.text = section.title

    Glide.with(itemView.context)
      .load(section.thumbnailURL)
      .override(thumbWidth, thumbHeight)
      .placeholder(R.drawable.sharp_feed_placeholder)
      .into(binding.thumbImage)

    // Fixing the view's layout size to the same pixels as the Glide override keeps the row's size
    // independent of the loaded image or placeholder.
    binding.thumbImage.layoutParams.height = thumbHeight
    binding.thumbImage.layoutParams.width = thumbWidth
  }
}
