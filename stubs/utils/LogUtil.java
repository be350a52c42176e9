// Stand-in for the Taboola SDK's internal logger (utils.LogUtil), which no served package holds: it writes to
// Logcat the messages whose priority reaches the level set through setLogLevel (android.util.Log priorities).
package utils;

import android.util.Log;

public final class LogUtil {

    private static int logLevel = Log.ERROR;

    public static void setLogLevel(int level) {
        logLevel = level;
    }

    public static void debug(String tag, String message) {
        if (logLevel <= Log.DEBUG) {
            Log.d(tag, String.valueOf(message));
        }
    }

    public static void warn(String tag, String message) {
        if (logLevel <= Log.WARN) {
            Log.w(tag, String.valueOf(message));
        }
    }

    public static void error(String tag, String message) {
        if (logLevel <= Log.ERROR) {
            Log.e(tag, String.valueOf(message));
        }
    }

    /** Logs a numbered SDK condition at debug level. */
    public static void logCode(int code) {
        debug("LogUtil", "code " + code);
    }

    public static void logException(String tag, String message, Throwable throwable) {
        if (logLevel <= Log.ERROR) {
            Log.e(tag, String.valueOf(message), throwable);
        }
    }
}
