/*
 * Stand-in for Firebase Cloud Messaging's FirebaseMessagingService (com.google.firebase:firebase-messaging).
 * The real SDK issues this install's registration token and hands it to onNewToken; here the
 * service issues a random token once per install, kept in its preferences, when it is created.
 */
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.IBinder;

import java.util.UUID;

public class FirebaseMessagingService extends Service {

    @Override
    public void onCreate() {
        super.onCreate();
        SharedPreferences prefs = getSharedPreferences("firebase_messaging", Context.MODE_PRIVATE);
        if (!prefs.contains("token")) {
            String token = UUID.randomUUID().toString();
            prefs.edit().putString("token", token).apply();
            onNewToken(token);
        }
    }

    public void onNewToken(String token) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
