// Stand-in for kotlinx-coroutines-android's dispatcher over a Handler, which kotlinx keeps internal: it
// hands dispatching and delays on to Handler.asCoroutineDispatcher. With invokeImmediately, code already
// on the handler's looper runs without a dispatch.
package app.scheduling

import android.os.Handler
import android.os.Looper
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.Delay
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.MainCoroutineDispatcher
import kotlinx.coroutines.android.asCoroutineDispatcher

@OptIn(InternalCoroutinesApi::class)
class HandlerBackedDispatcher(
    private val handler: Handler,
    private val name: String?,
    private val invokeImmediately: Boolean
) : DelayedDispatcher() {
    private val delegate = handler.asCoroutineDispatcher(name)

    override val immediate: MainCoroutineDispatcher
        get() = if (invokeImmediately) this else HandlerBackedDispatcher(handler, name, true)

    override fun isDispatchNeeded(context: CoroutineContext): Boolean =
        !invokeImmediately || Looper.myLooper() != handler.looper

    override fun dispatch(context: CoroutineContext, block: Runnable) = delegate.dispatch(context, block)

    override fun scheduleResumeAfterDelay(timeMillis: Long, continuation: CancellableContinuation<Unit>) =
        (delegate as Delay).scheduleResumeAfterDelay(timeMillis, continuation)

    override fun toString(): String = name ?: handler.toString()
}
