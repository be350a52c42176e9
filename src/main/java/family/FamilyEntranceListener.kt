package family

/**
 * Told when a family app's entrance is used. The app list reports through track(state, from,
 * packageName), which hands on to onEntranceClick.
 */
interface FamilyEntranceListener {
    fun onEntranceClick(appPackageName: String?, from: String?, addByFamily: String?)

    fun track(state: String?, from: String?, appPackageName: String?) =
        onEntranceClick(appPackageName, from, state)
}
