package com.dravavel.browser.light.data.remote

import javax.net.ssl.HostnameVerifier
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLSession

/** Checks host names with the platform's default verifier. */
class PlatformHostnameVerifier: HostnameVerifier {
    /**
     * A null session fails verification without consulting the platform verifier.
     */
    override fun verify(hostname: String, session: SSLSession?) =
        session != null && HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session)
}
