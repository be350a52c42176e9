/*
 * Observer that loads each new scan summary into the result view and sets its total size. The
 * total comes from the summary when one arrives, or from the scanning view's last formatted and
 * raw totals when the summary is null.
 */
package app.mireria;

import androidx.lifecycle.Observer;

import java.util.Objects;

import junk.model.JunkSummary;
import jallaria.activity.MireRiaMainActivity;
import fileutils.FileSizeFormatter;

public class JunkSummaryObserver implements Observer {
    public final MireRiaMainActivity activity;
    public JunkSummaryObserver(MireRiaMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Object o) {
        JunkSummary summary = (JunkSummary) o;
        Objects.toString(summary);
        // setData receives the summary even when it is null, before the null check below.
        activity.junkScanResultView.setData(summary);
        if (summary != null) {
            activity.junkScanResultView
                    .setTotalSize(
                            FileSizeFormatter.format(summary.totalSize).toString(),
                            summary.totalSize
                    );
        } else {
            // With no summary, the result view falls back to the totals the scanning view
            // accumulated during the scan.
            activity.junkScanResultView
                    .setTotalSize(
                            activity.junkScanningView.getTotalJunkSize(),
                            activity.junkScanningView.getJunkSize()
                    );
        }
    }
}
