/*
 * Observer for the running junk total: each new byte count is formatted once, then written to the
 * scanning view's label and stored size, and to the result view only while that view is visible.
 */
package app.mireria;

import android.view.View;

import androidx.lifecycle.Observer;

import jallaria.activity.MireRiaMainActivity;
import fileutils.FileSizeFormatter;

public class JunkSizeObserver implements Observer {
    public final MireRiaMainActivity activity;

    public JunkSizeObserver(MireRiaMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Object o) {
        // The cast assumes the observed value is a Long; any other type throws ClassCastException.
        Long size = (Long) o;
        String totalJunkSize = FileSizeFormatter.format(size).toString();
        if (activity.junkScanningView != null) {
            activity.junkScanningView.totalSizeText.setText(totalJunkSize);
            activity.junkScanningView.junkSize = size;
        }
        // A hidden or absent result view is skipped, so only the scanning view tracks the size
        // during a scan.
        if (activity.junkScanResultView != null && activity.junkScanResultView.getVisibility() == View.VISIBLE) {
            activity.junkScanResultView.setTotalSize(totalJunkSize, size);
        }
    }
}
