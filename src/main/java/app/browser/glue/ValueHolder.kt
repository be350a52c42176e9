package app.browser.glue

/**
 * A one-shot event: wraps its content with a handled flag, which starts unhandled.
 */
open class ValueHolder<T>(val content: T) {
    var hasBeenHandled = false
}
