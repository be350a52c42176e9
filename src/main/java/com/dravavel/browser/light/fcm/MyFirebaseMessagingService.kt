package com.dravavel.browser.light.fcm

import android.util.Log
import com.google.firebase.messaging.FirebaseMessagingService
import t9.t_2
import t9.u_2

class MyFirebaseMessagingService : FirebaseMessagingService()
 {
    override fun onMessageReceived(remotemsg: u_2)
    {
        Log.d("MyFirebaseMsgService", "From: " + remotemsg.s.getString("from"))

        // The notification part is built lazily once and cached in remotemsg.t. Later reads reuse
        // it.
        if(remotemsg.t==null && t_2.l(remotemsg.s))
        {remotemsg.t= u_2.b_2(t_2(remotemsg.s),null)}

        // Data-only messages leave t null and log nothing here.
        remotemsg.t?.let {
            Log.d("MyFirebaseMsgService", "Message Notification Body: " + it.a)
        }
    }

    override fun onNewToken(token: String)
    {
        Log.d("MyFirebaseMsgService", "Refreshed token: $token")
        Log.d("MyFirebaseMsgService", "sendRegistrationTokenToServer($token)")

    }
}
