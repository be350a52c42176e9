package web

import android.webkit.GeolocationPermissions
import com.dravavel.browser.light.ui.web.GameViewFragment

/**
 * The game view's chrome client: the view turns geolocation on, so a game page that asks for the
 * location is allowed, for this visit only.
 */
class GameViewChromeClient(private val fragment: GameViewFragment) : AppWebChromeClient() {

    override fun onGeolocationPermissionsShowPrompt(origin: String, callback: GeolocationPermissions.Callback) {
        super.onGeolocationPermissionsShowPrompt(origin, callback)
        callback.invoke(origin, fragment.isAdded, false)
    }
}
