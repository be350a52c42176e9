/*
 * Stand-in for the shadowsocks core's subscription service (com.github.shadowsocks.subscription
 * .SubscriptionService). The core is not served; the app's fetch (app.subscription.JsonFetchCoroutine)
 * reads the service's cache folder and strings, and counts the fetched URLs in v.
 */
package com.github.shadowsocks.subscription

import android.app.Service
import android.content.Intent
import android.os.IBinder

class SubscriptionService : Service() {
    /** How many subscription URLs have been fetched so far. */
    var v = 0

    override fun onBind(intent: Intent?): IBinder? = null
}
