/*
 * Kotlin no-argument callback that restarts scanning. It sets the shared view model's clean state
 * to 1, which shows the scanning panel in MireRiaStateObserver, starts the spinner, then calls
 * startScan(false), and it returns null.
 */
package app.mireria;

import kotlin.jvm.functions.Function0;
import jallaria.activity.MireRiaMainActivity;
import jallaria.vm.MireRiaViewModel;

public class RetryCleanAction implements Function0 {
    public final MireRiaMainActivity activity;
    public RetryCleanAction(MireRiaMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public Object invoke() {
        MireRiaViewModel vm = MireRiaViewModel.INSTANCE;
        MireRiaViewModel.getInstance().cleanState.setValue(1);
        activity.junkScanningView.startRotation();
        MireRiaViewModel.getInstance().startScan(false);
        return null;
    }
}
