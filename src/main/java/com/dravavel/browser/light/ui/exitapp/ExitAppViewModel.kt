package com.dravavel.browser.light.ui.exitapp

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.browser.glue.ValueHolder

class ExitAppViewModel : ViewModel() {

    /**
     * Kept private so only this ViewModel can emit; callers get read-only exitEvent.
     */
    private val _exitEvent = MutableLiveData<ValueHolder<Unit>>()

    val exitEvent: LiveData<ValueHolder<Unit>> = _exitEvent
}
