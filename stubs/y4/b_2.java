// Stand-in for the Flurry analytics SDK's check (y4.b_2.a) that runs before the Application starts it:
// Flurry is an analytics service that no registry here serves. It answers whether the platform is one the
// app supports (API 21 and later).
package y4;

import android.os.Build;

public final class b_2 {

    public static boolean a() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }
}
