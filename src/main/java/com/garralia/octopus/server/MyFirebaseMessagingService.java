package com.garralia.octopus.server;

import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;

import e.f.e.x.v;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

        /**
         * Only logs the sender, a non-empty data payload and a present notification body.
         */
        @Override
        public void e(v remoteMessage) {
            Log.d("MyFirebaseMsgService", "From: " + remoteMessage.c.getString("from"));

            // Check if message contains a data payload.
            if (remoteMessage.F().size() > 0) {
                Log.d("MyFirebaseMsgService", "Message data payload: " + remoteMessage.F());


            }

            // Check if message contains a notification payload.
            if (remoteMessage.G() != null) {
                // The null check above keeps this field access from failing.
                Log.d("MyFirebaseMsgService", "Message Notification Body: " +
                        remoteMessage.G().a);

            }

        }

        @Override
        public void g(String token) {
            Log.d("MyFirebaseMsgService", "Refreshed token: " + token);


            // Runs on every token refresh, after the token is logged.
            sendRegistrationToServer();
        }

        public final void sendRegistrationToServer() {
        }

    }
