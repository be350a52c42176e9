/*
 * A no-argument callback that dismisses the dialog if it exists and is showing, then finishes the
 * activity.
 */
package app.dialog2;

import android.app.Activity;

import kotlin.jvm.functions.Function0;
import ui.DialogHolder;

public class DismissAndFinishAction implements Function0 {

    public final DialogHolder dialog;
    public final Activity activity;

    public DismissAndFinishAction(DialogHolder dialog, Activity activity) {
        this.dialog = dialog;
        this.activity = activity;
    }

    @Override
    public Object invoke() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        // Runs even with no dialog; a null activity would throw here.
        activity.finish();
        return null;
    }
}
