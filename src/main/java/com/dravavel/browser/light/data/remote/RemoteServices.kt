/*
 * Builds two lazily created Retrofit clients that parse JSON with Gson. One sits on a plain OkHttp
 * client; the other's OkHttp client, when a TLS socket factory can be made, pairs that factory
 * with PlatformTrustManager and PlatformHostnameVerifier. Also holds a fixed map from numeric
 * category ids to display names.
 */
package com.dravavel.browser.light.data.remote

import android.util.SparseArray
import java.security.SecureRandom
import java.util.Objects
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.TrustManager
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The services' base URLs; the system properties cpsense.base.url and airfind.base.url point them
 * elsewhere, such as at a server on this machine for runs and tests.
 */
val cpsenseService: CpsenseApi by lazy {
    val client = OkHttpClient.Builder().build()
    Retrofit.Builder().apply {
        baseUrl(System.getProperty("cpsense.base.url", "http://www.cpsense.com/"))
        client(client)
        addConverterFactory(GsonConverterFactory.create())
    }.build().create(CpsenseApi::class.java)
}

val airfindService: AirfindApi by lazy {
    val client = OkHttpClient.Builder()

    // If no TLS context can be created, the builder keeps OkHttp's own TLS settings.
    if (createSslSocketFactory() != null) {
        val factory = createSslSocketFactory()
        val trustManager = PlatformTrustManager()
        Objects.requireNonNull(factory, "sslSocketFactory == null")
        // OkHttp takes a trust manager alongside the factory; here it is a fresh
        // PlatformTrustManager over the same platform store the factory was built with.
        client.sslSocketFactory(factory!!, trustManager)
        client.hostnameVerifier(PlatformHostnameVerifier())
    }

    Retrofit.Builder().apply {
        baseUrl(System.getProperty("airfind.base.url", "https://api.airfind.com"))
        client(client.build())
        addConverterFactory(GsonConverterFactory.create())
    }.build().create(AirfindApi::class.java)
}

/**
 * Keys are the numeric category ids; SparseArray.get returns null for any id not listed here.
 */
val categoryNames = SparseArray<String>().apply {
    put(2,"Puzzle")
    put(3,"Kids")
    put(5,"Boy")
    put(14,"Adventure")
    put(32,"Sports")
    put(41,"Racing")
    put(46,"Girl")
    put(48,"Simulation")
    put(61,"Word")
    put(63,"Educational")
    put(86,"Card")
    put(91,"Action")
    put(94,"Arcade")
    put(231,"Music")
    put(232,"Strategy")
    put(233,"Casino")
    put(234,"Role Playing")
    put(235,"Casual")
    put(236,"Trivia")
    put(237,"Board")
}

/**
 * Any exception while getting or initialising the TLS context is turned into a null return, which
 * callers treat as "use defaults".
 */
fun createSslSocketFactory(): SSLSocketFactory? =
    try {
        SSLContext.getInstance("TLS").apply {
            init(null, arrayOf<TrustManager>(PlatformTrustManager()), SecureRandom())
        }.socketFactory
    } catch (e: Exception) {
        null
    }
