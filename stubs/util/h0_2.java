// Stand-in for the Flurry analytics SDK's context holder (util.h0_2.a): the Application sets it before
// the agent starts.
package util;

import android.content.Context;

public final class h0_2 {

    public static Context a;
}
