/*
 * Thread whose run() calls the given lambda once, on that thread.
 */
package app.thread

class InvokingThread(private val action: () -> Unit) : Thread() {
    override fun run() {
        action()
    }
}
