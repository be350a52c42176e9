/*
 * Serves category data from RemoteServicesServer and hosts the apps and games screens with the
 * arguments their navigation actions build, then reads the titles of the laid-out rows. The apps
 * screen uses the key "tools" and leaves out an app named Youtube. The games screen gets "86" and
 * lists only Chess Club, built with 86, and not Sudoku, built with 2.
 */
package com.dravavel.browser.light.ui.categories

import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.browser.glue.ToAppsOfCategoryDirections
import app.browser.glue.ToGamesOfCategoryDirections
import com.dravavel.browser.light.R
import com.dravavel.browser.light.ui.favorites.host
import com.dravavel.browser.light.ui.games.Game
import com.dravavel.browser.light.ui.games.GamesOfCategoryFragment
import com.syrovio.maker.data.model.Site
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import remoteservices.RemoteServicesData
import remoteservices.RemoteServicesServer

@RunWith(RobolectricTestRunner::class)
class AppsAndGamesOfCategoryTest {

    /**
     * Lays the list out at 1080 by 1920 so its rows exist, then reads each row's titleTV; only
     * rows created in that area are counted.
     */
    private fun names(list: RecyclerView): List<String> {
        list.measure(1080, 1920); list.layout(0, 0, 1080, 1920)
        return (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.titleTV).text.toString() }
    }

    @Test
    fun theCategoryOfTheActionShowsItsAppsAndItsGames() {
        RemoteServicesServer.data = RemoteServicesData(
            apps = mapOf("tools" to listOf(Site("Mail", "mail.png", "https://mail.example/"), Site("Youtube", "yt.png", "https://yt.example/"))),
            games = listOf(Game("Chess Club", "chess.png", "https://chess.example/", 86), Game("Sudoku", "sudoku.png", "https://sudoku.example/", 2)),
        )
        // The Directions' arguments bundle is the one navigation would hand the fragment.
        val apps = host(AppsOfCategoryFragment().apply { arguments = ToAppsOfCategoryDirections("Tools", "tools").arguments })
        // the category's apps, less any named Youtube
        assertEquals(listOf("Mail"), names((apps.binding.root as FrameLayout).getChildAt(0) as RecyclerView))

        val games = host(GamesOfCategoryFragment().apply { arguments = ToGamesOfCategoryDirections("Card", "86").arguments })
        assertEquals(listOf("Chess Club"), names(games.binding.gamesList))
    }
}
