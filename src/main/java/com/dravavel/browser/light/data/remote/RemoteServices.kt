package com.dravavel.browser.light.data.remote

import android.util.SparseArray
import gg.a0_2
import hg.a_2
import java.security.SecureRandom
import java.util.Objects
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.TrustManager
import mf.w_2
import tf.f_2

val cpsenseService: CpsenseApi by lazy {
    val client = w_2(w_2.b_2())
    a0_2.b_2().apply {
        a("http://www.cpsense.com/")
        c(client)
        d.add(a_2.c())
    }.b().b(CpsenseApi::class.java)
}

val airfindService: AirfindApi by lazy {
    val client = w_2.b_2()

    // The TLS settings are applied only when an SSL context can be built; otherwise the client
    // keeps its defaults.
    if (createSslSocketFactory() != null) {
        val factory = createSslSocketFactory()
        val trustManager = PlatformTrustManager()
        Objects.requireNonNull(factory, "sslSocketFactory == null")
        client.l = factory
        client.m = f_2.a.c(trustManager)
        client.n = PlatformHostnameVerifier()
    }

    a0_2.b_2().apply {
        a("https://api.airfind.com")
        c(w_2(client))
        d.add(a_2.c())
    }.b().b(AirfindApi::class.java)
}

/**
 * Category names keyed by numeric id; SparseArray.get returns null for any id not listed here.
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
 * Returns null instead of throwing when the TLS context cannot be created or initialised.
 */
fun createSslSocketFactory(): SSLSocketFactory? =
    try {
        SSLContext.getInstance("TLS").apply {
            init(null, arrayOf<TrustManager>(PlatformTrustManager()), SecureRandom())
        }.socketFactory
    } catch (e: Exception) {
        null
    }
