/*
 * Static helpers with no shared state: they read consent flags from the default shared
 * preferences, pick or reuse a cancellable continuation for a coroutine delegate, read a raw
 * resource into one string, and log errors under a fixed tag.
 */
package app.media.util;

import android.content.Context;
import android.content.res.Resources;
import android.util.Log;

import android.preference.PreferenceManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CancellableContinuationImpl;
import kotlinx.coroutines.internal.DispatchedContinuation;
import kotlin.jvm.internal.Intrinsics;

public class ConsentUtils {
    /**
     * Returns false for a null context, a missing key, or a read that throws; the exception is
     * logged, not rethrown.
     */
    public static boolean isCmpPresent(Context context) {
        boolean present = false;
        if (context != null) {
            try {
                present = PreferenceManager.getDefaultSharedPreferences(context).getBoolean("IABConsent_CMPPresent", false);
            } catch (Exception exception) {
                Log.e("h", exception.getMessage(), exception);
            }
        }
        return present;
    }

    /**
     * A delegate that is not a DispatchedContinuation is always wrapped fresh with mode 1. Otherwise its
     * intercepted continuation is reused if reusable; if it is not, a new one is made with mode 2.
     */
    public static final <T> CancellableContinuationImpl<T> cancellableOf(Continuation<? super T> delegate) {
        if (!(delegate instanceof DispatchedContinuation)) {
            return new CancellableContinuationImpl<>(delegate, 1);
        }
        CancellableContinuationImpl intercepted = ((DispatchedContinuation) delegate).claimReusableCancellableContinuation$kotlinx_coroutines_core();
        // A claimed continuation that cannot reset its reusable state is dropped, so a new one is
        // built below.
        if (intercepted == null || !intercepted.resetStateReusable()) {
            intercepted = null;
        }
        return intercepted == null ? new CancellableContinuationImpl<>(delegate, 2) : intercepted;
    }

    /**
     * The flag is stored as a string: only exactly "1" gives true, and a missing key reads as "0".
     */
    public static boolean isSubjectToGdpr(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString("IABConsent_SubjectToGDPR", "0").equals("1");
    }

    /**
     * Read as an int, unlike the string flag above; only 1 gives true, and a missing key reads as
     * 0.
     */
    public static boolean gdprApplies(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getInt("IABTCF_gdprApplies", 0) == 1;
    }

    /**
     * Every line gets a '\n' appended, so \r\n endings become \n and non-empty text ends in a
     * newline; an empty resource yields an empty string.
     */
    public static final String readRawResource(Context context, int resourceId) {
        Intrinsics.checkNotNullParameter(context, "context");
        StringBuilder body = new StringBuilder();
        try {
            InputStream inputStream = context.getResources().openRawResource(resourceId);
            Intrinsics.checkNotNullExpressionValue(inputStream, "context.resources.openRawResource(resourceId)");
            InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
            try (BufferedReader bufferedReader = new BufferedReader(inputStreamReader)) {
                while (true) {
                    String nextLine = bufferedReader.readLine();
                    if (nextLine == null) {
                        break;
                    }
                    body.append(nextLine);
                    body.append('\n');
                }
            }
        } catch (IOException e) {
            // Both failure kinds are rethrown unchecked, with the resource id in the message.
            throw new RuntimeException(Intrinsics.stringPlus("Could not open resource: ", Integer.valueOf(resourceId)), e);
        } catch (Resources.NotFoundException e) {
            throw new RuntimeException(Intrinsics.stringPlus("Resource not found: ", Integer.valueOf(resourceId)), e);
        }
        String result = body.toString();
        Intrinsics.checkNotNullExpressionValue(result, "body.toString()");
        return result;
    }

    /**
     * Logs at error level with the exception's stack trace attached.
     */
    public static void logError(String message, Exception exception) {
        Log.e("OMIDLIB", message, exception);
    }
}
