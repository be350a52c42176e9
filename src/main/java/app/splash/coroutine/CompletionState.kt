/*
 * Converts between Result values and the raw states a coroutine completes with: recoverResult
 * unwraps a state back into a Result, and getCompletedWithHandler builds a state from a Result.
 */
package app.splash.coroutine

import kotlinx.coroutines.CompletedExceptionally
import kotlinx.coroutines.CompletedWithCancellation
import kotlin.coroutines.Continuation

internal fun <T> recoverResult(
    state: Any?, continuation: Continuation<T>
): Result<T> = if (state is CompletedExceptionally) {
    Result.failure(state.cause)
} else Result.success(state as T)

/**
 * Converts a [result] and an optional [onCancellation] handler
 * into its completion state.
 */
internal fun <T> getCompletedWithHandler(
    result: Result<T>,
    onCancellation: ((cause: Throwable) -> Unit)?
): Any? {
    var cause = result.exceptionOrNull()
    return when {
        cause == null -> {
            if (onCancellation != null)
                // A successful result that has a handler is wrapped so the handler goes with the
                // value; a failure ignores any handler.
                CompletedWithCancellation(result.getOrNull(), onCancellation)
            else
                result.getOrNull()
        }
        else -> CompletedExceptionally(cause)
    }
}
