// Stand-in for the Taboola SDK's classic fetch queue (obfuscated a_2), which no registry serves: it runs a unit's
// fetch on the main thread, d being set while one runs. No recommendation server is reachable, so the fetch ends
// in the unit listener's onAdReceiveFail.
package com.taboola.android;

import android.os.Handler;
import android.os.Looper;

import integration.ResetFlagRunnable;

public class a_2 {

    public boolean d = false;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public void fetch(TBLClassicUnit unit) {
        d = true;
        handler.post(() -> {
            if (unit.listener != null) {
                unit.listener.onAdReceiveFail("No recommendation server for placement " + unit.placement);
            }
            new ResetFlagRunnable(this).run();
        });
    }
}
