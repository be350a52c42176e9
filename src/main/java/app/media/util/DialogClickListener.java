/*
 * One click listener class serves three dialogs: each constructor records its owner and a kind
 * code, and onClick switches on that code to run the matching action, so the cast in each branch
 * matches the stored owner.
 */
package app.media.util;

import android.content.DialogInterface;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.dravavel.browser.light.ui.dialog.AlertDialogFragment;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import jallaria.permission.RationaleDialog;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final Object owner;
    public final int kind;

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialog, int which) {
        // Kind 2, set by the rationale constructor, is handled by the default branch.
        switch (this.kind) {
            case 0:
                Jzvd player = (JzvdStd) this.owner;
                dialog.dismiss();
                // Every video is released before the float screen is cleared on the owning player.
                Jzvd.releaseAllVideos();
                player.clearFloatScreen();
                return;
            case 1:
                AlertDialogFragment alertFragment = (AlertDialogFragment) this.owner;
                Intrinsics.checkNotNullParameter(alertFragment, "this$0");
                // This branch only sets the flag and does not dismiss the dialog itself.
                alertFragment.confirmed = true;
                return;
            default:
                RationaleDialog rationaleDialog = (RationaleDialog) this.owner;
                Intrinsics.checkNotNullParameter(rationaleDialog, "this$0");
                // The cancel action is optional; when set, it runs before the dialog is dismissed.
                Function0<Unit> action = rationaleDialog.getOnCancel();
                if (action != null) {
                    action.invoke();
                }
                rationaleDialog.dismiss();
                return;
        }
    }

    public DialogClickListener(JzvdStd jzvdStd) {
        this.kind = 0;
        this.owner = jzvdStd;
    }

    public DialogClickListener(AlertDialogFragment fragment) {
        this.kind = 1;
        this.owner = fragment;
    }

    public DialogClickListener(RationaleDialog rationaleDialog) {
        this.kind = 2;
        this.owner = rationaleDialog;
    }
}
