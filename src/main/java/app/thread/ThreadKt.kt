/*
 * Builds an InvokingThread around the lambda, applies only the options that were given, and starts
 * it by default.
 */
package app.thread

fun newThread(
    start: Boolean = true,
    daemon: Boolean = false,
    contextClassLoader: ClassLoader? = null,
    threadName: String? = null,
    priority: Int = -1,
    action: () -> Unit,
): Thread = InvokingThread(action).apply {
    // Only true is written, so the default keeps the inherited daemon flag.
    if (daemon)
        isDaemon = daemon
    // The -1 default skips this and keeps the priority inherited from the creating thread.
    if (priority > 0)
        this@apply.priority = priority
    if (threadName != null)
        this@apply.name = threadName
    if (contextClassLoader != null)
        this@apply.contextClassLoader = contextClassLoader
    // With start=false the caller must call start() itself.
    if (start)
        this@apply.start()
}
