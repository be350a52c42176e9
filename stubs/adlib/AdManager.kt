package adlib

import android.app.Activity

/**
 * Stand-in for the adlib ad library's registry (an ad service that no registry serves). It keeps
 * the loaders registered by oid, their listeners and the blocked oids; nothing in the app registers
 * a loader, so a show or hide finds none and no ad is loaded.
 */
object AdManager {
    val loaders = mutableListOf<AdLoader>()

    val blockedOids = mutableSetOf<String>()

    private val listeners = mutableMapOf<String, MutableList<AdListener>>()

    fun addListener(oid: String, listener: AdListener) {
        listeners.getOrPut(oid) { mutableListOf() }.add(listener)
    }

    fun putListener(oid: String, listener: AdListener) {
        listeners[oid] = mutableListOf(listener)
    }

    interface AdLoader {
        val oid: String

        fun show(activity: Activity)

        fun hide(activity: Activity)
    }
}
