/*
 * Appends the view's hash code and the action to the caller's builder, then logs it at info level;
 * the builder keeps that text.
 */
package app.media.util;

import android.util.Log;

import cn.jzvd.Jzvd;

// Logging helper for player views
public final class LogUtils {
    public static void appendLog(Jzvd view, StringBuilder sb, String action, String tag) {
        sb.append(view.hashCode());
        sb.append(action);
        Log.i(tag, sb.toString());
    }
}
