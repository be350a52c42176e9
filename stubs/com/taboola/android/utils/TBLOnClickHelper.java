// Stand-in for the Taboola SDK's click helper, which no registry serves: Custom Tabs are supported when a browser
// on the device offers the Custom Tabs service (asked through androidx.browser).
package com.taboola.android.utils;

import android.content.Context;

import androidx.browser.customtabs.CustomTabsClient;

public class TBLOnClickHelper {

    public static boolean areChromeCustomTabsSupported(Context context) {
        return context != null && CustomTabsClient.getPackageName(context, null) != null;
    }
}
