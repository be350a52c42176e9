/*
 * Abstract data binding for a row in the download progress list. It keeps eleven of the row's
 * views and two bindable values, the item and the view model. Subclasses implement the setters,
 * and getItem and getViewModel return whatever those stored, or null before any call.
 */
package com.dravavel.browser.light.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.dravavel.browser.light.ui.download.progress.DownloadsListViewModel;

import model.DownloadItem;

public abstract class ItemDownloadListBinding extends ViewDataBinding {

    public final static int defaultIndex = 0;

    @NonNull
    public final CardView cvIncreaseSpeed;
    @NonNull
    public final ProgressBar downloadingPB;
    @NonNull
    public final FrameLayout wallpaperFrame;
    @NonNull
    public final ImageView ivSetWallpaper;
    @NonNull
    public final FrameLayout rootFrame;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final ImageView tvDelete;
    @NonNull
    public final ImageView tvRetry;
    @NonNull
    public final ImageView previewImage;
    @NonNull
    public final TextView tvSize;
    @NonNull
    public final View dividerLine;
    /**
     * Public, so the subclass assigns it directly from setItem.
     */
    @Bindable
    public DownloadItem mItem;
    @Bindable
    public DownloadsListViewModel mViewModel;

    /**
     * rootFrame is the layout root.
     */
    public ItemDownloadListBinding(Object _bindingComponent, View _root, int _localFieldCount, CardView card, ProgressBar progress_bar, FrameLayout fl_set_wallpaper, ImageView iv_set_wallpaper, LinearLayout ll_btn, FrameLayout root_frame, TextView title_text, ImageView tv_delete, ImageView tv_preview, ImageView tv_retry, TextView tv_size, View v_line_bottom) {
        // Parameter names do not match the fields: card becomes cvIncreaseSpeed, progress_bar
        // becomes downloadingPB, fl_set_wallpaper becomes wallpaperFrame, tv_preview becomes
        // previewImage and v_line_bottom becomes dividerLine.
        super(_bindingComponent, _root, _localFieldCount);
        this.cvIncreaseSpeed = card;
        this.downloadingPB = progress_bar;
        this.wallpaperFrame = fl_set_wallpaper;
        this.ivSetWallpaper = iv_set_wallpaper;
        this.rootFrame = root_frame;
        this.titleText = title_text;
        this.tvDelete = tv_delete;
        this.tvRetry = tv_retry;
        this.previewImage = tv_preview;
        this.tvSize = tv_size;
        this.dividerLine = v_line_bottom;
    }

    public abstract void setItem(@Nullable DownloadItem item);

    /**
     * Null until setItem stores an item, or after it stores null.
     */
    @Nullable
    public DownloadItem getItem() {
        return mItem;
    }

    public abstract void setViewModel(@Nullable DownloadsListViewModel viewModel);

    /**
     * Null until setViewModel stores a model, or after it stores null.
     */
    @Nullable
    public DownloadsListViewModel getViewModel() {
        return mViewModel;
    }

}
