package tracking

import family.FamilyEntranceListener

/**
 * Holds the family-entrance listener that BrowserApplication.onCreate sets (main process).
 */
object TrackerHolder {
    lateinit var instance: FamilyEntranceListener
}
