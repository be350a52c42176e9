/*
 * Row carrying one SiteSection for the list to display.
 */
package app.state

import com.syrovio.maker.data.model.SiteSection

class SectionItem(val siteSection: SiteSection, flag: Boolean = false) : ListItem()
