/*
 * Observer that copies each new text value into the scanning view's current-file label.
 */
package app.mireria;

import androidx.lifecycle.Observer;

import jallaria.activity.MireRiaMainActivity;

public class ScanTextObserver implements Observer {
    public final MireRiaMainActivity activity;

    public ScanTextObserver(MireRiaMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Object o) {
        final String text = (String) o;
        // Updates that arrive before the scanning view exists are dropped.
        if (activity.junkScanningView != null) {
            activity.junkScanningView.currentFileText.setText(text);
        }
    }
}
