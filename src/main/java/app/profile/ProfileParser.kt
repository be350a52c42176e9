/*
 * Turns a JSON tree into Profile objects that collect in this list. collectProfiles recurses
 * through objects and arrays. An object that parseProfile accepts is added as a whole and is not
 * searched further, while the values of a rejected object are searched. An accepted profile gets
 * defaultProfile's settings and then the optional JSON fields on top. A nested udp_fallback is
 * parsed in fallback mode and stored in udpFallbacks under its main profile, not added to the
 * list.
 */
package app.profile

import com.github.shadowsocks.database.Profile
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import plugin.PluginOptions

class ProfileParser(val defaultProfile:Profile?): ArrayList<Profile>() {

    val udpFallbacks = mutableMapOf<Profile, Profile>()

    /**
     * Only a JSON boolean gives a value; a string such as "true" gives null, so the caller keeps
     * its current setting.
     */
    fun optBoolean(element:JsonElement?): Boolean? {
        val primitive = element as? JsonPrimitive
        return if (primitive != null && primitive.isBoolean) primitive.asBoolean else null
    }
    fun optString(element:JsonElement?): String? {
        val primitive = element as? JsonPrimitive
        // Numbers and booleans come back in string form, while JSON null, objects and arrays give
        // null.
        return primitive?.asString
    }
    fun collectProfiles(element:JsonElement) {
        if (element is JsonObject) {
            val profile = parseProfile(element, false)
            if (profile != null) {
                add(profile)
            } else {
                element.entrySet().forEach { collectProfiles(it.value) }
            }
        }
        else if (element is JsonArray) {
            element.forEach { collectProfiles(it) }
        }
    }
    fun parseProfile(json:JsonObject, isFallback:Boolean): Profile? {
        val server = optString(json["server"])
        if (server.isNullOrEmpty())
            return null
        val port = json["server_port"]
        // A port given as a non-numeric string throws NumberFormatException and is treated as
        // missing.
        val remote = try {
            (port as? JsonPrimitive)?.asInt
        } catch (e:NumberFormatException) {
            null
        }
        if (remote == null || remote <= 0)
            return null
        val password = optString(json["password"])
        if (password.isNullOrEmpty())
            return null
        val method = optString(json["method"])
        if (method.isNullOrEmpty())
            return null
        val profile = Profile()
        profile.host = server
        profile.remotePort = remote
        profile.password = password
        profile.method = method
        // This runs before the optional fields are read, so any value present in the JSON
        // overrides it.
        defaultProfile?.applyTo(profile)
        val pname = optString(json["plugin"])
        if (!pname.isNullOrEmpty())
            profile.plugin = PluginOptions(pname, optString(json["plugin_opts"])).serialize(false)
        profile.name = optString(json["remarks"])
        profile.route = optString(json["route"]) ?: profile.route
        // Fallback profiles take only the server fields, plugin, name and route; these per-device
        // options are skipped for them.
        if (!isFallback) {
            profile.remoteDns = optString(json["remote_dns"]) ?: profile.remoteDns
            profile.ipv6 = optBoolean(json["ipv6"]) ?: profile.ipv6
            profile.metered = optBoolean(json["metered"]) ?: profile.metered
            val apps = json["proxy_apps"] as? JsonObject
            if (apps != null) {
                profile.proxyAppsEnabled = optBoolean(apps["enabled"]) ?: profile.proxyAppsEnabled
                profile.bypass = optBoolean(apps["bypass"]) ?: profile.bypass
                val packages = apps["android_list"] as? JsonArray
                // Null entries are dropped and the rest are joined by newlines; for example
                // ["a","b"] becomes "a\nb".
                profile.androidList = packages?.mapNotNull { optString(it) }?.joinToString("\n")
                    ?: profile.androidList
            }
            profile.udpdns = optBoolean(json["udpdns"]) ?: profile.udpdns
            val fallback = json["udp_fallback"] as? JsonObject
            if (fallback != null) {
                val fallbackProfile = parseProfile(fallback, true)
                // An invalid fallback is dropped, while the main profile is still returned.
                if (fallbackProfile != null)
                    udpFallbacks[profile] = fallbackProfile
            }
        }
        return profile
    }
}
