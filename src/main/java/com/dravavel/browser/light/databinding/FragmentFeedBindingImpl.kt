/*
 * Binds a news feed screen, driven by four LiveData on FeedViewModel: a progress bar, a
 * RecyclerView whose FeedAdapter gets the sites list, and a TextView for the error message.
 * Setters and LiveData callbacks set bits in mDirtyFlags and request a rebind; executeBindings
 * takes and clears the bits and refreshes only the views whose masks match. The bits are 0x1
 * errorMessage, 0x2 sites, 0x4 isLoading, 0x8 refreshing, 0x10 view model and 0x20 full
 * invalidation, so each LiveData mask is its own bit plus 0x30.
 */
package com.dravavel.browser.light.databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import com.dravavel.browser.light.R
import com.dravavel.browser.light.ui.news.FeedAdapter
import com.dravavel.browser.light.ui.news.FeedViewModel
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import app.core.FeedItem
import java.util.ArrayList

/**
 * The 4 passed up is the count of observed LiveData slots. Slots 1 to 4 of bindings are the
 * recycler, progress bar, text view and refresh layout that the base class exposes.
 */
class FragmentFeedBindingImpl private constructor(
    bindingComponent: DataBindingComponent?, root: View, bindings: Array<Any?>
) :
    FragmentFeedBinding(
        bindingComponent, root, 4,
        bindings[2] as ProgressBar,
        bindings[1] as RecyclerView,
        bindings[4] as SmartRefreshLayout,
        bindings[3] as TextView
    ) {
    /**
     * -1 sets every bit until init calls invalidateAll, which leaves only 0x20. Every mask below
     * contains 0x20, so the first pass refreshes all views.
     */
    @JvmField
    var mDirtyFlags: Long = -1

    // The bound views are looked up once and handed to the private constructor.
    constructor(bindingComponent: DataBindingComponent?, root: View) :
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds))

    /**
     * The view model is the only settable variable; it uses bit 0x10 and property id 4, the same
     * id setVariable accepts.
     */
    override fun setViewModel(viewModel: FeedViewModel?) {
        this.mViewModel = viewModel

        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x10L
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
            mDirtyFlags = 0x20L
        }
        requestRebind()
    }

    /**
     * Local ids follow the updateLiveDataRegistration slots: 0 errorMessage, 1 sites, 2 isLoading,
     * 3 refreshing. Any other id reports no change.
     */
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            0 -> {
                return onChangeViewModelErrorMessage(`object` as MutableLiveData<String?>?, fieldId)
            }
            1 -> {
                return onChangeViewModelSites(`object` as LiveData<List<FeedItem>>?, fieldId)
            }
            2 -> {
                return onChangeViewModelIsLoading(`object` as LiveData<Boolean>?, fieldId)
            }
            3 -> {
                return onChangeViewModelRefreshing(`object` as MutableLiveData<Boolean?>?, fieldId)
            }
        }
        return false
    }

    private fun onChangeViewModelErrorMessage(ViewModelErrorMessage: MutableLiveData<String?>?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x1L
            }
            return true
        }
        return false
    }

    private fun onChangeViewModelSites(ViewModelSites: LiveData<List<FeedItem>>?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x2L
            }
            return true
        }
        return false
    }

    private fun onChangeViewModelIsLoading(ViewModelIsLoading: LiveData<Boolean>?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x4L
            }
            return true
        }
        return false
    }

    private fun onChangeViewModelRefreshing(ViewModelRefreshing: MutableLiveData<Boolean?>?, fieldId: Int): Boolean {
        // As in the three handlers above, only fieldId 0 marks a change, here bit 0x8; any other
        // id returns false.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x8L
            }
            return true
        }
        return false
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet = true
        if (4 == variableId) {
            setViewModel(variable as FeedViewModel?)
        } else {
            variableSet = false
        }
        return variableSet
    }

    override fun executeBindings() {
        var dirtyFlags: Long = 0
        synchronized(this) {
            // The flags are copied and reset under the lock, so a change flagged during this pass
            // is kept for the next one.
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }
        var viewModelSitesGetValue: List<FeedItem>? = null
        var viewModelRefreshingGetValue: Boolean? = null
        var viewModelErrorMessageGetValue: String? = null
        val viewModelErrorMessage: LiveData<String>?
        val viewModelSites: LiveData<List<FeedItem>>?
        val viewModel = mViewModel
        val viewModelIsLoadingGetValue: Boolean?
        val viewModelRefreshing: LiveData<Boolean>?
        var viewModelIsLoadingInverseBindingAdapterBooleanGetValueViewGONEViewVISIBLE = 0
        var viewModelIsLoadingInverseBindingAdapterbooleanGetValueViewVISIBLEViewGONE = 0
        var viewModelRefreshingInverseBindingAdapterbooleanGetValueViewVISIBLEViewGONE = 0
        val viewModelIsLoading: LiveData<Boolean>?
        if (dirtyFlags and 0x3fL != 0L) {
            if (dirtyFlags and 0x31L != 0L) {
                if (viewModel != null) {
                    viewModelErrorMessage = viewModel.errorMessage
                } else {
                    viewModelErrorMessage = null
                }
                // Slot 0 is re-pointed at the current view model's errorMessage, or cleared when
                // the view model is null, so later changes reach onFieldChange.
                updateLiveDataRegistration(0, viewModelErrorMessage)
                if (viewModelErrorMessage != null) {
                    viewModelErrorMessageGetValue = viewModelErrorMessage.getValue()
                }
            }
            if (dirtyFlags and 0x32L != 0L) {
                if (viewModel != null) {
                    viewModelSites = viewModel.sites
                } else {
                    viewModelSites = null
                }
                updateLiveDataRegistration(1, viewModelSites)
                if (viewModelSites != null) {
                    viewModelSitesGetValue = viewModelSites.getValue()
                }
            }
            if (dirtyFlags and 0x34L != 0L) {
                if (viewModel != null) {
                    viewModelIsLoading = viewModel.isLoading
                } else {
                    viewModelIsLoading = null
                }
                updateLiveDataRegistration(2, viewModelIsLoading)
                viewModelIsLoadingGetValue = viewModelIsLoading?.value
                // safeUnbox maps a null isLoading value to false, so with no view model the
                // progress bar is GONE and the list VISIBLE.
                val viewModelIsLoadingInverseBindingAdapterbooleanGetValue = ViewDataBinding.safeUnbox(
                    viewModelIsLoadingGetValue
                )
                if (dirtyFlags and 0x34L != 0L) {
                    if (viewModelIsLoadingInverseBindingAdapterbooleanGetValue) {
                        dirtyFlags = dirtyFlags or 0x200L
                    } else {
                        dirtyFlags = dirtyFlags or 0x100L
                    }
                }
                if (dirtyFlags and 0x34L != 0L) {
                    if (viewModelIsLoadingInverseBindingAdapterbooleanGetValue) {
                        dirtyFlags = dirtyFlags or 0x800L
                    } else {
                        dirtyFlags = dirtyFlags or 0x400L
                    }
                }
                viewModelIsLoadingInverseBindingAdapterBooleanGetValueViewGONEViewVISIBLE =
                    if (viewModelIsLoadingInverseBindingAdapterbooleanGetValue) View.GONE else View.VISIBLE
                viewModelIsLoadingInverseBindingAdapterbooleanGetValueViewVISIBLEViewGONE =
                    if (viewModelIsLoadingInverseBindingAdapterbooleanGetValue) View.VISIBLE else View.GONE
            }
            if (dirtyFlags and 0x38L != 0L) {
                if (viewModel != null) {
                    viewModelRefreshing = viewModel.refreshing
                } else {
                    viewModelRefreshing = null
                }
                updateLiveDataRegistration(3, viewModelRefreshing)
                if (viewModelRefreshing != null) {
                    viewModelRefreshingGetValue = viewModelRefreshing.value
                }

                // Likewise a null refreshing value counts as false, which hides the text view.
                val viewModelRefreshingInverseBindingAdapterbooleanGetValue = ViewDataBinding.safeUnbox(
                    viewModelRefreshingGetValue
                )
                if (dirtyFlags and 0x38L != 0L) {
                    if (viewModelRefreshingInverseBindingAdapterbooleanGetValue) {
                        dirtyFlags = dirtyFlags or 0x80L
                    } else {
                        dirtyFlags = dirtyFlags or 0x40L
                    }
                }

                viewModelRefreshingInverseBindingAdapterbooleanGetValueViewVISIBLEViewGONE =
                    if (viewModelRefreshingInverseBindingAdapterbooleanGetValue) View.VISIBLE else View.GONE
            }
        }
        // Example: isLoading true gives progressBar VISIBLE and recyclerView GONE; false reverses
        // both.
        if (dirtyFlags and 0x34L != 0L) {
            this.progressBar.setVisibility(viewModelIsLoadingInverseBindingAdapterbooleanGetValueViewVISIBLEViewGONE)
            recyclerView.setVisibility(viewModelIsLoadingInverseBindingAdapterBooleanGetValueViewGONEViewVISIBLE)
        }
        if (dirtyFlags and 0x32L != 0L) {
            if (viewModelSitesGetValue != null) {
                // The list goes to whatever adapter the RecyclerView already holds, since this
                // binding never sets one. A null sites value leaves the adapter as it was.
                val adapter = recyclerView.adapter as FeedAdapter
                adapter.items = viewModelSitesGetValue as ArrayList<FeedItem>
                try {
                    adapter.notifyDataSetChanged()
                } catch (e: Exception) {
                    // failures while notifying the adapter are ignored
                }
            }
        }
        // The same textView takes the error message as its text here and has its visibility set
        // from refreshing below, so both values shape what it shows.
        if (dirtyFlags and 0x31L != 0L) {
            TextViewBindingAdapter.setText(
                this@FragmentFeedBindingImpl.textView,
                viewModelErrorMessageGetValue
            )
        }
        if (dirtyFlags and 0x38L != 0L) {
            // Example: flags of 0x8 alone rerun only this step, and refreshing true makes the text
            // view VISIBLE without rewriting its text.
            this@FragmentFeedBindingImpl.textView.setVisibility(viewModelRefreshingInverseBindingAdapterbooleanGetValueViewVISIBLEViewGONE)
        }
    }
    /**
     * Holds the root FrameLayout from binding slot 0.
     */
    @JvmField
    val frameLayout: FrameLayout
    companion object {
        @JvmField
        val sViewsWithIds: SparseIntArray = SparseIntArray()
        init {
            // Slot 4 is reserved for the view with id refreshLayout, which mapBindings places
            // there even though no expression uses it.
            sViewsWithIds.put(R.id.refreshLayout, 4)
        }
    }

    /**
     * invalidateAll runs last, after frameLayout is assigned, so the rebind it requests finds
     * every field set.
     */
    init {
        this.progressBar.setTag(null)
        this.frameLayout = bindings[0] as FrameLayout
        frameLayout.setTag(null)
        recyclerView.setTag(null)
        this.textView.setTag(null)
        setRootTag(root)
        invalidateAll()
    }
}
