/*
 * A no-argument callback that only dismisses the dialog, doing nothing when it is null or already
 * hidden; it always returns null.
 */
package app.dialog2;

import kotlin.jvm.functions.Function0;
import ui.DialogHolder;

public class DismissDialogAction implements Function0 {

    public final DialogHolder dialog;

    public DismissDialogAction(DialogHolder dialog) {
        this.dialog = dialog;
    }

    @Override
    public Object invoke() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        return null;
    }
}
