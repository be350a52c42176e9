package proxy.setup

import kotlinx.coroutines.withContext
import me.p0_2
import proxy.DealSSConfigTask
import y9.i_2

class NodeConfigUpdater(
    private val configUrl: String
) {

    /**
     * Applies the server node configuration
     */
    suspend fun update() {
        val jsonParser = i_2()

        // Runs the task on the p0_2.c context and suspends until it returns.
        withContext(p0_2.c) {
            DealSSConfigTask(configUrl, jsonParser).run()
        }
    }
}
