/*
 * Checks the games screen that MainActivity's to_game action opens. The local services serve four
 * games and the remote config sets the ad period before navigating, so the screen is built with
 * both in place. The test reads which adapter entries are not SectionItem, then clicks a game's
 * row and follows navigation to the game view, whose arguments carry the game's URL.
 */
package com.dravavel.browser.light.ui.games

import app.config.RemoteConfigHolder
import app.state.SectionItem
import com.dravavel.browser.light.R
import com.dravavel.browser.light.ui.favorites.idle
import com.dravavel.browser.light.ui.home.mainHost
import com.dravavel.browser.light.ui.home.row
import com.dravavel.browser.light.ui.home.shown
import com.dravavel.browser.light.ui.home.withText
import com.dravavel.browser.light.ui.web.GameViewFragmentArgs
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import remoteservices.RemoteServicesData

@RunWith(RobolectricTestRunner::class)
class GamesFragmentTest {

    @Test
    fun sectionsWithAdsEveryPeriodAndAGameOpensInTheGameView() {
        // Puzzle, Kids, Boy and Adventure, in the order of the service's categories
        val host = mainHost(RemoteServicesData(games = listOf(2, 3, 5, 14).map { Game("Game $it", "$it.png", "https://game$it.example/", it) }))
        // a period of 0 takes the default, 2
        RemoteConfigHolder.remoteConfig.setDefaultsAsync(mapOf("home_game_ad_period" to 0))
        host.navController.navigate(R.id.to_game)
        idle()
        val games = host.shown() as GamesFragment
        // Four sections and two other entries make six: sections at 0, 2, 3 and 5, and the others
        // at 1 and 4.
        assertEquals(listOf(1, 4), games.adapter!!.sections.withIndex().filter { it.value !is SectionItem }.map { it.index })

        // withText finds the "Game 2" TextView and row() climbs to the RecyclerView child that
        // holds it, so the click lands on the whole row.
        games.requireView().withText("Game 2")!!.row().performClick()
        idle()
        assertEquals(R.id.game_view_fragment, host.navController.currentDestination!!.id)
        assertEquals("https://game2.example/", GameViewFragmentArgs.fromBundle(host.navController.currentBackStackEntry!!.arguments!!).site.url)
    }
}
