package proxy.setup

import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers
import proxy.DealSSConfigTask
import com.google.gson.Gson

class NodeConfigUpdater(
    private val configUrl: String
) {

    /**
     * Applies the server node configuration
     */
    suspend fun update() {
        val jsonParser = Gson()

        // Runs the task on the IO dispatcher and suspends until it returns.
        withContext(Dispatchers.IO) {
            DealSSConfigTask(configUrl, jsonParser).run()
        }
    }
}
