/*
 * Feed row holding one news article; the loader stores a copy here.
 */
package app.core

import com.syrovio.maker.data.model.NewsArticle

class ArticleItem(val article: NewsArticle) : FeedItem()
