package app.scheduling

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer
import androidx.annotation.VisibleForTesting

/**
 * Creates [Handler]s on a given [Looper], asynchronous ones where the platform allows it.
 */
object MainHandlerFactory {

    /**
     * runCatching keeps a failure while creating the handler from breaking this object's
     * initialization.
     */
    init {
        // Main-looper dispatcher; null when creating it fails
        kotlin.runCatching<DelayedDispatcher> {
            HandlerBackedDispatcher(createMainHandler(Looper.getMainLooper(), async = true), null, false)
        }.getOrNull()
    }

    @Volatile
    private var choreographer: Choreographer? = null

    @JvmStatic
    @VisibleForTesting
    fun createMainHandler(mainLooper: Looper, async: Boolean): Handler {
        return if (async) {
            // From API 28, the createAsync factory is looked up and called through reflection.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                val methodHandler = Handler::class.java.getDeclaredMethod(
                    "createAsync",
                    Looper::class.java
                )
                methodHandler.invoke(null, mainLooper) as Handler
            } else {
                // Hidden async constructor, reached through reflection
                val constructor = try {
                    Handler::class.java.getDeclaredConstructor(
                        Looper::class.java, Handler.Callback::class.java, Boolean::class.javaPrimitiveType
                    )
                } catch (ignored: NoSuchMethodException) {
                    // Fallback to synchronous constructor
                    return Handler(mainLooper)
                }
                // The null callback and true ask for an asynchronous handler on mainLooper.
                constructor.newInstance(mainLooper, null, true)
            }
        } else {
            // Synchronous handler
            Handler(mainLooper)
        }
    }

}
