package plugin

import android.content.pm.ComponentInfo
import android.content.pm.Signature
import app.support.signaturesCompat
import com.github.shadowsocks.Core

object PluginResolver {
    /** The app's own signing certificates; a plugin signed with one of them is trusted. */
    val trustedSignatures: Set<Signature> by lazy {
        Core.getPackageInfo(Core.a().packageName).signaturesCompat.toSet()
    }

    /**
     * A meta-data value of the plugin's component, given as a string or as the id of a string
     * resource of the plugin's app; null when the key is absent.
     */
    fun loadString(componentInfo: ComponentInfo, key: String): String? =
        when (val value = componentInfo.metaData.get(key)) {
            is String -> value
            is Int -> Core.a().packageManager.getResourcesForApplication(componentInfo.applicationInfo)
                .getString(value)
            null -> null
            else -> error("unknown type for plugin meta-data $key")
        }
}
