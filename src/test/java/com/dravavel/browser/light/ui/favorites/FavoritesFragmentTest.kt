/*
 * host, shared by several screen tests, points AppPrefs at browser_pref and starts
 * RemoteServicesServer. It then installs a DefaultSitesRepository in ServiceHolder and adds the
 * fragment to a plain FragmentActivity. idle lets the repository's other threads answer and the
 * main looper run their results. The favorites test shows the empty text with no favorites. Once
 * one is saved, a newly hosted fragment lists it.
 */
package com.dravavel.browser.light.ui.favorites

import android.content.Context
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.sites.local.LocalDataSource
import app.sites.repository.DefaultSitesRepository
import com.dravavel.browser.light.R
import com.dravavel.browser.light.databinding.FragmentFavoritesBindingImpl
import com.dravavel.browser.light.data.remote.RemoteDataSource
import com.syrovio.maker.data.model.Site
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import prefs.AppPrefs
import remoteservices.RemoteServicesServer
import state.ServiceHolder

/** Hosts a screen's fragment in a plain activity, with the app's sites repository on this machine's data. */
fun <F : Fragment> host(fragment: F): F {
    val context: Context = RuntimeEnvironment.getApplication()
    // Preferences are set before the repository is built.
    AppPrefs.sharedPreferences = context.getSharedPreferences("browser_pref", Context.MODE_PRIVATE)
    RemoteServicesServer.start()
    ServiceHolder.sitesRepository = DefaultSitesRepository(RemoteDataSource(context), LocalDataSource(context))
    val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
    // commitNow adds the fragment synchronously, so its view exists when host returns.
    activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
    idle()
    return fragment
}

/** Lets the repository answer (its service runs on other threads) and the bindings run. */
fun idle() = repeat(100) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }

@RunWith(RobolectricTestRunner::class)
class FavoritesFragmentTest {

    @Test
    fun aFavoriteShowsInFavoritesAndTheEmptyTextWhenNone() {
        val empty = host(FavoritesFragment())
        assertEquals(View.VISIBLE, (empty.binding as FragmentFavoritesBindingImpl).tvEmpty.visibility)

        // saveFavorite suspends, so runBlocking waits until the favorite is stored.
        runBlocking { ServiceHolder.sitesRepository!!.saveFavorite(Site("Mail", "mail.png", "https://mail.example/")) }
        // A new fragment, so its list loads after the save.
        val fragment = host(FavoritesFragment())
        val list = (fragment.binding as FragmentFavoritesBindingImpl).recylerView
        // Lays out the list so its row views exist to read.
        list.measure(1080, 1920); list.layout(0, 0, 1080, 1920)
        assertEquals(1, list.adapter!!.itemCount)
        assertEquals("Mail", list.getChildAt(0).findViewById<TextView>(R.id.titleTV).text.toString())
    }
}
