/*
 * Wraps a value with a volatile done flag readable from any thread.
 */
package permission2

import androidx.annotation.AnyThread

@AnyThread
class SafeValue<T>(val value: T) {
    @Volatile
    var done = false
}
