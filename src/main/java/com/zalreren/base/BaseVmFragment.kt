/*
 * Sets a fixed startup order: onCreateView inflates layoutId(), then onViewCreated gets the view
 * model, calls initView and finally onDataReady. It also owns a main-thread Handler whose pending
 * work is removed in onDestroy.
 */
package com.zalreren.base

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import java.lang.reflect.ParameterizedType

abstract class BaseVmFragment<VM : BaseViewModel> : Fragment() {
    val handler = Handler(Looper.getMainLooper())

    abstract fun layoutId(): Int

    /**
     * Assigned in onViewCreated, so any access before that throws.
     */
    lateinit var viewModel: VM

    override fun onAttach(context: Context) {
        super.onAttach(context)

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(layoutId(), container, false)
    }

    protected abstract fun initView(savedInstanceState: Bundle?)
    protected open fun onDataReady() {

    }

    override fun onResume() {
        super.onResume()
        if (lifecycle.currentState == Lifecycle.State.STARTED) {
        }
    }

    /**
     * The lookup needs the concrete class to extend a parameterized base directly, as in X :
     * BaseFragment<XViewModel, XBinding>. A subclass of X without type arguments fails the
     * ParameterizedType cast. The provider scopes the view model to this fragment.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view model class is the first type argument of the concrete fragment's superclass
        viewModel =
            ViewModelProvider(this)[(this.javaClass
                .genericSuperclass as ParameterizedType).actualTypeArguments[0] as Class<VM>]
        // initView runs after viewModel is set, so it may use the view model. onDataReady is
        // called after it.
        initView(savedInstanceState)

        onDataReady()
    }

    override fun onDestroy() {
        super.onDestroy()
        // A null token removes every callback and message pending on this handler, so none of them
        // runs after destruction.
        handler.removeCallbacksAndMessages(null)
    }
}
