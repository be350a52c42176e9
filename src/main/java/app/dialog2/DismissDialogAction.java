package app.dialog2;

import callbacks.Action;
import ui.DialogHolder;

public class DismissDialogAction implements Action {

    public final DialogHolder dialog;

    public DismissDialogAction(DialogHolder dialog) {
        this.dialog = dialog;
    }

    @Override
    public Object invoke() {
        // A null or hidden dialog makes this a no-op returning null.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        return null;
    }
}
