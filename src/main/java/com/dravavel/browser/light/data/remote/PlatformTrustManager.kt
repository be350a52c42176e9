/*
 * Implements X509TrustManager by handing every check to the default X509 trust manager built by
 * the platform's TrustManagerFactory. Certificate chains are therefore judged against the system
 * trust store, and its exceptions pass through unchanged.
 */
package com.dravavel.browser.light.data.remote

import java.security.KeyStore
import java.security.cert.X509Certificate
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

/** Checks certificates against the platform's default trust store. */
class PlatformTrustManager : X509TrustManager {
    private val platformTrustManager: X509TrustManager =
        TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm()).run {
            init(null as KeyStore?)
            // A null KeyStore makes the factory load the system's default store. If no X509
            // manager comes back, first() throws NoSuchElementException and construction fails.
            trustManagers.filterIsInstance<X509TrustManager>().first()
        }

    override fun checkClientTrusted(chain: Array<X509Certificate>, authType: String) {
        platformTrustManager.checkClientTrusted(chain, authType)
    }
    override fun checkServerTrusted(chain: Array<X509Certificate>, authType: String) {
        platformTrustManager.checkServerTrusted(chain, authType)
    }
    override fun getAcceptedIssuers(): Array<X509Certificate> {
        return platformTrustManager.acceptedIssuers
    }
}
