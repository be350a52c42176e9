// Stand-in for the Taboola SDK's advertising-id info, which no registry serves. Reading the advertising id (an ad
// service) is not rebuilt: pages only carry it.
package com.taboola.android.global_components.advertisingid;

import android.content.Context;

public class TBLAdvertisingIdInfo {
    public TBLAdvertisingIdInfo(Context context) {
    }
}
