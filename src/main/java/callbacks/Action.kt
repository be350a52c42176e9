package callbacks

/**
 * A block with no parameters: Kotlin's own function type under the name the callers use.
 */
typealias Action<R> = () -> R
