package com.dravavel.browser.light.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dravavel.browser.light.ui.download.choice.DownloadChoiceViewModel;

/**
 * Base binding for one page of download choices: the choices list in its content layout, the
 * three empty views, the close button and the area outside the alert. The alert's title, content
 * and button texts are accepted but not stored.
 */
public abstract class DownloadChoiceFragmentBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView choiceRecyclerView;
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final ImageView ivClose;
    @NonNull
    public final LinearLayout llEmptyImage;
    @NonNull
    public final LinearLayout llEmptyRing;
    @NonNull
    public final LinearLayout llEmptyVideo;
    @NonNull
    public final View viewOutside;
    @Bindable
    public DownloadChoiceViewModel mViewModel;

    public DownloadChoiceFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
            LinearLayout alertLayout, RecyclerView choicesRV, LinearLayout contentLayout, ImageView ivClose,
            LinearLayout llEmptyImage, LinearLayout llEmptyRing, LinearLayout llEmptyVideo, TextView tvCancel,
            TextView tvConfirm, TextView tvContent, TextView tvTitle, View viewOutside) {
        super(_bindingComponent, _root, _localFieldCount);
        this.choiceRecyclerView = choicesRV;
        this.contentLayout = contentLayout;
        this.ivClose = ivClose;
        this.llEmptyImage = llEmptyImage;
        this.llEmptyRing = llEmptyRing;
        this.llEmptyVideo = llEmptyVideo;
        this.viewOutside = viewOutside;
    }

    public abstract void setViewModel(@Nullable DownloadChoiceViewModel viewModel);

    @Nullable
    public DownloadChoiceViewModel getViewModel() {
        return mViewModel;
    }
}
