/*
 * Replaces plain inflation with data binding, so subclasses reach their views through a typed
 * binding.
 */
package com.zalreren.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

abstract class BaseVmDbFragment<VM : BaseViewModel, DB : ViewDataBinding> : BaseVmFragment<VM>() {
    protected val simpleName: String = this.javaClass.simpleName

    lateinit var binding: DB

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // binding is assigned only here, so reading it before onCreateView throws. layoutId() must
        // name a data-binding layout.
        binding = DataBindingUtil.inflate<DB>(inflater, layoutId(), container, false)
        // With the fragment as lifecycle owner, LiveData used in the layout updates the views
        // while the fragment is active.
        binding.setLifecycleOwner(this)
        return binding.root
    }
}
