/*
 * The only bound behavior is a click handler on the row. setVideo and setViewModel store their
 * values and set bits 0x1 and 0x2, but executeBindings acts only on 0x4, the bit that
 * invalidateAll sets. The listener is installed on the first pass, and later passes leave the
 * views untouched. New values reach the user through the click callback, not through a rebind.
 */
package com.dravavel.browser.light.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.dravavel.browser.light.R;
import com.dravavel.browser.light.ui.download.manager.DownloadsViewModel;
import com.syrovio.vd.model.WebVideo;

import callback.ItemClickListener;

import kotlin.jvm.internal.Intrinsics;

import app.browser.glue.ValueHolder;

import java.util.Objects;

public class ItemDownloadBindingImpl extends ItemDownloadBinding implements ItemClickListener.Listener {

    /**
     * Ids for the four child views go to slots 1 to 4; slot 0, the root RelativeLayout, is not
     * listed.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.previewIV, 1);
        sViewsWithIds.put(R.id.titleTV, 2);
        sViewsWithIds.put(R.id.sizeTV, 3);
        sViewsWithIds.put(R.id.downloadingPB, 4);
    }

    public long dirtyFlags = -1L;

    public ItemDownloadBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    // The views are mapped once and then handed to the super constructor.
    private ItemDownloadBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable slots: nothing here watches LiveData, so onFieldChange returns false.
        super(bindingComponent, root, 0,
                (ProgressBar) bindings[4],
                (ImageView) bindings[1],
                (RelativeLayout) bindings[0],
                (TextView) bindings[3],
                (TextView) bindings[2]);
        itemLayout.setTag(null);
        setRootTag(root);
        // Created before invalidateAll so the first binding pass has a listener to set; 1 is
        // passed to ItemClickListener together with this as the listener.
        clickListener = new ItemClickListener(this, 1);
        invalidateAll();
    }

    public void setVideo(@Nullable WebVideo newVideo) {
        super.video = newVideo;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        // 3 and 4 are the ids that setVariable maps to the video and the view model.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    public void setViewModel(@Nullable DownloadsViewModel newViewModel) {
        super.viewModel = newViewModel;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0L;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        // 0x4 is set only by invalidateAll, so only a full invalidation reaches
        // setOnClickListener.
        if ((dirtyFlags & 0x4L) != 0L) {

            this.itemLayout.setOnClickListener(clickListener);
        }

    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (3 == variableId) {
            setVideo((WebVideo) variable);
        } else if (4 == variableId) {
            setViewModel((DownloadsViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Final and assigned in the constructor before the first pass.
     */
    @Nullable
    public final View.OnClickListener clickListener;

    /**
     * Reads video and viewModel at click time, so it always uses the latest values. With no view
     * model the click does nothing. Otherwise the video is wrapped in a ValueHolder and set on
     * videos.
     */
    @Override
    public final void _internalCallbackOnClick(int position, View view) {
        com.syrovio.vd.model.WebVideo video = this.video;
        com.dravavel.browser.light.ui.download.manager.DownloadsViewModel viewModel = this.viewModel;
        boolean viewModelJavaLangObjectNull = false;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {

            Objects.requireNonNull(viewModel);
            // With a view model present but no video this throws, so a null video is not posted.
            Intrinsics.checkNotNullParameter(video, "video");
            // Each click posts a new ValueHolder, even for the same video.
            viewModel.getVideos().setValue(new ValueHolder<>(video));
        }
    }

}
