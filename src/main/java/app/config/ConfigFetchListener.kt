package app.config

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/**
 * Resumes the waiting coroutine with whether the fetch succeeded. A second call throws
 * IllegalStateException.
 */
class ConfigFetchListener(private val continuation: Continuation<Boolean>) : OnCompleteListener<Boolean> {
    override fun onComplete(it: Task<Boolean>) {
        continuation.resume(it.isSuccessful)
    }
}
