package navigation

/**
 * Invoking it returns at once without suspending.
 */
class LoadDataJob {
    // Does no work.
    suspend operator fun invoke() {
    }
}
