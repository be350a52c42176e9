package app.config

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/**
 * Resumes the waiting coroutine with it.m(). A second call throws IllegalStateException.
 */
class ConfigFetchListener(private val continuation: Continuation<Boolean>) : e8.c_2 {
    override fun a(it: e8.h_2) {
        continuation.resume(it.m())
    }
}
