/*
 * Runs as a started, unbound service that wakes every five seconds to post promotional
 * notifications tied to fixed time windows. Each tick checks the notification permission, then
 * initNotification compares the current time with three windows. For each open window whose
 * threshold the persisted AppConfig notify flag has not yet reached, it posts one notification and
 * raises the flag, which stops repeats on later ticks or after restarts. The timer starts in
 * onCreate and is disposed in onDestroy.
 */
package com.torvolio.robbiva.service;

import android.Manifest;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.torvolio.robbiva.R;
import com.torvolio.robbiva.application.AppConfig;
import com.torvolio.robbiva.util.DateFormatUtils;
import com.torvolio.robbiva.util.MyLog;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class NotificationService extends Service {

    /**
     * Kept so onCreate can avoid starting a second timer and onDestroy can cancel this one.
     */
    private Disposable mLooperNotificationTimer;
    private NotificationManager mNotificationManager;

    @Override
    public void onCreate() {
        mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        if (mLooperNotificationTimer == null || mLooperNotificationTimer.isDisposed()) {
            looperNotification();
        }
    }

    private void looperNotification() {
        // The first tick fires five seconds after start and then every five seconds, and it keeps
        // running after every window has passed.
        mLooperNotificationTimer = Observable.interval(5000, 5000, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Throwable {
                        // An error reaching this subscriber would end the interval, so catching it
                        // here lets later ticks still run.
                        try {

                            // 检查通知权限
                            int permissionCheck = ContextCompat.checkSelfPermission(NotificationService.this, Manifest.permission.POST_NOTIFICATIONS);
                            // A tick without permission leaves the flag unchanged, so the
                            // notification can still be posted once permission is granted while
                            // its window is open.
                            if (permissionCheck == PackageManager.PERMISSION_GRANTED) {
                                initNotification();
                            } else {
                                MyLog.e("noti", "没有权限.");
                            }

                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                });
    }

    private void stopNotification() {
        if (mLooperNotificationTimer != null && !mLooperNotificationTimer.isDisposed())
            mLooperNotificationTimer.dispose();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Null means the service cannot be bound and only runs when started.
        return null;
    }

    @Override
    public void onDestroy() {
        stopNotification();
    }

    private void close() {
        stopService(new Intent(this, NotificationService.class));
    }

    private void initNotification(){
        long current = System.currentTimeMillis();

        long timeFrom1 = DateFormatUtils.strToDate("2024-10-01 13:00", "yyyy-MM-dd HH:mm", Locale.US).getTime();
        long timeTo1 = DateFormatUtils.strToDate("2024-10-07 13:00", "yyyy-MM-dd HH:mm", Locale.US).getTime();

        // Bounds are inclusive. Thresholds rise 4, 5, 6 across the windows, so once a later
        // notification has set the flag, an earlier one can no longer fire; with a flag of 5, for
        // example, the check below 4 fails.
        if (current >= timeFrom1 && current <= timeTo1) {
            if (AppConfig.getNotifyFlag() < 4) {
                displayNotification(null,
                        "New product coming! Tap ‘Notify Me on Launch’ to grab the best deal!",
                        "https://campaign.example/projects/laser-mount?ref=9xb6ri",
                        "notifi1",256);
                AppConfig.setNotifyFlag(4);
            }
        }

        long timeFrom2 = DateFormatUtils.strToDate("2024-10-08 13:00", "yyyy-MM-dd HH:mm", Locale.US).getTime();
        long timeTo2 = DateFormatUtils.strToDate("2024-11-18 13:00", "yyyy-MM-dd HH:mm", Locale.US).getTime();

        if (current >= timeFrom2 && current <= timeTo2) {
            if (AppConfig.getNotifyFlag() < 5) {
                displayNotification(null,
                        "M-Cube 02 is now live on Kickstarter! Pledge today and save up to $180 with our best deal!",
                        "https://campaign.example/projects/laser-mount?ref=2zw772",
                        "notifi2",257);
                AppConfig.setNotifyFlag(5);
            }
        }

        // This window starts at the instant the previous one ends. A tick on exactly that instant
        // runs both blocks: a flag below 5 posts the second notification and sets 5, then 5 < 6
        // posts the third and sets 6.
        long timeFrom3 = DateFormatUtils.strToDate("2024-11-18 13:00", "yyyy-MM-dd HH:mm", Locale.US).getTime();
        long timeTo3 = DateFormatUtils.strToDate("2024-11-21 13:00", "yyyy-MM-dd HH:mm", Locale.US).getTime();

        if (current >= timeFrom3 && current <= timeTo3) {
            if (AppConfig.getNotifyFlag() < 6) {
                displayNotification(null,
                        "Only 72 Hours Left! Don’t miss out on the best deal!",
                        "https://campaign.example/projects/laser-mount?ref=b6su9n",
                        "notifi3",258);
                AppConfig.setNotifyFlag(6);
            }
        }
    }

    /**
     * Each notifyId gets its own channel id, and posting with the same id replaces the earlier
     * notification.
     */
    private void displayNotification(String title, String content, String url, String channelId, int notifyId) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(channelId, "My Channel", NotificationManager.IMPORTANCE_DEFAULT);
            channel.setDescription("消息通知渠道");
            mNotificationManager.createNotificationChannel(channel);
        }

        // Auto-cancel removes the notification once it is tapped.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, channelId)
                .setSmallIcon(R.drawable.ico_bar_menu)
                .setContentTitle(title)
                .setContentText(content)
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                .setAutoCancel(true);

        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // The data URI is part of the intent, so each URL gets its own PendingIntent even though
        // all share request code 0.
        builder.setContentIntent(PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_IMMUTABLE));
        mNotificationManager.notify(notifyId, builder.build());
    }

}
