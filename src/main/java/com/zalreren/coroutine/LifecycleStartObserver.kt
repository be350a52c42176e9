/*
 * Observer whose annotated handler runs on the owner's ON_START event and throws a
 * NullPointerException there.
 */
package com.zalreren.coroutine

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

class LifecycleStartObserver : LifecycleObserver{
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart(){
        throw NullPointerException()
    }
}
