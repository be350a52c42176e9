/*
 * Base for data-binding fragments whose ready hook and onPause add nothing beyond the parents'
 * behavior.
 */
package com.zalreren.base

import androidx.databinding.ViewDataBinding

abstract class BaseFragment<VM : BaseViewModel, DB : ViewDataBinding> : BaseVmDbFragment<VM, DB>() {

    override fun onDataReady() {

    }

    public override fun onPause() {
        super.onPause()
    }
}
