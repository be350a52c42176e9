package rc

typealias AdUnitIds = ad.AdUnitIds

/** The application context, as the ad SDK object holds it. */
typealias AppContext = ad.AdManager
