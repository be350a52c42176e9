package com.dravavel.browser.light

import androidx.lifecycle.Observer
import app.browser.glue.ValueHolder

/**
 * Observes a LiveData of events and passes each event's content to the callback only once.
 */
class EventObserver<T>(val onEventUnhandledContent: (T) -> Unit) : Observer<ValueHolder<T>?> {

    /**
     * Null values and already-handled holders are ignored. The first delivery marks the holder
     * handled, so redelivery never repeats the callback. Null content is also skipped.
     */
    override fun onChanged(value: ValueHolder<T>?) {
        if (value != null) {
            val content = if (value.hasBeenHandled) {
                null
            } else {
                value.hasBeenHandled = true
                value.content
            }
            if (content != null) {
                onEventUnhandledContent(content)
            }
        }
    }
}
