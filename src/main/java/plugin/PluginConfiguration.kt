/*
 * Describes a plugin component found through a ResolveInfo, whose id, id aliases and default
 * config are read lazily from the component's meta-data, and whose trust is decided by checking
 * whether any signing signature of its package is in a known set. Subclasses supply componentInfo,
 * and the other overridden and lazy properties all derive from it on first access.
 */
package plugin

import android.content.pm.ComponentInfo
import android.content.pm.ResolveInfo
import app.support.signaturesCompat
import com.github.shadowsocks.Core

abstract class PluginConfiguration(val resolveInfo: ResolveInfo) : PluginInfo() {
    abstract val componentInfo: ComponentInfo
    override val packageName: String get() = componentInfo.packageName
    override val id by lazy {
        PluginResolver.loadString(componentInfo, "com.github.shadowsocks.plugin.id")!!
    }
    override val idAliases: Array<String> by lazy {
        // An Int meta-data value is treated as a resource id: a string resource gives a single
        // alias, and any other resource type is read as a string array.
        when (val value = componentInfo.metaData.get("com.github.shadowsocks.plugin.id.aliases")) {
            is String -> arrayOf(value)
            is Int -> {
                val res = Core.a().packageManager.getResourcesForApplication(componentInfo.applicationInfo)
                if (res.getResourceTypeName(value) == "string") arrayOf(res.getString(value))
                else res.getStringArray(value)
            }
            null -> arrayOf()
            else -> error("unknown type for plugin meta-data idAliases")
        }
    }
    override val defaultConfig by lazy {
        PluginResolver.loadString(componentInfo, "com.github.shadowsocks.plugin.default_config")
    }
    val trusted by lazy {
        Core.getPackageInfo(packageName).signaturesCompat
                .any(PluginResolver.trustedSignatures::contains)
    }
}
