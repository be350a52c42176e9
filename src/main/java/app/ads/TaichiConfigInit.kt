/*
 * When invoked as a no-argument function, asks AdManager to preload ads for three locations.
 */
package app.ads

object TaichiConfigInit : (() -> Unit) {
    override fun invoke() {
        // Preload ads for locations 0, 1 and 20
        AdManager.getInstance().preloadAds(0, 200)
        AdManager.getInstance().preloadAds(1, 0)
        AdManager.getInstance().preloadAds(20, 0)
    }
}
