/*
 * Binds a download list screen. A RecyclerView is fed from the view model's items LiveData, and
 * the visibility of an ad layout, a linear layout, the list and a TextView follows the view
 * model's isEmpty LiveData. Setters and LiveData callbacks set bits in mDirtyFlags and request a
 * rebind; executeBindings consumes them. The bits are 0x1 items, 0x2 isEmpty, 0x4 adapter, 0x8
 * view model and 0x10 full invalidation, and two LiveData slots are observed: 0 for items, 1 for
 * isEmpty.
 */
package com.dravavel.browser.light.databinding

import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.RecyclerView
import com.dravavel.browser.light.ui.download.progress.DownloadListAdapter
import com.dravavel.browser.light.ui.download.progress.DownloadsListViewModel
import downloads.DownloadItem2

/**
 * Bindings indices: 0 root LinearLayout, 1 adLayout, 2 RecyclerView, 3 TextView, 4
 * linearLayout.
 */
class FragmentDownloadListBindingImpl private constructor(
    bindingComponent: DataBindingComponent?, root: View, bindings: Array<Any?>
) :
    FragmentDownloadListBinding(
        bindingComponent, root, 2,
        bindings[1] as FrameLayout,
        bindings[4] as LinearLayout
    ) {
    /**
     * -1 sets every bit; init replaces it with 0x10 via invalidateAll, and every mask in
     * executeBindings includes 0x10.
     */
    @JvmField
    var mDirtyFlags: Long = -1
    /**
     * Holds the RecyclerView from binding slot 2, the view that receives the adapter and the
     * download list.
     */
    @JvmField
    val mboundView0: RecyclerView
    /**
     * Holds the TextView from binding slot 3, shown only while isEmpty is true.
     */
    @JvmField
    val mboundView1: TextView

    // The bound views are looked up once and handed to the private constructor.
    constructor(bindingComponent: DataBindingComponent?, root: View) :
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, null))

    /**
     * invalidateAll comes last, after mboundView0 and mboundView1 are assigned, so the rebind it
     * requests finds both fields set.
     */
    init {
        this.adLayout.setTag(null)
        this.linearLayout.setTag(null)
        (bindings[0] as LinearLayout).setTag(
            null
        )
        this.mboundView0 = bindings[2] as RecyclerView
        mboundView0.setTag(null)
        this.mboundView1 = bindings[3] as TextView
        mboundView1.setTag(null)
        setRootTag(root)
        invalidateAll()
    }

    override fun setAdapter(adapter: DownloadListAdapter?) {
        this.mAdapter = adapter
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x4L
        }
        notifyPropertyChanged(1)
        super.requestRebind()
    }

    override fun setViewModel(viewModel: DownloadsListViewModel?) {
        this.mViewModel = viewModel
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x8L
        }
        notifyPropertyChanged(4)
        super.requestRebind()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return mDirtyFlags != 0L
        }
    }

    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x10L
        }
        requestRebind()
    }

    /**
     * Local ids match the updateLiveDataRegistration slots in executeBindings: 0 for items, 1 for
     * isEmpty. Any other id reports no change.
     */
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            0 -> {
                return onChangeViewModelDownloads(`object` as LiveData<List<DownloadItem2>>?, fieldId)
            }
            1 -> {
                return onChangeViewModelLoading(`object` as LiveData<Boolean>?, fieldId)
            }
        }
        return false
    }

    private fun onChangeViewModelDownloads(ViewModelDownloads: LiveData<List<DownloadItem2>>?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x1L
            }
            return true
        }
        return false
    }

    private fun onChangeViewModelLoading(ViewModelLoading: LiveData<Boolean>?, fieldId: Int): Boolean {
        // Only fieldId 0 marks bit 0x2 and returns true; any other id leaves the flags as they are
        // and returns false.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x2L
            }
            return true
        }
        return false
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet = true
        if (1 == variableId) {
            setAdapter(variable as DownloadListAdapter?)
        } else if (4 == variableId) {
            setViewModel(variable as DownloadsListViewModel?)
        } else {
            variableSet = false
        }
        return variableSet
    }

    override fun executeBindings() {
        // Copying and clearing under the same lock means a change flagged while this pass runs
        // lands in mDirtyFlags for the next pass instead of being lost.
        var dirtyFlags: Long = 0
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }
        val adapter = mAdapter
        var viewModelDownloadsGetValue: List<DownloadItem2>? = null
        val viewModelLoading: LiveData<Boolean>?
        val viewModelDownloads: LiveData<List<DownloadItem2>>?
        val viewModel = mViewModel
        var viewModelLoadingBooleanViewGONEViewVISIBLE = 0
        var viewModelLoadingBooleanViewVISIBLEViewGONE = 0
        var viewModelLoadingGetValue = false
        // 0x1b covers items, isEmpty, view model and full invalidation; an adapter-only change
        // (0x4) skips both LiveData reads.
        if (dirtyFlags and 0x1bL != 0L) {
            if (dirtyFlags and 0x19L != 0L) {
                if (viewModel != null) {
                    viewModelDownloads = viewModel.items
                } else {
                    viewModelDownloads = null
                }
                // Re-registering slot 0 keeps the observer on the current view model's items, or
                // removes it when the view model is null.
                updateLiveDataRegistration(0, viewModelDownloads)
                if (viewModelDownloads != null) {
                    viewModelDownloadsGetValue = viewModelDownloads.value
                }
            }
            if (dirtyFlags and 0x1aL != 0L) {
                if (viewModel != null) {
                    viewModelLoading = viewModel.isEmpty
                } else {
                    viewModelLoading = null
                }
                updateLiveDataRegistration(1, viewModelLoading)
                // safeUnbox turns a null isEmpty value into false, so a missing view model or an
                // unset LiveData counts as not empty.
                viewModelLoadingGetValue = ViewDataBinding.safeUnbox(
                    if (viewModelLoading != null) viewModelLoading.value else null
                )
                if (dirtyFlags and 0x1aL != 0L) {
                    if (viewModelLoadingGetValue) {
                        dirtyFlags = dirtyFlags or 0x40L
                    } else {
                        dirtyFlags = dirtyFlags or 0x20L
                    }
                }
                if (dirtyFlags and 0x1aL != 0L) {
                    if (viewModelLoadingGetValue) {
                        dirtyFlags = dirtyFlags or 0x100L
                    } else {
                        dirtyFlags = dirtyFlags or 0x80L
                    }
                }
                viewModelLoadingBooleanViewGONEViewVISIBLE =
                    if (viewModelLoadingGetValue) View.GONE else View.VISIBLE
                viewModelLoadingBooleanViewVISIBLEViewGONE =
                    if (viewModelLoadingGetValue) View.VISIBLE else View.GONE
            }
        }
        // Example: loading true gives the list GONE and adLayout, linearLayout and the TextView
        // VISIBLE; false flips all four.
        if (dirtyFlags and 0x1aL != 0L) {
            this.adLayout.setVisibility(viewModelLoadingBooleanViewVISIBLEViewGONE)
            this.linearLayout.setVisibility(viewModelLoadingBooleanViewVISIBLEViewGONE)

            mboundView0.setVisibility(viewModelLoadingBooleanViewGONEViewVISIBLE)
            mboundView1.setVisibility(viewModelLoadingBooleanViewVISIBLEViewGONE)
        }
        if (dirtyFlags and 0x14L != 0L) {
            // 0x14 is adapter or full invalidation. This runs before the list copy below, which
            // reads the adapter back from mboundView0.
            mboundView0.setAdapter(adapter)
        }
        if (dirtyFlags and 0x19L != 0L) {
            if (viewModelDownloadsGetValue != null) {
                val downloadListAdapter = mboundView0.adapter as DownloadListAdapter
                // Example: flags of 0x1 from a new items value skip the visibility and adapter
                // steps, then replace the adapter's videos and notify it. A null value leaves the
                // list as it was.
                downloadListAdapter.videos.clear()
                downloadListAdapter.videos.addAll(viewModelDownloadsGetValue)
                downloadListAdapter.notifyDataSetChanged()
            }
        }
    }
}
