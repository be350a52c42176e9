/*
 * Starts a scan when invoked. State 1 goes to the view model first, so the scanning panel is
 * shown, then the spinner rotation begins and startScan(false) runs; the callback always returns
 * null.
 */
package app.mireria;

import kotlin.jvm.functions.Function0;
import jallaria.activity.MireRiaMainActivity;
import jallaria.vm.MireRiaViewModel;

/** 开始清理操作 */
public class StartCleanAction implements Function0 {
    public final MireRiaMainActivity activity;

    public StartCleanAction(MireRiaMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public Object invoke()
    {
        MireRiaViewModel vm = MireRiaViewModel.INSTANCE;
        MireRiaViewModel.getInstance().cleanState.setValue(1);
        activity.junkScanningView.startRotation();
        MireRiaViewModel.getInstance().startScan(false);
        return null;
    }
}
