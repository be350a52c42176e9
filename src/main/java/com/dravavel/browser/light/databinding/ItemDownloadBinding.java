/*
 * Abstract data binding for a download row. It keeps the row's five views and two bindable values,
 * the video and the view model. The concrete subclass writes those values through its setters and
 * reads them when the row is clicked.
 */
package com.dravavel.browser.light.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.dravavel.browser.light.ui.download.manager.DownloadsViewModel;
import com.syrovio.vd.model.WebVideo;

public abstract class ItemDownloadBinding extends ViewDataBinding {

    public final static int defaultIndex = 0;

    @NonNull
    public final ProgressBar downloadProgress;
    @NonNull
    public final ImageView preview;
    @NonNull
    public final RelativeLayout itemLayout;
    @NonNull
    public final TextView sizeText;
    @NonNull
    public final TextView titleText;

    /**
     * Public and not final, and this class has no setter, so subclasses assign it directly.
     */
    @Bindable
    public WebVideo video;
    @Bindable
    public DownloadsViewModel viewModel;

    /**
     * Parameters map to fields by position: iv_preview goes to preview, item_layout to itemLayout,
     * and the rest to matching names.
     */
    public ItemDownloadBinding(Object _bindingComponent, View _root, int _localFieldCount, ProgressBar download_progress, ImageView iv_preview, RelativeLayout item_layout, TextView size_text, TextView title_text) {
        super(_bindingComponent, _root, _localFieldCount);
        this.downloadProgress = download_progress;
        this.preview = iv_preview;
        this.itemLayout = item_layout;
        this.sizeText = size_text;
        this.titleText = title_text;
    }

}
