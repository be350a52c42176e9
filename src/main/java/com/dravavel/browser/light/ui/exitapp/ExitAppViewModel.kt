package com.dravavel.browser.light.ui.exitapp

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.browser.glue.ValueHolder

class ExitAppViewModel : ViewModel() {

    /**
     * The dialog's exit button (its binding) emits here; observers get read-only exitEvent.
     */
    @JvmField
    val exitEventSource = MutableLiveData<ValueHolder<Unit>>()

    val exitEvent: LiveData<ValueHolder<Unit>> = exitEventSource
}
