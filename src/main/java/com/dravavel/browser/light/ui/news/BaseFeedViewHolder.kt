/*
 * Abstract row holder for news articles that attaches a click listener to the whole row when
 * built; subclasses store the shown article in bind.
 */
package com.dravavel.browser.light.ui.news

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.media.util.ClickListener
import com.syrovio.maker.data.model.NewsArticle

abstract class BaseFeedViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    var article: NewsArticle? = null

    init {
        view.setOnClickListener(ClickListener(view, this))
    }

    abstract fun bind(article: NewsArticle)

    companion object { const val DEFAULT_VALUE = 0 }
}
