package app.browser.glue

/**
 * Wraps a fixed value with a mutable selection flag, which starts unselected.
 */
open class ValueHolder<T>(val value: T) {
    var selected = false
}
