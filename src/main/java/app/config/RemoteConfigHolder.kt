/*
 * Holds one Firebase Remote Config instance that allows a new fetch at most once per 86400 seconds
 * (one day), and offers typed reads of its active values.
 */
package app.config

import android.annotation.SuppressLint
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings

object RemoteConfigHolder {
    @SuppressLint("StaticFieldLeak")
    val remoteConfig = FirebaseRemoteConfig.getInstance().apply {
        val configSetting = FirebaseRemoteConfigSettings.Builder()
            .setMinimumFetchIntervalInSeconds(86400L)
            .build()
        setConfigSettingsAsync(configSetting)
    }

    fun getInt(key: String): Int {
        // Long values outside the Int range keep only their low 32 bits.
        return remoteConfig.getLong(key).toInt()
    }

    fun getString(key: String): String {
        return remoteConfig.getString(key)
    }

    fun getLong(key: String): Long {
        return remoteConfig.getLong(key)
    }
}
