/*
 * Binds a games screen to a GamesViewModel: a root FrameLayout holding a RecyclerView of list
 * items and a ProgressBar shown while loading. Changes are recorded as bits in dirtyFlags: 1 for
 * items, 2 for loading, 8 for a new view model and 16 for a full refresh. setViewModel,
 * invalidateAll and the two LiveData observers (through onFieldChange) set these bits and ask the
 * framework for a rebind. executeBindings then takes and clears the bits, reads only the LiveData
 * they call for, switches the two views against each other and hands new items to the adapter.
 */
package com.dravavel.browser.light.databinding

import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.RecyclerView
import com.dravavel.browser.light.BR
import com.dravavel.browser.light.ui.games.GameSectionAdapter
import com.dravavel.browser.light.ui.games.GamesViewModel
import app.state.ListItem

/**
 * mapBindings returns views by index: 0 is the root, 1 the RecyclerView and 2 the ProgressBar. The
 * 2 passed to the superclass is the number of observed LiveData slots, used below as ids 0 and 1.
 */
class FragmentGamesBindingImpl private constructor(component: DataBindingComponent?, view: View, bindings: Array<Any?>): FragmentGamesBinding(component, view, 2, bindings[2] as ProgressBar?, bindings[1] as RecyclerView?)
{
    var dirtyFlags = -1L
    val rootLayout: FrameLayout

    constructor(component: DataBindingComponent?, view: View) : this(component, view, ViewDataBinding.mapBindings(component, view, 3, null, null))

    init
    {
        // Clears the binding tags that mapBindings used to find these views, then tags the root
        // with this binding so it can be looked up from the view.
        progressBar.setTag(null)
        rootLayout = bindings[0] as FrameLayout
        rootLayout.setTag(null)
        recyclerView.setTag(null)
        setRootTag(view)
        // Replaces the starting -1 with bit 16, so the first executeBindings refreshes everything.
        invalidateAll()
    }

    override fun hasPendingBindings(): Boolean
    {
        // Any set bit means a rebind is still owed.
        synchronized(this) { if (dirtyFlags != 0L)
        return true
        }
        return false
    }

    override fun invalidateAll()
    {
            // Assigning instead of OR-ing is enough, because bit 16 alone passes every mask in
            // executeBindings (27, 25 and 26).
            synchronized(this) { dirtyFlags = 16L }
            requestRebind()
    }

    override fun onFieldChange(localFieldId: Int,observs:Any?,fieldId: Int): Boolean
    {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 for items and 1 for
        // loading. Any other id reports no change.
        when(localFieldId)
        {
            0 -> { return onChangeViewModelItems(observs,fieldId) }
            1 -> { return onChangeViewModelLoading(observs,fieldId)}
        }
        return false
    }

    private fun onChangeViewModelItems(observs: Any?, fieldId: Int): Boolean
    {
        // Only a whole-value LiveData change, signalled as BR._all, marks items dirty. Returning
        // true tells the framework to schedule a rebind.
        if(fieldId!= BR._all)
        {
            return false
        }
        synchronized(this){dirtyFlags=dirtyFlags or 1L}
        return true
    }

    private fun onChangeViewModelLoading(observs: Any?, fieldId: Int): Boolean
    {
        if (fieldId!=BR._all){return false}
        synchronized(this){ dirtyFlags=dirtyFlags or 2L}
        return true
    }

    override fun setVariable(variableId: Int, value: Any?): Boolean
    {
        when(variableId)
        {
           1-> value as GameSectionAdapter?
           4-> setViewModel(value as GamesViewModel?)
           else -> return false
        }
        return true
    }

    override fun setViewModel(viewModel: GamesViewModel?)
    {
        this.mViewModel=viewModel
        synchronized(this)
        {
            dirtyFlags=dirtyFlags or 8L
        }
        // Reports id 4, the same id that setVariable maps to the view model, so observers of this
        // binding see the swap.
        notifyPropertyChanged(4)
        super.requestRebind()
    }

    override fun executeBindings()
    {
        var items: LiveData<ArrayList<ListItem>>?
        var loading:LiveData<Boolean>?
        var viewLoadingJavaLangBooleanViewModelLoading:Boolean
        var viewModelItems: ArrayList<ListItem>?
        var dirtyFlags:Long
        val viewModel:GamesViewModel?
        var recyclerViewInteger = 0
        var progressBarInt: Int

        // Flags are copied and cleared under the lock, so changes that arrive while binding runs
        // set fresh bits and trigger a later pass instead of being lost.
        synchronized(this)
        {
            dirtyFlags=this.dirtyFlags
            this.dirtyFlags=0L
        }
        viewModel=this.mViewModel
        progressBarInt=0
        if ((dirtyFlags and 27L)!=0L)
        {
          if ((dirtyFlags and 25L)!=0L)
          { if(viewModel!=null) {items=viewModel.items }
            else {items=null}
            // Re-registering slot 0 moves the observer to the current view model's items, or drops
            // it when the view model is null.
            updateLiveDataRegistration(0,items)
            viewModelItems=items?.value
          }
          else {viewModelItems= null}
          if((dirtyFlags and 26L)!=0L)
          {
              if (viewModel!=null)
              {loading=viewModel.loading}
              else {loading=null}
              updateLiveDataRegistration(1,loading)
              // safeUnbox turns a null value into false, so a missing view model or unset LiveData
              // shows the list and hides the spinner.
              viewLoadingJavaLangBooleanViewModelLoading= ViewDataBinding.safeUnbox(loading?.value)
          }
          else
          {viewLoadingJavaLangBooleanViewModelLoading=false}
          if((dirtyFlags and 26L)!=0L)
          {
              if (viewLoadingJavaLangBooleanViewModelLoading)
              {
                  dirtyFlags = dirtyFlags or 64L or  256L
              }
              else
              {
                  dirtyFlags =dirtyFlags or 32L or 128L
              }
          }
          // For example, loading true gives the RecyclerView GONE and the ProgressBar VISIBLE, and
          // false gives the reverse, so exactly one of the two is shown.
          if (viewLoadingJavaLangBooleanViewModelLoading)
          {recyclerViewInteger=View.GONE}
          else {recyclerViewInteger=View.VISIBLE}
          if (viewLoadingJavaLangBooleanViewModelLoading)
          {progressBarInt=View.VISIBLE}
          else {progressBarInt= View.GONE}
        }
        else {viewModelItems= null}

        // With flags = 1 (items only), 1 and 26 is 0, so loading was never read and stays false.
        // Visibility is therefore applied only when bit 2, 8 or 16 is set.
        if ((dirtyFlags and 26L)!=0L)
        {
            progressBar.setVisibility(progressBarInt)
            recyclerView.visibility=recyclerViewInteger
        }
        if ((dirtyFlags and 25L)!=0L)
        {
            // A null list leaves the adapter's current sections in place. The adapter must already
            // be a GameSectionAdapter when items arrive, or the cast throws.
            if (viewModelItems!=null)
            {
              val viewRecyclerAdapter=recyclerView.adapter as GameSectionAdapter
              viewRecyclerAdapter.sections=viewModelItems
              viewRecyclerAdapter.notifyDataSetChanged()
            }

        }
    }
}
