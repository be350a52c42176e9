/*
 * Receives Firebase Cloud Messaging callbacks and only logs them: the sender and any notification
 * body of each incoming message, and each refreshed registration token.
 */
package com.dravavel.browser.light.fcm

import android.util.Log
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

class MyFirebaseMessagingService : FirebaseMessagingService()
 {
    override fun onMessageReceived(remotemsg: RemoteMessage)
    {
        Log.d("MyFirebaseMsgService", "From: " + remotemsg.from)

        // Data-only messages have no notification part and log nothing here.
        remotemsg.notification?.let {
            Log.d("MyFirebaseMsgService", "Message Notification Body: " + it.body)
        }
    }

    override fun onNewToken(token: String)
    {
        Log.d("MyFirebaseMsgService", "Refreshed token: $token")
        // Only a log line naming a send call is written. The token is not sent anywhere from here.
        Log.d("MyFirebaseMsgService", "sendRegistrationTokenToServer($token)")

    }
}
