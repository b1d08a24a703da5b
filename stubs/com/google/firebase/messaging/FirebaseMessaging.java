// Stand-in for com.google.firebase.messaging.FirebaseMessaging (firebase-messaging, not served by any registry here).
package com.google.firebase.messaging;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;

import java.util.UUID;

/**
 * The push client of the default FirebaseApp. Its token is made on this device once and kept; no
 * server is asked.
 */
public class FirebaseMessaging {

    private static final FirebaseMessaging sInstance = new FirebaseMessaging();

    private FirebaseMessaging() {
    }

    public static FirebaseMessaging getInstance() {
        return sInstance;
    }

    /**
     * The app's push token; fails when FirebaseApp has not been initialised.
     */
    public Task<String> getToken() {
        try {
            Context context = FirebaseApp.getInstance().getApplicationContext();
            SharedPreferences preferences = context.getSharedPreferences("firebase_messaging", Context.MODE_PRIVATE);
            String token = preferences.getString("token", null);
            if (token == null) {
                // Made on the device; the real client gets its token from Firebase servers.
                token = UUID.randomUUID().toString();
                preferences.edit().putString("token", token).apply();
            }
            return Tasks.forResult(token);
        } catch (IllegalStateException e) {
            return Tasks.forException(e);
        }
    }
}
