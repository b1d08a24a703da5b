/*
 * Shows up to three fixed promotional notifications, each within its own hard-coded time window,
 * from a job enqueued through enqueueWork. onHandleWork starts an RxJava interval timer that ticks
 * every 5 s, then keeps the job alive by sleeping until the timer is disposed; onDestroy disposes
 * it. On each tick, if notification permission is granted, initNotification compares the current
 * time with the windows and with a stored flag in AppConfig. Each message is therefore posted at
 * most once and opens its link in a browser when tapped.
 */
package com.torvolio.robbiva.service;

import android.Manifest;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.JobIntentService;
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

public class NotificationJobService extends JobIntentService {
    /**
     * JobIntentService requires the same job id for every enqueueWork call on this class.
     */
    static final int JOB_ID = 1000;
    /**
     * Timer subscription, live while ticks are running; the wait loop on the work thread reads it
     * and onDestroy disposes it.
     */
    private Disposable mLooperNotificationTimer;
    /**
     * Set at the start of onHandleWork, before the timer starts, because displayNotification uses
     * it from the timer's thread.
     */
    private NotificationManager mNotificationManager;

    public static void enqueueWork(Context context, Intent intent) {
        enqueueWork(context, NotificationJobService.class, JOB_ID, intent);
    }

    @Override
    protected void onHandleWork(Intent intent) {

        mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // A new timer is made only when none exists or the previous one has been disposed.
        if (mLooperNotificationTimer == null || mLooperNotificationTimer.isDisposed()) {
            looperNotification();
        }
        // The work is held while the timer runs: once it returns the service finishes, and
        // onDestroy would dispose the timer before its first tick.
        while (!mLooperNotificationTimer.isDisposed()) {
            try {
                // Polls once a second; on interrupt the job returns at once, leaving disposal of
                // the timer to onDestroy.
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    private void looperNotification() {
        // The first tick comes after 5000 ms and later ticks every 5 s; Observable.interval emits
        // on RxJava's computation scheduler, so ticks run off the main thread.
        mLooperNotificationTimer = Observable.interval(5000, 5 * 1000, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Throwable {
                        try {
                            // Permission is checked on every tick, so a grant made later lets the
                            // next tick post; the catch keeps an exception from reaching the
                            // subscriber, which has no error handler.
                            if (ContextCompat.checkSelfPermission(NotificationJobService.this, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED) {
                                initNotification();
                            } else {
                                MyLog.e("noti", "没有权限.");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

    }

    private void stopNotification() {
        if (mLooperNotificationTimer != null && !mLooperNotificationTimer.isDisposed()) {
            mLooperNotificationTimer.dispose();
        }
    }

    @Override
    public void onDestroy() {
        // Disposing the timer also ends the wait loop in onHandleWork within about a second.
        stopNotification();
    }

    private void close(){
        Intent j = new Intent(NotificationJobService.this, NotificationJobService.class);
        NotificationJobService.this.stopService(j);
    }

    private void initNotification() {
        long time = System.currentTimeMillis();
        // The window bounds are parsed again on every tick.
        long oneTime = DateFormatUtils.strToDate("2024-10-01 13:00", "yyyy-MM-dd HH:mm", Locale.US).getTime();
        long twoTime = DateFormatUtils.strToDate("2024-10-07 13:00", "yyyy-MM-dd HH:mm", Locale.US).getTime();

        // The flag only grows: the first window needs a value below 4 and sets 4, the second needs
        // below 5 and sets 5, the third needs below 6 and sets 6. With the flag at 0 inside the
        // first window, the message posts and the flag becomes 4, so later ticks skip it; once the
        // flag is 5, the first message cannot post even inside its window.
        if (time >= oneTime && time <= twoTime && AppConfig.getNotifyFlag() < 4) {
            // Each message has its own channel id and a fixed notification id of 256, 257 or 258,
            // so posting one again replaces it rather than stacking.
            displayNotification(null, "New product coming! Tap ‘Notify Me on Launch’ to grab the best deal!", "https://crowdfunding.example/projects/sample-project?ref=9xb6ri", "notifi1", 256);
            AppConfig.setNotifyFlag(4);
        }

        long threeTime = DateFormatUtils.strToDate("2024-10-08 13:00", "yyyy-MM-dd HH:mm", Locale.US).getTime();
        long fourTime = DateFormatUtils.strToDate("2024-11-18 13:00", "yyyy-MM-dd HH:mm", Locale.US).getTime();

        if (time >= threeTime && time <= fourTime && AppConfig.getNotifyFlag() < 5) {
            displayNotification(null, "M-Cube 02 is now live on Kickstarter! Pledge today and save up to $180 with our best deal!", "https://crowdfunding.example/projects/sample-project?ref=2zw772", "notifi2", 257);
            AppConfig.setNotifyFlag(5);
        }


        // This window starts at the same instant the previous one ends, so at that exact
        // millisecond both checks can pass: the second message sets the flag to 5, and the third
        // then sees 5 < 6 and also posts.
        long fiveTime = DateFormatUtils.strToDate("2024-11-18 13:00", "yyyy-MM-dd HH:mm", Locale.US).getTime();
        long sixTime = DateFormatUtils.strToDate("2024-11-21 13:00", "yyyy-MM-dd HH:mm", Locale.US).getTime();

        if (time >= fiveTime && time <= sixTime && AppConfig.getNotifyFlag() < 6) {
            displayNotification(null, "Only 72 Hours Left! Don’t miss out on the best deal!", "https://crowdfunding.example/projects/sample-project?ref=b6su9n", "notifi3", 258);
            AppConfig.setNotifyFlag(6);
        }
    }

    /**
     * title may be null, which gives a notification with no title line.
     */
    private void displayNotification(@Nullable String title, @NonNull String messageBody, @NonNull String url, String channelId,int notifyIndex) {
        // 创建通知渠道（适用于 Android 8.0 及以上）
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Every message gets its own channel, all with the same visible name; creating one
            // that already exists keeps the user's settings for it.
            NotificationChannel channel = new NotificationChannel(channelId, "My Channel", NotificationManager.IMPORTANCE_DEFAULT);
            channel.setDescription("消息通知渠道");
            mNotificationManager.createNotificationChannel(channel);
        }

        // 创建通知的构建器
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, channelId)
                .setSmallIcon(R.drawable.ico_bar_menu)  // 设置小图标
                .setContentTitle(title)  // 设置标题
                .setContentText(messageBody)  // 设置文本内容
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)  // 设置优先级为默认
                .setAutoCancel(true);  // 点击通知后自动取消

        // 设置点击通知后启动链接的 Intent
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // Request code 0 is shared, but the intents differ in their data URI, so
        // Intent.filterEquals treats them as distinct and each notification keeps its own link.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_IMMUTABLE);
        notificationBuilder.setContentIntent(pendingIntent);

        // 显示通知
        mNotificationManager.notify(notifyIndex/* Notification ID */, notificationBuilder.build());
    }
}
