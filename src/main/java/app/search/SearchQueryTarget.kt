/*
 * Navigation target that pairs a Site with the query string entered.
 */
package app.search

import com.syrovio.maker.data.model.Site

class SearchQueryTarget(val site: Site, val query: String) : NavigationTarget()
