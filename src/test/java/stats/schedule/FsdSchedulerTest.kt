/*
 * Checks how FsdScheduler.schedule2 picks the next run from times kept in PrefsHelper: "fsdNext",
 * "fsdSucc", "fsdFail" and the count "fsdNumOfRetries". Before each test the SDK is initialised
 * and given an FSD manager. The cases are a first schedule within the 60-hour initial delay with a
 * matching alarm, and a due run after a success that waits 30 days. A due run after a failure
 * retries in one hour, and with 7 retries on record it waits 30 days and resets the count. A next
 * run still in the future is kept.
 */
package stats.schedule

import android.app.AlarmManager
import android.content.Context
import app.holder.ApplicationHolder
import com.taboola.android.TBLPublisherInfo
import com.taboola.android.Taboola
import com.taboola.android.global_components.fsd.a_2
import integration.SdkImplementation
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import utils.PrefsHelper
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class FsdSchedulerTest {

    /**
     * A getter, so each use reads the current application.
     */
    private val context: Context get() = RuntimeEnvironment.getApplication()
    private lateinit var scheduler: FsdScheduler

    @Before
    fun startSdkWithFsd() {
        ApplicationHolder.appContext = context
        Taboola.init(TBLPublisherInfo("example-publisher-app-android"))
        // internalGlobalInit creates the FSD manager only below Android 10; here the test gives it one.
        val sdk = Taboola.getTaboolaImpl() as SdkImplementation
        sdk.fsdManager = a_2(sdk.networkManager)
        // A new scheduler for each test, while the stored times come from the prefs each test
        // writes.
        scheduler = FsdScheduler()
    }

    /**
     * Gives 0 when no next run is stored yet.
     */
    private fun nextRun() = PrefsHelper.getLong(context, "fsdNext", 0L)

    /**
     * The expected time is taken after schedule2 has run, so a one-minute tolerance covers the gap
     * between the two clocks.
     */
    private fun assertNextRunIn(amount: Long, unit: TimeUnit) {
        val expected = System.currentTimeMillis() + unit.toMillis(amount)
        assertTrue("next run ${nextRun()} vs $expected", Math.abs(nextRun() - expected) < TimeUnit.MINUTES.toMillis(1))
    }

    @Test
    fun firstScheduleStoresTheNextRunWithinTheInitialDelayAndSetsTheAlarm() {
        val before = System.currentTimeMillis()

        scheduler.schedule2(context)

        assertTrue(nextRun() >= before)
        // Upper bound: now plus the 60-hour initial delay, with one second of slack.
        assertTrue(nextRun() <= System.currentTimeMillis() + TimeUnit.HOURS.toMillis(60) + 1000)
        val alarm = shadowOf(context.getSystemService(AlarmManager::class.java)).nextScheduledAlarm
        // The alarm fires exactly at the stored next run.
        assertEquals(nextRun(), alarm!!.triggerAtTime)
    }

    @Test
    fun runAfterSuccessWaitsThirtyDays() {
        val now = System.currentTimeMillis()
        PrefsHelper.putLong(context, "fsdNext", now - 1000)
        PrefsHelper.putLong(context, "fsdSucc", now - 500)
        // The success at now-500 is newer than the failure at now-5000, so the success case
        // applies.
        PrefsHelper.putLong(context, "fsdFail", now - 5000)

        scheduler.schedule2(context)

        assertNextRunIn(30, TimeUnit.DAYS)
    }

    @Test
    fun failedRunRetriesInAnHourThenStartsOverAfterTooManyRetries() {
        val now = System.currentTimeMillis()
        PrefsHelper.putLong(context, "fsdNext", now - 1000)
        // The failure is the newest event and no success is stored, with one retry so far.
        PrefsHelper.putLong(context, "fsdFail", now - 500)
        PrefsHelper.putInt(context, "fsdNumOfRetries", 1)

        scheduler.schedule2(context)
        assertNextRunIn(1, TimeUnit.HOURS)

        PrefsHelper.putLong(context, "fsdNext", now - 1000)
        // With the count at 7, the failure case no longer retries hourly.
        PrefsHelper.putInt(context, "fsdNumOfRetries", 7)
        scheduler.schedule2(context)
        assertNextRunIn(30, TimeUnit.DAYS)
        // The retry count is reset to 0 when scheduling starts over.
        assertEquals(0, PrefsHelper.getInt(context, "fsdNumOfRetries", -1))
    }

    @Test
    fun pendingAlarmKeepsItsTime() {
        val later = System.currentTimeMillis() + TimeUnit.HOURS.toMillis(5)
        PrefsHelper.putLong(context, "fsdNext", later)
        // A failure is on record, but the next run is still five hours ahead, so it is left as is.
        PrefsHelper.putLong(context, "fsdFail", later - 1)

        scheduler.schedule2(context)

        assertEquals(later, nextRun())
    }
}
