/*
 * A mutable Long shared across the process and never persisted, starting at zero.
 */
package app.device

/**
 * 全局状态，用于存储一些不需要持久化的一些变量
 */
object GlobalState {

    @JvmField
    var value = 0L

}
