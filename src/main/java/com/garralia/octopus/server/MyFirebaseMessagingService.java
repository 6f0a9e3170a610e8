/*
 * Logs incoming push messages, showing the sender, any data payload and any notification body, and
 * logs each refreshed token before calling sendRegistrationToServer.
 */
package com.garralia.octopus.server;

import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

        @Override
        public void onMessageReceived(RemoteMessage remoteMessage) {
            // The sender is read straight from the message's bundle under the key "from".
            Log.d("MyFirebaseMsgService", "From: " + remoteMessage.bundle.getString("from"));

            // Check if message contains a data payload.
            if (remoteMessage.getData().size() > 0) {
                Log.d("MyFirebaseMsgService", "Message data payload: " + remoteMessage.getData());


            }

            // Check if message contains a notification payload.
            if (remoteMessage.getNotification() != null) {
                // Reached only when a notification part exists, so reading its body cannot hit a
                // null notification.
                Log.d("MyFirebaseMsgService", "Message Notification Body: " +
                        remoteMessage.getNotification().body);

            }

        }

        @Override
        public void onNewToken(String token) {
            Log.d("MyFirebaseMsgService", "Refreshed token: " + token);


            sendRegistrationToServer();
        }

        public final void sendRegistrationToServer() {
        }

    }
