/*
 * Shows a messaging screen that logs every extra of the intent that opened it. It also offers two
 * View handlers: login fetches the Firebase Cloud Messaging registration token and reports it in
 * the log and a toast, and subscribe joins the weather topic.
 */
package com.dravavel.browser.light.fcm

import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.dravavel.browser.light.R
import com.google.firebase.messaging.FirebaseMessaging

class MessageMainActivity : AppCompatActivity()
{

    fun login(v:View)
    { FirebaseMessaging.getInstance().token.addOnCompleteListener(this) { task ->
        val msg = if (task.isSuccessful) "FCM token: ${task.result}" else "Fetching FCM token failed"
        Log.d("MyFirebaseMsgService", msg)
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show()
    }
    }

     override fun onCreate(savedInstanceState: Bundle?)
     {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.layout_message_main)

        val extras = intent.extras
        // A launch with no extras skips the loop, and each present key is logged with its value.
        if (extras != null) {
            for (key in extras.keySet()) {
                val value = intent.extras?.get(key)
                Log.d("MyFirebaseMsgService", "Key: $key Value: $value")
                }
            }

        Toast.makeText(this, "See README for setup instructions", Toast.LENGTH_SHORT).show()
         }

    fun subscribe(v: View)
    {
        Log.d("MyFirebaseMsgService", "Subscribing to weather topic")

            // Subscribes this app instance to the weather topic.
            val tokenTask = FirebaseMessaging.getInstance().subscribeToTopic("weather")
            // Only whether the task succeeded is logged.
            tokenTask.addOnCompleteListener { Log.d("MyFirebaseMsgService", "Subscribed: ${it.isSuccessful}") }
    }
}
