package home.feed

import com.syrovio.maker.data.model.SiteSection

/**
 * site list item
 * @property isSelected Has it been selected
 */
class SiteSectionItem(
    val siteSection: SiteSection,
    var isSelected: Boolean
) : HomeItem()
