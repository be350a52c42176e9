/*
 * Feeds download progress into a list observer: each progress value is stored on the view model,
 * and the merged list from updateLoadedData is passed to the wrapped observer only when the
 * lifecycle owner is resumed and the list already has items.
 */
package app.download.wallpaper;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.dravavel.browser.light.ui.download.progress.DownloadsListViewModel;

import java.util.Collection;

import app.download.model.DownloadProgress;

import kotlin.jvm.internal.Intrinsics;

public final class ProgressObserver
implements Observer {
    public final LifecycleOwner lifecycleOwner;
    public final Observer observer;
    public final DownloadsListViewModel viewModel;

    public ProgressObserver(DownloadsListViewModel downloadsListViewModel, LifecycleOwner lifecycleOwner, Observer observer) {
        this.viewModel = downloadsListViewModel;
        this.lifecycleOwner = lifecycleOwner;
        this.observer = observer;
    }

    @Override
    public final void onChanged(Object object) {
        DownloadsListViewModel downloadsListViewModel = this.viewModel;
        LifecycleOwner lifecycleOwner = this.lifecycleOwner;
        Observer observer2 = this.observer;
        DownloadProgress progressData = (DownloadProgress)object;
        Intrinsics.checkNotNullParameter(downloadsListViewModel, "this$0");
        Intrinsics.checkNotNullParameter(lifecycleOwner, "$lifecycleOwner");
        Intrinsics.checkNotNullParameter(observer2, "$observer");
        // The progress is stored before the lifecycle check, so the view model keeps the latest
        // request even while the owner is paused or stopped.
        downloadsListViewModel.setCurrentRequest(progressData);
        // Any state below RESUMED, such as STARTED, stops here with nothing forwarded.
        if (!lifecycleOwner.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) return;
        Collection value = downloadsListViewModel.getItems().getValue();
        // Only push merged progress once the download list has items.
        if (value == null || value.isEmpty()) return;
        Intrinsics.checkNotNullExpressionValue(progressData, "progressData");
        // The wrapped observer receives whatever updateLoadedData returns for this progress value.
        observer2.onChanged(downloadsListViewModel.updateLoadedData(progressData));
    }
}
