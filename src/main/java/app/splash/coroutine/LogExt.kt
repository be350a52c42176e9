/*
 * An extension on String that logs through showLog under the "Splash" tag.
 */
package app.splash.coroutine

import com.dravavel.browser.light.util.showLog

internal fun String.e() = showLog("Splash")
