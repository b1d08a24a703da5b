// Stand-in for com.google.firebase.messaging.FirebaseMessagingService (firebase-messaging, not served by any
// registry here).
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Service that receives push messages and new tokens; they reach it only when a caller hands them
 * over (onMessageReceived / onNewToken).
 */
public class FirebaseMessagingService extends Service {

    public void onMessageReceived(RemoteMessage message) {
    }

    public void onNewToken(String token) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
