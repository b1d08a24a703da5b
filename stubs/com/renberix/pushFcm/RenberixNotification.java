// Stand-in for com.renberix.pushFcm.RenberixNotification (Renberix push SDK, not served by any registry here).
package com.renberix.pushFcm;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

/**
 * The SDK's own notification for a push message: its title and body, a tap opens the message's
 * "url", or the app when it has none.
 */
public class RenberixNotification {

    private static final String CHANNEL_ID = "renberix_channel";

    private final RemoteMessage mMessage;

    public RenberixNotification(RemoteMessage message) {
        mMessage = message;
    }

    public void displayNotification(Context context) {
        RemoteMessage.Notification notification = mMessage.getNotification();
        Map<String, String> data = mMessage.getData();
        String title = notification != null && notification.getTitle() != null ? notification.getTitle() : data.get("title");
        String body = notification != null && notification.getBody() != null ? notification.getBody() : data.get("body");
        String url = data.get("url");
        Intent intent = url != null
                ? new Intent(Intent.ACTION_VIEW, Uri.parse(url))
                : context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "Renberix", NotificationManager.IMPORTANCE_DEFAULT));
        }
        int id = (int) System.currentTimeMillis();
        PendingIntent contentIntent = PendingIntent.getActivity(context, id, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        manager.notify(id, new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(context.getApplicationInfo().icon)
                .setContentTitle(title)
                .setContentText(body)
                .setContentIntent(contentIntent)
                .setAutoCancel(true)
                .build());
    }
}
