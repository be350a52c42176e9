/*
 * run parses the JSON, drops a failed or not-ok result, and goes through the beans in sorted
 * order. For each bean it parses the link with parseLink and stores the resulting profile along
 * with its country and quality. It then swaps the shown nodes into ServerNodeManager. parseLink
 * relies on decode, which chooses between URL decoding and Base64 decoding.
 */
package proxy

import android.util.Base64
import com.dornelia.proxy.model.AdvancedNode
import com.dornelia.proxy.model.SSNodeResult
import com.github.shadowsocks.database.PrivateDatabase
import com.github.shadowsocks.database.Profile
import com.google.gson.Gson
import com.google.gson.JsonParseException
import prefs.AppPrefs
import java.net.URLDecoder

/**
 * Turns the "ss_android_config" JSON (SSNodeResult) into server nodes: each "ss://" link becomes a
 * profile in the profile store (one per host and port), its country and quality are saved under
 * "<host>_country" and "<host>_quality", and the nodes shown in the list, ordered by their drawn
 * weight, replace ServerNodeManager's.
 */
class DealSSConfigTask(private val text: String, private val gson: Gson) {
    fun run() {
        // Malformed JSON becomes null instead of throwing, so run then returns and keeps the
        // current nodes.
        val result = try {
            gson.fromJson(text, SSNodeResult::class.java)
        } catch (e: JsonParseException) {
            null
        }
        if (result == null || !result.ok) return
        val beans = result.data.orEmpty()
        // Each bean's weight is computed before the sort, so the sort already sees it.
        beans.forEach { it.calRealWeight() }
        val nodes = ArrayList<AdvancedNode>()
        for (bean in beans.sorted()) {
            // A bean with no link, or one parseLink rejects, is skipped before anything is stored.
            val profile = bean.link?.let { parseLink(it) } ?: continue
            val stored = PrivateDatabase.c().d()
                .firstOrNull { it.host == profile.host && it.remotePort == profile.remotePort }
            // A profile with the same host and port takes the stored id, so saving it keeps a
            // single entry for that address.
            if (stored != null) profile.id = stored.id
            PrivateDatabase.c().save(profile)
            // A missing country is saved as an empty string, and the node gets the same empty
            // string.
            val country = bean.country ?: ""
            AppPrefs.instance.prefs.edit()
                .putString(profile.host + "_country", country)
                .putInt(profile.host + "_quality", bean.quality)
                .apply()
            if (bean.isShow) {
                nodes.add(AdvancedNode(profile, country, bean.quality).apply { weight = bean.weight })
            }
        }
        val manager = ServerNodeManager.instance
        // Only shown nodes go in, and an empty list clears all of ServerNodeManager's nodes.
        manager.advanceNodes.clear()
        manager.advanceNodes.addAll(nodes)
    }

    /**
     * Reads "ss://userinfo@host:port#name", where userinfo is "method:password" in Base64 or in
     * plain form, or "ss://" followed by all of "method:password@host:port" in Base64.
     */
    private fun parseLink(link: String): Profile? {
        if (!link.startsWith("ss://")) return null
        val body = link.substring(5).substringBefore('#')
        val name = link.substringAfter('#', "").takeIf { it.isNotEmpty() }?.let { URLDecoder.decode(it, "UTF-8") }
        val main = body.substringBefore('/').substringBefore('?')
        // The last '@' divides the user info from the address, so an '@' earlier in the user info
        // stays part of it.
        val at = main.lastIndexOf('@')
        val userInfo: String
        val address: String
        if (at >= 0) {
            userInfo = decode(main.substring(0, at))
            address = main.substring(at + 1)
        } else {
            val decoded = decode(main)
            userInfo = decoded.substringBeforeLast('@', "")
            address = decoded.substringAfterLast('@')
        }
        val method = userInfo.substringBefore(':')
        val password = userInfo.substringAfter(':', "")
        // A bracketed address such as "[::1]:8388" splits at its last colon, giving host "::1" and
        // port 8388.
        val host = address.substringBeforeLast(':').removeSurrounding("[", "]")
        val port = address.substringAfterLast(':', "").toIntOrNull()
        // Any missing part, or a port that is not a positive number, rejects the whole link.
        if (method.isEmpty() || password.isEmpty() || host.isEmpty() || port == null || port <= 0) return null
        return Profile().also {
            it.name = name
            it.host = host
            it.remotePort = port
            it.method = method
            it.password = password
        }
    }

    /**
     * Text that contains a colon is read as plain "method:password" and URL-decoded. Otherwise it
     * is Base64, with the URL-safe '-' and '_' mapped back first, and bad Base64 gives "", which
     * then fails the check in parseLink.
     */
    private fun decode(text: String): String = if (text.contains(':')) {
        URLDecoder.decode(text, "UTF-8")
    } else try {
        String(Base64.decode(text.replace('-', '+').replace('_', '/'), Base64.DEFAULT))
    } catch (e: IllegalArgumentException) {
        ""
    }
}
