/*
 * Starts the clean when the result list's button is tapped, handing the adapter's groups to
 * MireRiaViewModel.
 */
package listener;

import android.view.View;

import jallaria.vm.MireRiaViewModel;
import jallaria.widget.JunkScanResultView;
import junk.clean.ui.JunkExpandableAdapter;

/**
 * The result list's clean button: cleans what is checked in the list.
 */
public class OneKeyCoolClickListener implements View.OnClickListener {
    public final JunkScanResultView resultView;

    public OneKeyCoolClickListener(JunkScanResultView resultView) {
        this.resultView = resultView;
    }

    @Override
    public void onClick(View v) {
        JunkExpandableAdapter adapter = resultView.adapter;
        // Runs before startClean, which reads remainingSize at once to set cleanSize, so the
        // adapter's selection totals are refreshed first.
        JunkExpandableAdapter.updateSelectedSize(adapter);
        MireRiaViewModel.startClean(adapter.groups);
    }
}
