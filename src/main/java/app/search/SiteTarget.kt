/*
 * Navigation target that carries only a Site to open.
 */
package app.search

import com.syrovio.maker.data.model.Site

class SiteTarget(val site: Site) : NavigationTarget()
