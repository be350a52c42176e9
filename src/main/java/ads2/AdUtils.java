/*
 * Stateless helpers for ad code. They cover pixel conversion and screen width from display
 * metrics, and identity strings for objects and coroutine continuations. They also report paid ad
 * revenue: the report is logged in debug builds and forwarded to the pay event listener registered
 * on AdManager, if one is set.
 */
package ads2;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.WindowManager;

import adevent.AdPayEventListener;
import app.ads2.ApssLogger;
import ad.AdManager;
import adrevenue.AdPaidValue;

import java.util.Arrays;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.internal.DispatchedContinuation;

public class AdUtils {

    public AdUtils() {
        super();
    }

    /**
     * Uses the system density and adds 0.5 before truncating, which rounds: 10 dp at density 2.75
     * gives 27.5 + 0.5 = 28 px.
     */
    public static int dpToPx(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5F);
    }

    public static final String getClassSimpleName(Object object) {
        return object.getClass().getSimpleName();
    }

    /**
     * With a null context the metrics stay as freshly constructed, so getScreenWidth then returns
     * 0.
     */
    public static DisplayMetrics getDisplayMetrics(Context context) {
        DisplayMetrics metrics = new DisplayMetrics();
        if (context != null) {
            ((WindowManager) context.getSystemService("window")).getDefaultDisplay().getMetrics(metrics);
        }
        return metrics;
    }

    /**
     * Uses the identity hash in hex, which ignores any overridden hashCode, so distinct objects
     * stay distinguishable in logs.
     */
    public static final String getIdentityHash(Object object) {
        return Integer.toHexString(System.identityHashCode(object));
    }

    public static int getScreenWidth(Context context) {
        return getDisplayMetrics(context).widthPixels;
    }

    /**
     * Null adUnitId and adNetwork become empty strings in both the log and the callback. A null
     * currencyCode prints as null in the log but is sent to the listener as an empty string.
     */
    public static final void sendAdPayEvent(AdPaidValue adValue, String adUnitId, String adNetwork, String tag) {
        String message = String.format("sendAdPayEvent " + tag
                + " Paid event of value %d microcents in currency %s of precision %s%n occurred for ad unit %s from ad network %s.",
                Arrays.copyOf(new Object[]{Long.valueOf(adValue.valueMicros), adValue.currencyCode,
                        Integer.valueOf(adValue.precision), adUnitId == null ? "" : adUnitId,
                        adNetwork == null ? "" : adNetwork}, 5));
        if (ApssLogger.isDebug) {
            Log.d("AdManager", message);
        }
        // With no registered listener the event is only logged.
        AdPayEventListener listener = AdManager.getInstance().getPayEventListener();
        if (listener != null) {
            long valueMicros = adValue.valueMicros;
            int precision = adValue.precision;
            String currencyCode = adValue.currencyCode;
            listener.onPaidEvent(valueMicros, precision, currencyCode == null ? "" : currencyCode,
                    adUnitId == null ? "" : adUnitId, adNetwork == null ? "" : adNetwork);
        }
    }

    /**
     * A DispatchedContinuation is described by its own toString alone; any other continuation gets
     * an @ and its hex identity hash appended.
     */
    public static final String describeTask(Continuation<?> continuation) {
        String description;
        if (continuation instanceof DispatchedContinuation) {
            description = continuation.toString();
        } else {
            try {
                description = continuation + "@" + getIdentityHash(continuation);
            } catch (Throwable e) {
                // toString() failed, fall back to the class name
                description = continuation.getClass().getName() + "@" + getIdentityHash(continuation);
            }
        }
        return description;
    }
}
