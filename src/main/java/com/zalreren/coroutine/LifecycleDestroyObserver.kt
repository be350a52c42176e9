/*
 * Observer whose annotated handler runs on the owner's ON_DESTROY event and throws a
 * NullPointerException there.
 */
package com.zalreren.coroutine

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

class LifecycleDestroyObserver: LifecycleObserver {
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroyView() {
        throw NullPointerException()
    }
}
