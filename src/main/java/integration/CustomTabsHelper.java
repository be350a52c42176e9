/*
 * Records whether Custom Tabs can be used and keeps the context that later Custom Tabs work will
 * use. The client and connection fields start null and are filled from outside, with
 * CustomTabsConnection setting and clearing client as the service connects and drops. When support
 * is missing, the constructor returns early and leaves context null and activityContext false.
 */
package integration;

import android.app.Activity;
import android.content.Context;

import androidx.browser.customtabs.CustomTabsClient;
import androidx.browser.customtabs.CustomTabsServiceConnection;

import com.taboola.android.utils.TBLOnClickHelper;

import utils.LogUtil;

public class CustomTabsHelper {
    public static final int defaultValue = 0;
    public boolean initialized = false;
    public boolean supported;
    public Context context;
    public boolean activityContext = false;
    public CustomTabsClient client = null;
    public CustomTabsServiceConnection connection = null;

    public CustomTabsHelper(Context context) {
        if (!TBLOnClickHelper.areChromeCustomTabsSupported(context)) {
            supported = false;
            LogUtil.debug("c", "CCTabHelper cannot be activated without CCTab code compiled with app.");
            return;
        }

        supported = true;
        this.context = context;
        // Only an Activity context counts; any other context is still kept but logs a warning.
        activityContext = context instanceof Activity;
        if (!activityContext) {
            LogUtil.warn("c", "Widget should be created using Activity context if possible");
        }
    }
}
