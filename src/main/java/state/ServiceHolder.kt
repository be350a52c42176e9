package state

import app.sites.repository.SitesRepository

/**
 * Process-wide slot; null until assigned, so readers must handle null.
 */
object ServiceHolder {
    // Static field to hold the service instance
    @JvmField
    var sitesRepository: SitesRepository? = null
}
