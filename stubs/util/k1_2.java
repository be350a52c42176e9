// Stand-in for the Flurry analytics SDK's logger (util.k1_2): with a set, it writes the messages whose
// priority reaches b to Logcat.
package util;

import android.util.Log;

public final class k1_2 {

    public static boolean a;
    public static int b = Log.WARN;

    public static void a(int priority, String tag, String message) {
        if (a && priority >= b) {
            Log.println(priority, tag, message);
        }
    }
}
