/*
 * Click listener shared by two dialogs, with each constructor picking a kind code: kind 0
 * dismisses a player's dialog and starts or resumes playback, and kind 1 runs a rationale dialog's
 * confirm action and dismisses it.
 */
package app.media.util;

import android.content.DialogInterface;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import jallaria.permission.RationaleDialog;

public final class RationaleClickListener implements DialogInterface.OnClickListener {
    public final Object owner;
    public final int kind;

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.kind) {
            case 0:
                JzvdStd player = (JzvdStd) this.owner;
                dialog.dismiss();
                // The flag is static, so it is recorded for every player, not just this one.
                Jzvd.WIFI_TIP_DIALOG_SHOWED = true;
                // A paused player resumes through its start button's click handling; any other
                // state calls startVideo.
                if (player.state == Jzvd.STATE_PAUSE) {
                    player.startButton.performClick();
                    return;
                } else {
                    player.startVideo();
                    return;
                }
            default:
                RationaleDialog rationaleDialog = (RationaleDialog) this.owner;
                Intrinsics.checkNotNullParameter(rationaleDialog, "this$0");
                // The confirm action is optional; when set, it runs before the dialog is
                // dismissed.
                Function0<Unit> action = rationaleDialog.getOnConfirm();
                if (action != null) {
                    action.invoke();
                }
                rationaleDialog.dismiss();
                return;
        }
    }

    public RationaleClickListener(JzvdStd jzvdStd) {
        this.kind = 0;
        this.owner = jzvdStd;
    }

    public RationaleClickListener(RationaleDialog rationaleDialog) {
        this.kind = 1;
        this.owner = rationaleDialog;
    }
}
