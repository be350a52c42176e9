// Stand-in for the Taboola SDK's monitor helper, which no served package holds. The monitor is Taboola's own
// debugging app, which is not rebuilt, so monitoring is off and nothing is reported to it.
package monitor;

import android.os.Handler;

public class MonitorHelper {

    public Boolean isEnabled() {
        return Boolean.FALSE;
    }

    /** Reports a fired pixel to the monitor, which only happens while it is enabled. */
    public void markFired(Handler handler, String url) {
    }
}
