package proxy

import com.dornelia.proxy.model.AdvancedNode
import app.config.RemoteConfigHolder
import com.google.gson.Gson
import java.util.Random
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The proxy's server nodes, as DealSSConfigTask last built them from the "ss_android_config"
 * config, and the country names and flags the screens show beside them.
 */
class ServerNodeManager private constructor() {
    val advanceNodes: MutableList<AdvancedNode> = CopyOnWriteArrayList()

    /** ISO code to display name (filled by CountryNamesInitializer). */
    val countryNameMap = HashMap<String, String>()

    /** Lower-case ISO code to flag drawable. */
    val countryFlagMap = HashMap<String, Int>()

    val countryCache get() = countryNameMap
    val countryFlags get() = countryFlagMap

    /** With no node yet, builds them from the node config last fetched. */
    fun refreshIfEmpty() {
        if (advanceNodes.isEmpty()) {
            val text = RemoteConfigHolder.getString("ss_android_config")
            if (text.isNotEmpty()) {
                DealSSConfigTask(text, Gson()).run()
            }
        }
    }

    /**
     * Draws a node with a chance in proportion to its weight: each node takes the range
     * [startWeight, endWeight) of the summed weights. With no positive weight, the first node.
     */
    fun selectAutoAdvanceNode(): AdvancedNode? {
        val nodes = advanceNodes.toList()
        if (nodes.isEmpty()) return null
        var total = 0
        for (node in nodes) {
            node.startWeight = total
            total += maxOf(node.weight, 0)
            node.endWeight = total
        }
        if (total == 0) return nodes[0]
        val point = Random().nextInt(total)
        return nodes.first { point >= it.startWeight && point < it.endWeight }
    }

    companion object {
        @get:JvmName("instance")
        val instance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { ServerNodeManager() }

        @JvmStatic
        fun getInstance() = instance
    }
}
