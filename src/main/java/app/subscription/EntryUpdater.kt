/*
 * Updates the shared entries map, keyed by each entry's pair, through EntryComputer, and returns
 * the non-null stored result.
 */
package app.subscription

import com.github.shadowsocks.database.Profile

class EntryUpdater(private val entries: MutableMap<Pair<String, String>, Profile>,
                   private val ids: Set<Long>) : (Profile) -> Profile {
    override fun invoke(entry: Profile) = entries.compute(Pair(entry.t, entry.f()),
            EntryComputer(ids, entry))!!
}
