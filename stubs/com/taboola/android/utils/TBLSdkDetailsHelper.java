// Stand-in for the Taboola SDK's app-details helper, which no registry serves: the package info of this app.
package com.taboola.android.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public class TBLSdkDetailsHelper {

    public static PackageInfo getPackageInfo(Context context) throws PackageManager.NameNotFoundException {
        return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
    }
}
