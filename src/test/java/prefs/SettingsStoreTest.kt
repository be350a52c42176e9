/*
 * Checks that the app's preference helpers (AppPrefs, SpUtils, SPUtils, PrefsUtil with
 * AppPreferences) share one store. A value written through one helper is read back through another
 * after the store objects have been set up again.
 */
package prefs

import android.content.Context
import app.util.SpUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import proxy.PrefsUtil
import util.SPUtils

@RunWith(RobolectricTestRunner::class)
class SettingsStoreTest {

    /** What BrowserApplication.onCreate does to set up the store. */
    private fun setUpStore() {
        val app = RuntimeEnvironment.getApplication()
        // Both the static SharedPreferences and the AppPrefs instance must be set, as at app
        // startup, before any helper is used.
        AppPrefs.sharedPreferences = app.getSharedPreferences("browser_pref", Context.MODE_PRIVATE)
        AppPrefs.instance = AppPrefs(app, "browser_pref")
    }

    @Test
    fun valueSavedUnderOneNameIsReadUnderTheOthers() {
        setUpStore()
        AppPrefs.putLong("sp_app_installed_timestamp", 1234L)
        SpUtils.putBoolean("privacy_policy_accepted", true)
        SpUtils.putBoolean("unlocked_category_games", true)
        PrefsUtil.putInt(AppPreferences.getInstance().preferences, "optimizer_time", 3)

        // The reads below come after the store objects are created a second time, so they show the
        // values outlast that re-creation.
        setUpStore()
        assertEquals(1234L, SpUtils.getLong("sp_app_installed_timestamp"))
        assertTrue(SPUtils.sp!!.getBoolean("privacy_policy_accepted", false))
        assertTrue(AppPrefs.instance.getBoolean("unlocked_category_games", false))
        assertEquals(3, AppPreferences.junkPrefs().getInt("optimizer_time", 0))
    }
}
