/*
 * Base for dialog fragments built from a typed view binding: onCreateView stores the subclass's
 * binding and returns its root, and onViewCreated then runs initViews before initObservers.
 */
package com.dravavel.browser.light.ui.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.viewbinding.ViewBinding

/**
 * Dialog fragment whose view is the binding it creates; views are set up, then observers.
 */
abstract class BindingDialogFragment<T : ViewBinding> : DialogFragment() {

    lateinit var binding: T

    abstract fun createBinding(inflater: LayoutInflater, container: ViewGroup?): T

    abstract fun initViews()

    abstract fun initObservers()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The container is passed on as given and may be null, for example when the fragment is
        // shown as a dialog with no parent.
        binding = createBinding(inflater, container)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        initObservers()
    }
}
