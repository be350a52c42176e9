/*
 * Stand-in for the shadowsocks core's profile database (com.github.shadowsocks.database.PrivateDatabase,
 * obfuscated members: c() the profile table, d() its list). The core is not served; the profiles are kept
 * in memory for the life of the process.
 */
package com.github.shadowsocks.database

object PrivateDatabase {
    private val profiles = ProfileDao()

    @JvmStatic
    fun c() = profiles

    class ProfileDao {
        private val rows = LinkedHashMap<Long, Profile>()
        private var nextId = 1L

        /** All profiles, in the order they were created. */
        @Synchronized
        fun d(): List<Profile> = rows.values.toList()

        @Synchronized
        operator fun get(id: Long): Profile? = rows[id]

        /** Stores [profile] under a new id, or over the row of its id if it has one. */
        @Synchronized
        fun save(profile: Profile): Profile {
            if (profile.id == 0L) profile.id = nextId++
            rows[profile.id] = profile
            return profile
        }
    }
}
