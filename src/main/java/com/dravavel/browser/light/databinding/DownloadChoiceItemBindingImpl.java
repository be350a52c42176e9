/*
 * Binds one row of the download choice list to a download item and the shared
 * DownloadChoiceViewModel. setDownloadItem and setViewModel record dirty bits and request a
 * rebind. executeBindings then reads the model's per-item checked LiveData and shows or hides the
 * separator view to match. Clicks on the icon and the separator come back through
 * _internalCallbackOnClick, which copies the view model's selectedItems list, adds or removes this
 * item, publishes the new list and updates DownloadsManager's active items. The dirty bits are 1
 * for the observed LiveData, 2 for the item, 4 for the view model and 8 for a full invalidation.
 */
package com.dravavel.browser.light.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.dravavel.browser.light.R;
import com.dravavel.browser.light.ui.download.choice.DownloadChoiceViewModel;
import com.syrovio.vd.model.BaseDownloadItem;

import callback.ItemClickListener;

import app.download.manager.DownloadsManager;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import kotlin.collections.CollectionsKt;

public class DownloadChoiceItemBindingImpl extends DownloadChoiceItemBinding implements ItemClickListener.Listener {
    @Nullable
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    /**
     * Starts with every bit set; the constructor's invalidateAll replaces it with 8 before any
     * pass runs.
     */
    public long dirtyFlags = -1L;
    @Nullable
    public final View.OnClickListener removeClickListener;
    @Nullable
    public final View.OnClickListener addClickListener;

    static {
        viewIdMap.put(R.id.cv_thumb, 3);
        viewIdMap.put(R.id.tv_loaded_flag, 4);
        viewIdMap.put(R.id.checkedIV, 5);
        viewIdMap.put(R.id.qualityTV, 6);
        viewIdMap.put(R.id.sizeTV, 7);
    }

    public DownloadChoiceItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots cover the three views in slots 0 to 2 plus the five ids in viewIdMap.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, viewIdMap));
    }

    private DownloadChoiceItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves observer slot 0, the one executeBindings uses for the
        // checked LiveData.
        super(bindingComponent, root, 1, (ImageView)bindings[5], (View)bindings[2],
                (CardView)bindings[3], (TextView)bindings[6], (TextView)bindings[7],
                (ImageView)bindings[1], (TextView)bindings[4]);
        // The tags only served mapBindings to locate these views; clearing them leaves the tag
        // free for other code.
        this.separator.setTag(null);
        ((RelativeLayout) bindings[0]).setTag(null);
        this.icon.setTag(null);
        this.setRootTag(root);
        // The ids 2 and 1 given here are the sourceId values that _internalCallbackOnClick
        // switches on.
        this.removeClickListener = new ItemClickListener(this, 2);
        this.addClickListener = new ItemClickListener(this, 1);
        this.invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Takes and clears the pending bits under the lock, so a setter that runs during this pass
        // marks bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        boolean viewModelChecked = false;
        BaseDownloadItem downloadItem = mDownloadItem;
        DownloadChoiceViewModel downloadChoiceViewModel = mViewModel;
        int downloadItemDeleteChecked = 0;
        long flag = dirtyFlags & 0xfL;
        long temp_dirtyFlags = 0L;
        // Any of bits 1, 2, 4 or 8 means the item, the model or the LiveData may have changed, so
        // checked is read again. For example, setDownloadItem alone (bit 2) re-evaluates
        // visibility but leaves the click listeners as they are.
        if (flag != 0L) {
            LiveData<Boolean> viewModelSelectedItemsLiveData = null;
            if (downloadChoiceViewModel != null) {
                // checked maps the shared selection to this item's state; a new LiveData on every
                // pass, re-registered under id 0 in place of the previous one.
                viewModelSelectedItemsLiveData = downloadChoiceViewModel.checked(downloadItem);
            }
            // Passing null when there is no view model drops the previous observer; safeUnbox then
            // turns the missing value into false.
            this.updateLiveDataRegistration(0, viewModelSelectedItemsLiveData);
            viewModelChecked = ViewDataBinding.safeUnbox(viewModelSelectedItemsLiveData != null ? viewModelSelectedItemsLiveData.getValue() : null);
            if (flag != 0L) {
                dirtyFlags |= viewModelChecked ? 32L : 16L;
            }
            // Checked shows the separator (0 is View.VISIBLE) and unchecked hides it with GONE, so
            // a null model or value also hides it.
            downloadItemDeleteChecked = viewModelChecked ? 0 : View.GONE;
        }
        temp_dirtyFlags = dirtyFlags & 8L;
        // Bit 8 is set only by invalidateAll, so the listeners are attached on the first pass
        // after construction and after each full invalidation, not on every item or model change.
        if (temp_dirtyFlags != 0L) {
            this.separator.setOnClickListener(this.removeClickListener);
            this.icon.setOnClickListener(this.addClickListener);
        }
        if ((dirtyFlags & 0xfL) != 0L) {
            this.separator.setVisibility(downloadItemDeleteChecked);
        }
    }

    @Override
    public void setDownloadItem(@Nullable BaseDownloadItem downloadItem) {
        // Bit 2 marks the item; id 3 is the same variable id that setVariable maps to this setter.
        this.mDownloadItem = downloadItem;
        synchronized(this) {
            dirtyFlags |= 2L;
        }
        notifyPropertyChanged(3);
        this.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable DownloadChoiceViewModel viewModel) {
        // Bit 4 marks the model; notifying id 4 matches setVariable's id for it.
        this.mViewModel = viewModel;
        synchronized(this) {
            dirtyFlags |= 4L;
        }
        notifyPropertyChanged(4);
        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0L;
        }
    }

    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs: 8 alone lies inside the 0xf mask, so the next pass rebuilds
            // everything, including the listeners.
            dirtyFlags = 8;
        }
        this.requestRebind();
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Id 3 routes to the item and 4 to the view model; any other id returns false, so the
        // caller learns that this layout has no such variable.
        boolean variableSet = true;
        if (3 == variableId) {
            setDownloadItem((BaseDownloadItem) variable);
        }
        else if (4 == variableId) {
            setViewModel((DownloadChoiceViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelSelectedItems((LiveData<List<BaseDownloadItem>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelSelectedItems(LiveData<List<BaseDownloadItem>> ViewModelSelectedItems, int fieldId) {
        // fieldId 0 is a change of the whole value. It sets bit 1 so the next pass reads the
        // checked value again, and returning true asks for that pass.
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    // sourceId 1 adds the item to the selection, sourceId 2 removes it
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        BaseDownloadItem downloadItem1;
        DownloadChoiceViewModel downloadChoiceViewModel1;
        switch(sourceId) {
            // Adding ignores items whose loadingOrFinished is true. The list is copied with
            // toMutableList so setValue receives a new list, not the one observers already hold,
            // and a null selection starts empty. Example: with selection [A], a click on B
            // publishes [A, B]; a second click on B publishes nothing because B is present, yet B
            // is still added to the manager's active items.
            case 1: {
                downloadItem1 = mDownloadItem;
                downloadChoiceViewModel1 = mViewModel;
                if (downloadChoiceViewModel1 != null) {
                    Objects.requireNonNull(downloadChoiceViewModel1);
                    DownloadChoiceViewModel downloadChoiceViewModel = downloadChoiceViewModel1;
                    // Throws if the bound item is null, naming the parameter video.
                    Intrinsics.checkNotNullParameter(downloadItem1, "video");
                    if (!downloadItem1.loadingOrFinished()) {
                        List<BaseDownloadItem> selectList = downloadChoiceViewModel.selectedItems.getValue();
                        List<BaseDownloadItem> selectItems = selectList != null ? CollectionsKt.toMutableList(selectList) : null;
                        if (selectItems == null)
                            selectItems = new ArrayList<>();
                        if (!selectItems.contains(downloadItem1)) {
                            selectItems.add(downloadItem1);
                            downloadChoiceViewModel.selectedItems.setValue(selectItems);
                        }
                        DownloadsManager.INSTANCE.getActiveItems().add(downloadItem1);
                    }
                }
                break;
            }
            // Removing does nothing at all, not even the manager update, when the selection has no
            // value. Otherwise the copied list is published even if the item was absent, and the
            // item is removed from the manager's active items. Example: [A, B] and a click on A
            // publishes [B].
            case 2: {
                downloadItem1 = mDownloadItem;
                downloadChoiceViewModel1 = mViewModel;
                if (downloadChoiceViewModel1 != null) {
                    Objects.requireNonNull(downloadChoiceViewModel1);
                    DownloadChoiceViewModel downloadChoiceViewModel = downloadChoiceViewModel1;
                    Intrinsics.checkNotNullParameter(downloadItem1, "video");
                    List<BaseDownloadItem> selectList = downloadChoiceViewModel.selectedItems.getValue();
                    List<BaseDownloadItem> selectItems = selectList != null ? CollectionsKt.toMutableList(selectList) : null;
                    if (selectItems != null) {
                        if (selectItems.contains(downloadItem1))
                            selectItems.remove(downloadItem1);
                        downloadChoiceViewModel.selectedItems.setValue(selectItems);
                        DownloadsManager.INSTANCE.getActiveItems().remove(downloadItem1);
                    }
                }
                break;
            }
        }
    }
}
