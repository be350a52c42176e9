package utils

/**
 * The family apps' icons by package name, as the family views register them.
 */
object DelayUtils {
    val icons = mutableMapOf<String?, Int?>()

    fun register(pairs: Array<Pair<String?, Int?>>) {
        icons.putAll(pairs)
    }
}
