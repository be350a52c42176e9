/*
 * Feeds one JSON document to ProfileParser and checks which entries become profiles and how their
 * fields are read. An entry inside a nested array is collected too, while the entry with
 * server_port 0 is dropped. The defaults profile supplies values the JSON lacks or gives with the
 * wrong type. A udp_fallback object is parsed into its own profile, kept in udpFallbacks and keyed
 * by the main profile.
 */
package app.profile

import com.github.shadowsocks.database.Profile
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import plugin.PluginOptions

@RunWith(RobolectricTestRunner::class)
class ProfileParserTest {

    @Test
    fun readsShadowsocksJsonWithAPluginThroughPluginOptions() {
        // In this raw string the JSON text holds \\;, which decodes to \;. PluginOptions therefore
        // reads obfs-host as cdn;x.test instead of splitting at that semicolon.
        val json = """{"configs": [
          {"server": "one.test", "server_port": 8388, "password": "p1", "method": "aes-256-gcm",
           "plugin": "obfs-local", "plugin_opts": "obfs=http;obfs-host=cdn\\;x.test", "remarks": "One",
           "udp_fallback": {"server": "udp.test", "server_port": "53", "password": "p2", "method": "none"}},
          {"server": "two.test", "server_port": 0, "password": "p", "method": "m"},
          [{"server": "three.test", "server_port": 443, "password": "p3", "method": "m", "ipv6": "true"}]
        ]}"""
        val defaults = Profile().apply { ipv6 = true; route = "bypass-lan" }
        val parser = ProfileParser(defaults)
        parser.collectProfiles(JsonParser.parseString(json))

        // two.test is missing because its port is 0, and three.test comes out of the nested array.
        assertEquals(listOf("one.test", "three.test"), parser.map { it.host })
        val one = parser[0]
        assertEquals("One", one.name)
        assertEquals("bypass-lan", one.route)
        val options = PluginOptions(one.plugin, true)
        assertEquals("obfs-local", options.pluginId)
        assertEquals("http", options["obfs"])
        assertEquals("cdn;x.test", options["obfs-host"])
        // The fallback gives its port as the string "53" and still reads as the number 53, unlike
        // the string "true" for ipv6 below.
        assertEquals(53, parser.udpFallbacks[one]!!.remotePort)
        // a string "true" is no boolean: the default stays
        assertEquals(true, parser[1].ipv6)
    }
}
