// Stand-in for the Taboola SDK's FSD alarm receiver, which no registry serves. Showing Taboola's content when the
// alarm fires needs Taboola's server, which is not rebuilt: the run is recorded as failed and the next one
// scheduled.
package com.taboola.android.global_components.fsd;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.taboola.android.Taboola;

import utils.PrefsHelper;

public class FSDReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        PrefsHelper.putLong(context, "fsdFail", System.currentTimeMillis());
        PrefsHelper.putInt(context, "fsdNumOfRetries", PrefsHelper.getInt(context, "fsdNumOfRetries", 0) + 1);
        a_2 manager = Taboola.getTaboolaImpl().getFsdManager();
        if (manager != null && manager.c != null) {
            manager.c.schedule2(context);
        }
    }
}
