/*
 * Binds a home feed screen to a HomeViewModel: a RecyclerView of feed items and a ProgressBar
 * inside a root FrameLayout. Pending work is tracked in dirtyFlags: bit 1 for the items LiveData,
 * 2 for the loading flag LiveData, 4 for a replaced view model and 8 for a full refresh. Observer
 * callbacks, setViewModel and invalidateAll only set bits and request a rebind. executeBindings
 * later consumes the bits, re-subscribes to whichever LiveData they name, and pushes visibility
 * and items to the views.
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
import com.dravavel.browser.light.ui.home.HomeAdapter
import com.dravavel.browser.light.ui.home.HomeViewModel
import home.feed.HomeItem

/**
 * The 2 passed to the superclass is the count of observed LiveData slots. In the mapped array,
 * index 1 is the RecyclerView, 2 the ProgressBar and 0 the root.
 */
class FragmentHomeBindingImpl private constructor(component: DataBindingComponent?, view: View, bindings: Array<Any?>):FragmentHomeBinding(component, view, 2,
 bindings[2] as ProgressBar?, bindings[1] as RecyclerView?)
{

    var dirtyFlags =-1L
    val rootLayout:FrameLayout

    constructor(component: DataBindingComponent?, view: View) : this(component, view, ViewDataBinding.mapBindings(component, view, 3, null, null))

    init
{
    // Removes the tags that mapBindings relied on to locate these views, and ties the root view to
    // this binding.
    this.progressBar.setTag(null)
    rootLayout=bindings[0]as FrameLayout
    rootLayout.setTag(null)
    recyclerView.setTag(null)
    setRootTag(view)
    // Overwrites the starting -1 with bit 8, so the first bind covers both the list and the
    // loading state.
    invalidateAll()
}


    override fun hasPendingBindings(): Boolean
    {
        // True until executeBindings has taken every bit.
        synchronized(this) {if(dirtyFlags!=0L) return true}
        return false
    }

    override fun invalidateAll()
    {
      // Bit 8 by itself satisfies masks 15, 13 and 14, so it forces every branch of
      // executeBindings.
      synchronized(this){dirtyFlags=8L}
       requestRebind()
    }

    override fun onFieldChange(localFieldId: Int,observed:Any?,fieldId: Int):Boolean
    {
        // The ids match the slots used with updateLiveDataRegistration: 0 is homeItemsLive and 1
        // is loadingFlagLive.
        when(localFieldId)
        {
            0 -> {return onChangeViewModelHomeItemsLive(observed, fieldId)}
            1 ->{ return onChangeViewModelLoadingFlagLive(observed, fieldId)}
            else -> return false
        }
    }

    private fun onChangeViewModelHomeItemsLive(observed:Any?,fieldId: Int):Boolean
    {
        // Changes that are not whole-value (BR._all) are ignored. A true result lets the framework
        // schedule executeBindings.
        if (fieldId!= BR._all)
        {return false}
            synchronized(this)
            {dirtyFlags= dirtyFlags or 1L}
            return true
    }

    private fun onChangeViewModelLoadingFlagLive(observed:Any?,fieldId: Int):Boolean
    {
        if(fieldId!= BR._all)
        {return false}
        synchronized(this){dirtyFlags= dirtyFlags or 2L}
        return true
    }

    override fun setVariable(variableId: Int,value:Any?):Boolean
    {
        // Only variable id 4, the view model, is accepted. Any other id returns false so the
        // caller knows it was not handled.
        if(4==variableId)
        {
           setViewModel(value as HomeViewModel?)
           return true
        }
        else
        {
          return false
        }
    }



    override fun setViewModel(viewModel: HomeViewModel?)
    {
            this.mViewModel=viewModel
            synchronized(this)
            {
               dirtyFlags= dirtyFlags or 4L
            }
            // Id 4 matches the variable id handled in setVariable.
            notifyPropertyChanged(4)
            super.requestRebind()
    }

    override fun executeBindings()
    {
        var _local:LiveData<ArrayList<HomeItem>>?
        var loadingFlagLive:LiveData<Boolean>?
        var viewLoadingFlagLiveJavaLangBooleanViewModelLoadingFlag:Boolean
        var dirtyFlags:Long
        val viewModel:HomeViewModel?
        var recyclerViewInteger=0
        var progressBarInt:Int
        var viewModelHomeItemsLive:ArrayList<HomeItem>?

        synchronized(this)
        {
            // Taking a snapshot and zeroing the field under the lock keeps bits set during this
            // pass for the next one.
            dirtyFlags=this.dirtyFlags
            this.dirtyFlags = 0L
        }
        viewModel=this.mViewModel
        progressBarInt=0
        if ((dirtyFlags and 15L) !=0L)
        {
            if((dirtyFlags and 13L)!=0L)
            {
                if (viewModel!=null)
                {_local=viewModel.homeItemsLive}
                else
                {_local=null}
                // Slot 0 now observes the current view model's homeItemsLive, or nothing when the
                // view model is null, so updates from an old view model stop arriving.
                updateLiveDataRegistration(0,_local)
                viewModelHomeItemsLive=_local?.value
            }
            else{viewModelHomeItemsLive=null}

            if ((dirtyFlags and 14L)!=0L)
            {
                if(viewModel!=null)
                {loadingFlagLive=viewModel.loadingFlagLive}
                else
               {loadingFlagLive=null}
                updateLiveDataRegistration(1,loadingFlagLive)
                // A null view model or null value unboxes to false, which means not loading.
                viewLoadingFlagLiveJavaLangBooleanViewModelLoadingFlag= ViewDataBinding.safeUnbox(loadingFlagLive?.value)
            }
            else
            {viewLoadingFlagLiveJavaLangBooleanViewModelLoadingFlag=false}
            if((dirtyFlags and 14L)!=0L)
            {
                if (viewLoadingFlagLiveJavaLangBooleanViewModelLoadingFlag)
                {dirtyFlags=dirtyFlags or 32L or 128L}
                else
                {dirtyFlags=dirtyFlags or 16L or 64L}

            }
            // Loading true hides the RecyclerView and shows the ProgressBar. Loading false shows
            // the list and hides the spinner.
            if (viewLoadingFlagLiveJavaLangBooleanViewModelLoadingFlag){recyclerViewInteger=View.GONE}
            else{recyclerViewInteger=View.VISIBLE}
            if (viewLoadingFlagLiveJavaLangBooleanViewModelLoadingFlag){progressBarInt= View.VISIBLE}
            else
            {
                progressBarInt= View.GONE

            }
        }
        else
        {viewModelHomeItemsLive=null}
        // With flags = 1 only the items branch runs, since 1 and 14 is 0. The views keep their
        // current visibility, because the loading value was not read.
        if((dirtyFlags and 14L)!=0L)
        {
            progressBar.setVisibility(progressBarInt)
            recyclerView.visibility=recyclerViewInteger
        }
        if ((dirtyFlags and 13L)!=0L)
        {
            // Items are pushed only when the list is non-null, and the RecyclerView's adapter must
            // already be a HomeAdapter or the cast fails.
            if(viewModelHomeItemsLive!=null)
            {
                  val viewRecyclerAdapter=recyclerView.adapter as HomeAdapter
                viewRecyclerAdapter.homeItems=viewModelHomeItemsLive
                viewRecyclerAdapter.notifyDataSetChanged()
            }
        }
    }
}
