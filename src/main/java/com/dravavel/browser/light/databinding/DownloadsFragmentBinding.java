/*
 * Declares the downloads list fragment binding with a bindable DownloadsViewModel, from which the
 * Impl drives an empty-state text. The constructor takes the RecyclerView without keeping it in a
 * field.
 */
package com.dravavel.browser.light.databinding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dravavel.browser.light.ui.download.manager.DownloadsViewModel;

public abstract class DownloadsFragmentBinding extends ViewDataBinding {
    @Bindable
    public DownloadsViewModel viewModel;

    public DownloadsFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
            RecyclerView downloadsRV) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
