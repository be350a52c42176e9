/*
 * Base for activities built from a view binding: onCreate asks the subclass for the binding, makes
 * its root the content view, then calls initViews and initObservers in that order.
 */
package com.dravavel.browser.light.ui.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding

/**
 * Activity whose content is the binding it creates; views are set up, then observers.
 */
abstract class BindingActivity : AppCompatActivity() {

    lateinit var binding: ViewBinding

    abstract fun createBinding(inflater: LayoutInflater, container: ViewGroup): ViewBinding

    abstract fun initViews()

    open fun initObservers() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Assigned before initViews, which subclasses use to reach the binding.
        binding = createBinding(layoutInflater, findViewById(android.R.id.content))
        setContentView(binding.root)
        initViews()
        initObservers()
    }
}
