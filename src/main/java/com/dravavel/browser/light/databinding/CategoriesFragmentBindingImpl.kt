/*
 * Binds a categories screen's RecyclerView to an adapter and to a view model whose categories
 * LiveData is copied into that adapter. Setters and LiveData callbacks only OR bits into
 * mDirtyFlags and request a rebind. executeBindings later takes and clears those bits under the
 * lock and refreshes only the parts whose bits are set: 0x1 for the categories LiveData, 0x2 for
 * the adapter, 0x4 for the view model and 0x8 for a full invalidation.
 */
package com.dravavel.browser.light.databinding

import android.view.View
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.RecyclerView
import adapters.StatefulCategory
import com.dravavel.browser.light.ui.categories.AppCategoriesAdapter
import com.dravavel.browser.light.ui.categories.CategoriesViewModel

/**
 * The 1 passed up is the number of observed LiveData slots; mapBindings yields one bound view, the
 * RecyclerView in slot 0.
 */
class CategoriesFragmentBindingImpl(bindingComponent: DataBindingComponent?, root: View) :
    CategoriesFragmentBinding(bindingComponent, root, 1,
        ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null
        )[0] as RecyclerView
    ) {
    /**
     * Starts with every bit set; init then narrows it to 0x8 through invalidateAll, a bit both
     * masks in executeBindings include.
     */
    @JvmField
    var mDirtyFlags: Long = -1

    override fun setCategoriesAdapter(categoriesAdapter: AppCategoriesAdapter?) {
        this.mCategoriesAdapter = categoriesAdapter
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x2L
        }
        notifyPropertyChanged(1)
        super.requestRebind()
    }

    override fun setViewModel(viewModel: CategoriesViewModel?) {
        this.mViewModel = viewModel
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x4L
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
            mDirtyFlags = 0x8L
        }
        requestRebind()
    }

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            0 -> {
                // Local field 0 is the slot that updateLiveDataRegistration(0, ...) fills with the
                // categories LiveData.
                return onChangeViewModelCategories(`object` as LiveData<List<StatefulCategory>>?, fieldId)
            }
        }
        return false
    }

    private fun onChangeViewModelCategories(ViewModelCategories: LiveData<List<StatefulCategory>>?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x1L
            }
            return true
        }
        return false
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet = true
        if (1 == variableId) {
            setCategoriesAdapter(variable as AppCategoriesAdapter?)
        }
        else if (4 == variableId) {
            setViewModel(variable as CategoriesViewModel?)
        }
        else {
            variableSet = false
        }
        return variableSet
    }

    override fun executeBindings() {
        val dirtyFlags: Long
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }
        var categoriesAdapter = mCategoriesAdapter
        val javaLangObjectNullCategoriesJavaUtilListCategoriesJavaUtilList: List<StatefulCategory>?
        var viewModel = mViewModel
        val viewModelCategories: LiveData<List<StatefulCategory>>?
        if (dirtyFlags and 0xdL != 0L) {

                if (viewModel != null) {
                    viewModelCategories = viewModel.categories
                }
                else {
                    viewModelCategories = null
                }
            updateLiveDataRegistration(0, viewModelCategories)

                javaLangObjectNullCategoriesJavaUtilListCategoriesJavaUtilList = viewModelCategories?.value

        }
        else {
            javaLangObjectNullCategoriesJavaUtilListCategoriesJavaUtilList = null
        }
        // Example: after setCategoriesAdapter alone the flags are 0x2, which passes 0xa but not
        // 0xd. The adapter is swapped without the list being recopied.
        if (dirtyFlags and 0xaL != 0L) {
            this.categoriesList.setAdapter(categoriesAdapter)
        }
        if (dirtyFlags and 0xdL != 0L) {
            // The list is copied into whatever adapter the RecyclerView holds, so the adapter step
            // above must run first. The list is replaced in full, and a null LiveData value leaves
            // the list untouched.
            if (javaLangObjectNullCategoriesJavaUtilListCategoriesJavaUtilList != null) {
                val adapter = this.categoriesList.adapter as AppCategoriesAdapter
                adapter.categories.clear()
                adapter.categories.addAll(javaLangObjectNullCategoriesJavaUtilListCategoriesJavaUtilList)
                adapter.notifyDataSetChanged()
            }
        }
    }

    init {
        categoriesList.setTag(null)
        setRootTag(root)
        invalidateAll()
    }
}
