/*
 * Base for fragments built from a view binding: onCreateView stores the subclass's binding and
 * returns its root, and onViewCreated runs initViews then initObservers, so both may read binding.
 */
package com.dravavel.browser.light.ui.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

/**
 * Fragment whose view is the binding it creates; views are set up, then observers, once the view exists.
 */
abstract class BindingFragment : Fragment() {

    lateinit var binding: ViewBinding

    abstract fun createBinding(inflater: LayoutInflater, container: ViewGroup): ViewBinding

    abstract fun initViews()

    abstract fun initObservers()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // A missing parent container is replaced by a fresh FrameLayout, so createBinding always
        // receives a non-null ViewGroup; that layout is not attached anywhere.
        binding = createBinding(inflater, container ?: FrameLayout(inflater.context))
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        initObservers()
    }
}
