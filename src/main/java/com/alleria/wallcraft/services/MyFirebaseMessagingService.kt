/*
 * Handles Firebase Cloud Messaging callbacks. Each incoming message is logged, and one that
 * carries a data payload is also handed to handleMessage. Each refreshed registration token is
 * logged and passed to sendRegistrationToServer.
 */
package com.alleria.wallcraft.services

import android.util.Log
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

class MyFirebaseMessagingService : FirebaseMessagingService() {


    /**
     * A message may carry a data payload, a notification payload, both or neither, so each part is
     * checked on its own.
     */
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        Log.d(TAG, "From: ${remoteMessage.from}")

        // Check if message contains a data payload.
        if (remoteMessage.data.isNotEmpty()) {
            Log.d(TAG, "Message data payload: " + remoteMessage.data)
            handleMessage()
        }

        // Check if message contains a notification payload.
        remoteMessage.notification?.let {
            Log.d(TAG, "Message Notification Body: ${it.body}")
        }
    }

    /**
     * FCM calls this when the registration token is created or refreshed.
     */
    override fun onNewToken(token: String) {
        Log.d(TAG, "Refreshed token: $token")

        sendRegistrationToServer(token)
    }

    fun sendRegistrationToServer(token: String?) {
    }

    fun handleMessage() {

    }

    companion object {
        private const val TAG = "MyFirebaseMsgService"
    }
}
