// Stand-in for Google Mobile Ads (play-services-ads; the API of version 20 and later is not served here): an ad
// service is not rebuilt. It reaches no network: initialize reports its status to the listener on the main looper.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MobileAds {

    static final Handler MAIN = new Handler(Looper.getMainLooper());

    private MobileAds() {
    }

    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        if (listener != null) {
            MAIN.post(() -> listener.onInitializationComplete(new InitializationStatus()));
        }
    }
}
