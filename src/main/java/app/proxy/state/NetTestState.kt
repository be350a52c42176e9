package app.proxy.state

import kotlinx.coroutines.Job

/**
 * One connectivity test: the host it checks, whether it is running, and its job. The test
 * coroutine reads the host as name and the flag as isTesting.
 */
class NetTestState(val id: Int) {
    var host: String? = null
    var isTesting = false
    var job: Job? = null

    val name: String get() = host ?: ""

    @set:JvmName("setTestingFlag")
    var testing: Boolean
        get() = isTesting
        set(value) {
            isTesting = value
        }
}
