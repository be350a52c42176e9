/*
 * Schedules an exact alarm that broadcasts to FSDReceiver, choosing the time from timestamps kept
 * in preferences. The constructor takes the SDK's manager and replaces each default interval from
 * its config. schedule2 reads the last success, last failure and stored next time, picks a new
 * time, stores it under fsdNext, then sets the alarm. cancel builds the same broadcast
 * PendingIntent, so it matches the one schedule2 registered. In testing mode every delay becomes
 * 30 seconds from now.
 */
package stats.schedule;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.taboola.android.Taboola;
import com.taboola.android.global_components.fsd.FSDReceiver;
import com.taboola.android.global_components.fsd.a_2;

import java.util.Calendar;
import java.util.Date;
import java.util.Random;

import utils.ConfigReader;
import utils.LogUtil;
import utils.PrefsHelper;

public class FsdScheduler {

    // Default values -- Can be overwritten with config.
    public int maxInitialDelayHours = 60;
    public int nextAfterSuccessDays = 30;
    public int nextAfterMaxRetriesDays = 30;
    /**
     * Retries continue while the stored count is at most this value, so with 6 a count of 7
     * switches to the long wait.
     */
    public int maxRetries = 6;
    /**
     * Hours before a retry, except that a stored count of exactly 1 waits one hour.
     */
    public int retryIntervalHours = 3;
    /**
     * Share of first-time schedules that get statsEnabled set to true, compared against a draw
     * from 0 to 100.
     */
    public int sampleRatePercent = 10;

    public a_2 manager;

    public FsdScheduler() {
        manager = Taboola.getTaboolaImpl().getFsdManager();
        // Config is read only at construction, so a later config change does not affect an
        // existing scheduler.
        maxInitialDelayHours = ConfigReader.readInt(manager.g, "lt", maxInitialDelayHours);
        nextAfterSuccessDays = ConfigReader.readInt(manager.g, "nas", nextAfterSuccessDays);
        nextAfterMaxRetriesDays =
                ConfigReader.readInt(manager.g, "na", nextAfterMaxRetriesDays);
        maxRetries = ConfigReader.readInt(manager.g, "nr", maxRetries);
        retryIntervalHours = ConfigReader.readInt(manager.g, "ri", retryIntervalHours);
        sampleRatePercent = ConfigReader.readInt(manager.g, "ps", sampleRatePercent);
    }

    /**
     * Cancels the scheduled FSD alarm.
     */
    public static void cancel(Context ctx) {
        // Any exception is logged and not rethrown.
        try {
            AlarmManager alarmManager = (AlarmManager) ctx.getSystemService(Context.ALARM_SERVICE);
            if (alarmManager == null) {
                LogUtil.debug("b", "cancelScheduledFSD() | Alarm Manager is null");
                return;
            }
            Intent intent = new Intent();
            intent.setClass(ctx, FSDReceiver.class);
            // Same receiver class, request code 0 and flags as in schedule2, so the cancel targets
            // the alarm schedule2 set. On API levels above 30 FLAG_IMMUTABLE is added.
            PendingIntent pendingIntent = PendingIntent.getBroadcast(ctx, 0, intent,
                    Build.VERSION.SDK_INT > 30
                            ? PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE
                            : PendingIntent.FLAG_UPDATE_CURRENT);
            alarmManager.cancel(pendingIntent);
        } catch (Exception e) {
            LogUtil.logException("b", e.getMessage(), e);
        }
    }

    /**
     * Returns true if testing mode.
     */
    public final boolean isTestingMode(Context ctx) {
        // The manager is checked first, so a null manager gives false without reading config.
        return manager != null && ConfigReader.getBoolean(manager.g,
                "tbdbg", false) && ctx.getPackageName().equals("com.taboola.testingsample");
    }

    /**
     * Sets the next FSD alarm based on the outcome of the last run.
     */
    public void schedule2(Context ctx) {
        try {
            // Without a context or a manager, nothing is stored and no alarm is set.
            if (ctx == null) {
                return;
            }
            if (manager == null) {
                return;
            }
            // Starts at the current time. Each branch below either adds an offset to it or
            // replaces it with the stored next time.
            Calendar calendar = Calendar.getInstance();
            long lastSuccessFSD = PrefsHelper.getLong(ctx, "fsdSucc", 0);
            long lastFailureFSD = PrefsHelper.getLong(ctx, "fsdFail", 0);
            long newScheduledTime = PrefsHelper.getLong(ctx, "fsdNext", 0);
            if (newScheduledTime == 0) { //first time the alarm is set
                // nextInt(101) yields 0 to 100, so with sampleRatePercent 10 the values 0 to 9
                // enable stats, which is 10 of 101 outcomes.
                int random = new Random().nextInt(101);
                LogUtil.debug("b", "Random: " + random);
                if (random < sampleRatePercent) {
                    PrefsHelper.putBoolean(ctx, "statsEnabled", true);
                    manager.d(calendar);
                } else {
                    PrefsHelper.putBoolean(ctx, "statsEnabled", false);
                }
                LogUtil.debug("b", "schedule(): first time ever.");
                // Spreads first runs from 0 to maxInitialDelayHours hours ahead, 0 to 60 by
                // default.
                int hoursDiff = new Random().nextInt(maxInitialDelayHours + 1);
                calendar.add(Calendar.HOUR_OF_DAY, hoursDiff);
            } else if (lastFailureFSD == lastSuccessFSD) {
                // Equal success and failure times, such as both still 0 after the first
                // scheduling, mean no run has finished since the last scheduling, so the stored
                // time is reused.
                LogUtil.debug("b", "schedule(): Alarm already set but did not fire yet");
                // Alarm already set but didn't fire yet!
                calendar.setTimeInMillis(newScheduledTime);
            } else if (System.currentTimeMillis() >= newScheduledTime) {
                // Reached only when the stored time has passed. Whichever timestamp is later
                // decides between the success and failure paths.
                if (lastSuccessFSD > lastFailureFSD) {
                    // Last time was a success!
                    LogUtil.debug("b", "schedule(): Last time was success flow");
                    if (isTestingMode(ctx)) {
                        calendar.add(Calendar.SECOND, 30);
                    } else {
                        // Counted from now, not from the scheduled time that just passed.
                        calendar.add(Calendar.DAY_OF_MONTH, nextAfterSuccessDays);
                    }
                } else {
                    // Last time there was a failure
                    int numOfRetries = PrefsHelper.getInt(ctx, "fsdNumOfRetries", 0);
                    // With defaults, a stored count of 1 waits 1 hour, counts of 0 and 2 to 6 wait
                    // 3 hours, and 7 or more start over.
                    if (numOfRetries <= maxRetries) {
                        LogUtil.debug("b", "schedule(): Last time was failure - let's retry.");
                        if (numOfRetries == 1) {
                            calendar.add(Calendar.HOUR_OF_DAY, 1);
                        } else {
                            calendar.add(Calendar.HOUR_OF_DAY, retryIntervalHours);
                        }
                    } else {
                        LogUtil.debug("b", "schedule(): Last time was failure and num " +
                                "of retires exceeded!");
                        // MaxRetries reached. Start all-over.
                        long timeInMillis = System.currentTimeMillis();
                        if (manager.f.equals("B")) {
                            LogUtil.logCode(3);
                        } else {
                            manager.f = "A";
                        }
                        manager.b(manager.f, timeInMillis, "fsd_err_maxre");
                        // The count is reset here; this method only reads it otherwise and never
                        // increments it.
                        PrefsHelper.putInt(ctx, "fsdNumOfRetries", 0);
                        // After the retry limit, the next attempt is pushed out by
                        // nextAfterMaxRetriesDays, 30 by default.
                        calendar.add(Calendar.DAY_OF_MONTH, nextAfterMaxRetriesDays);
                    }
                }
            } else // current time has not reached alarm time
            {
                // The stored time is still ahead, so the alarm is re-armed for that same time.
                manager.k();
                calendar.setTimeInMillis(newScheduledTime);
            }
            // Overrides the result of every branch above, including the first-time random delay.
            if (isTestingMode(ctx)) {
                calendar.setTimeInMillis(System.currentTimeMillis());
                calendar.add(Calendar.SECOND, 30);
            }
            // Stored before the alarm is set, so a later call sees this time even if setting the
            // alarm throws.
            PrefsHelper.putLong(ctx, "fsdNext", calendar.getTimeInMillis());
            Intent intent = new Intent();
            intent.setClass(ctx, FSDReceiver.class);
            PendingIntent pendingIntent = PendingIntent.getBroadcast(ctx, 0, intent,
                    Build.VERSION.SDK_INT > 30
                            ? PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE
                            : PendingIntent.FLAG_UPDATE_CURRENT);
            // If getBroadcast gives null, the new time stays stored but no alarm is set.
            if (pendingIntent != null) {
                LogUtil.debug("b", "Alarm set to: " + new Date(calendar.getTimeInMillis()));
                setAlarm(ctx, calendar, pendingIntent);
            }
        } catch (Exception e) {
            LogUtil.logException("b", e.getMessage(), e);
        }
    }

    /**
     * RTC_WAKEUP uses wall-clock time and wakes the device when the alarm fires.
     */
    public final void setAlarm(Context ctx, Calendar c, PendingIntent pendingIntent) {
        AlarmManager am = (AlarmManager) ctx.getSystemService(Context.ALARM_SERVICE);

        if (am != null) {
            LogUtil.debug("b", "Alarm set to run in " +
                    ((c.getTimeInMillis() - System.currentTimeMillis()) / 1000) + " seconds @ "
                    + c.getTime());
            // From API level M, setExactAndAllowWhileIdle lets the alarm fire while the device is
            // idle; older levels use setExact.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                am.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, c.getTimeInMillis(),
                        pendingIntent);
            } else {
                am.setExact(AlarmManager.RTC_WAKEUP, c.getTimeInMillis(), pendingIntent);
            }
        } else {
            LogUtil.debug("b", "setFsdAlarm() | Alarm Manager is null");
        }
    }
}
