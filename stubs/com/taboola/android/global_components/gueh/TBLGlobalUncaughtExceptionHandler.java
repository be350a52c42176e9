// Stand-in for the Taboola SDK's global uncaught-exception handler, which no registry serves. Crash reporting to
// Taboola is not rebuilt: it keeps the handlers registered with it (d) and its switch, and catches nothing.
package com.taboola.android.global_components.gueh;

import java.util.ArrayList;
import java.util.List;

public class TBLGlobalUncaughtExceptionHandler {

    public final List<TBLExceptionHandler> d = new ArrayList<>();
    public boolean enabled = false;

    /** Starts the handler, switched on. */
    public void a() {
        enabled = true;
    }

    /** Switches the handler on or off. */
    public void b(boolean enabled) {
        this.enabled = enabled;
    }
}
