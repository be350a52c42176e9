package app.subscription

import com.github.shadowsocks.database.Profile
import java.util.function.BiFunction

/**
 * Merges a fetched profile into the entry kept under its key. A kept profile whose id is in ids
 * (one of the subscription's own) takes the fetched server settings and keeps its id; otherwise
 * the fetched profile takes the key.
 */
class EntryComputer(private val ids: Set<Long>, private val entry: Profile) :
    BiFunction<Pair<String, String>, Profile?, Profile?> {
    override fun apply(key: Pair<String, String>, old: Profile?): Profile? {
        if (old == null || old.id !in ids) return entry
        old.host = entry.host
        old.remotePort = entry.remotePort
        old.password = entry.password
        old.method = entry.method
        old.plugin = entry.plugin
        return old
    }
}
