package startup

import android.content.Context
import app.config.WaitForLoadConfigCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * The startup sync: once a process, waits for the remote config and applies it (proxy switch and
 * nodes, exchange rates, revenue thresholds) through WaitForLoadConfigCoroutine, then calls onDone.
 */
object StartupSync {
    private var started = false

    fun start(context: Context, onDone: () -> Unit) {
        if (started) return
        started = true
        val appContext = context.applicationContext
        GlobalScope.launch(Dispatchers.IO) {
            WaitForLoadConfigCoroutine.run(appContext)
            onDone()
        }
    }
}
