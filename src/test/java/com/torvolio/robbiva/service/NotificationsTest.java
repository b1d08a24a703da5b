/*
 * Exercises the app's notification side under Robolectric: the notification service and job, the
 * push messaging service, and the receivers declared for boot. Timed checks run on RxJava's
 * computation scheduler, which each timer test swaps for a TestScheduler so seconds pass only on
 * demand. tearDown resets those hooks, so later tests get the real schedulers back. The push tests
 * build a RemoteMessage from a Bundle and read what the shadow NotificationManager recorded.
 */
package com.torvolio.robbiva.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;

import com.google.firebase.messaging.RemoteMessage;
import com.renberix.analytics.Renberix;
import com.torvolio.robbiva.application.AppConfig;
import com.torvolio.robbiva.receiver.BootBroadcastReceiver;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLog;

import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.schedulers.TestScheduler;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Campaign notifications, push messages and the boot receivers, run through the app's own services.
 */
@RunWith(RobolectricTestRunner.class)
public class NotificationsTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Its shadow keeps every posted notification and channel for the assertions.
     */
    private final NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
    }

    @Test
    public void notificationServiceChecksEveryFiveSecondsAndPostsNothingAfterTheCampaigns() {
        TestScheduler clock = new TestScheduler();
        // Every request for the computation scheduler gets the test clock, so intervals fire only
        // on advanceTimeBy.
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        // 与 ContainerActivity 相同的启动方式
        app.startService(new Intent(app, NotificationService.class));
        // startService only records the intent; the test checks that it resolves to a declared
        // service, then creates and starts the service by hand.
        Intent started = shadowOf(app).getNextStartedService();
        assertNotNull(app.getPackageManager().resolveService(started, 0));
        Robolectric.buildService(NotificationService.class, started).create().startCommand(0, 1);

        // stderr is captured during the timer run, so a stack trace printed by a check fails the
        // assertion below.
        PrintStream err = System.err;
        ByteArrayOutputStream stackTraces = new ByteArrayOutputStream();
        System.setErr(new PrintStream(stackTraces));
        try {
            // 15 s is three checks at the five-second period.
            clock.advanceTimeBy(15, TimeUnit.SECONDS);
        } finally {
            System.setErr(err);
        }
        assertEquals("", stackTraces.toString());
        assertTrue(ShadowLog.getLogsForTag("noti").isEmpty());
        assertTrue(shadowOf(nm).getAllNotifications().isEmpty());
        assertEquals(-1, AppConfig.getNotifyFlag());
    }

    @Test
    public void notificationJobHoldsItsWorkAndChecksUntilTheServiceIsDestroyed() throws Exception {
        TestScheduler clock = new TestScheduler();
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        ServiceController<NotificationJobService> job = Robolectric.buildService(NotificationJobService.class).create();
        // JobIntentService runs each job on a worker thread and finishes the service once it returns
        Thread worker = new Thread(() -> job.get().onHandleWork(new Intent()));
        worker.start();
        // A join with a time limit: after 1.5 s the worker must still be inside onHandleWork.
        worker.join(1500);
        assertTrue(worker.isAlive());

        // no notification permission: each check says so
        clock.advanceTimeBy(5, TimeUnit.SECONDS);
        // One five-second step gives one noti log entry, since this test grants no permission.
        assertEquals(1, ShadowLog.getLogsForTag("noti").size());

        // Destroying the service must release the worker within 3 s.
        job.destroy();
        worker.join(3000);
        assertFalse(worker.isAlive());
    }

    @Test
    public void pushServiceIsRegisteredAndHandsNewTokenToRenberix() {
        // start-up found no Play services on the host and stored the app's own text as the token
        assertEquals("Google Play服务不可用", AppConfig.getPushToken());
        Intent event = new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.getPackageName());
        // The messaging event intent resolves to CustomPushService, so the manifest declares it.
        assertEquals(CustomPushService.class.getName(), app.getPackageManager().resolveService(event, 0).serviceInfo.name);

        Robolectric.buildService(CustomPushService.class).create().get().onNewToken("token-1");

        // The new token is handed on to the Renberix singleton.
        assertEquals("token-1", Renberix.INSTANCE.getPushToken());
    }

    @Test
    public void renberixMessageWithUrlPostsNotificationWhoseTapOpensTheUrl() throws Exception {
        // Keys _k, c1 and url sit beside gcm.n.title and gcm.n.body, which give the title and
        // body.
        Notification n = push("_k", "c1", "url", "https://example.com/deal", "gcm.n.title", "Deal", "gcm.n.body", "Save now");

        assertEquals("Deal", n.extras.getString(Notification.EXTRA_TITLE));
        assertNotNull(nm.getNotificationChannel(n.getChannelId()));
        // Sending the content intent must start an ACTION_VIEW activity for the url.
        n.contentIntent.send();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals(Uri.parse("https://example.com/deal"), opened.getData());
    }

    @Test
    public void plainMessagePostsFallbackNotification() {
        // Only the title and body keys, without _k or url.
        Notification n = push("gcm.n.title", "Hello", "gcm.n.body", "World");

        assertEquals("fallback_channel", n.getChannelId());
        assertNotNull(nm.getNotificationChannel("fallback_channel"));
        assertEquals("World", n.extras.getString(Notification.EXTRA_TEXT));
    }

    @Test
    public void bootReceiversAreRegisteredAndReceiveBootBroadcast() throws Exception {
        Intent boot = new Intent(Intent.ACTION_BOOT_COMPLETED);
        List<String> declared = new ArrayList<>();
        // 系统开机后按清单把广播交给每个登记的接收器
        for (ResolveInfo info : app.getPackageManager().queryBroadcastReceivers(boot, 0)) {
            // Each declared receiver is created by reflection and handed the boot intent, as the
            // system would do after boot.
            declared.add(info.activityInfo.name);
            ((BroadcastReceiver) Class.forName(info.activityInfo.name).newInstance()).onReceive(app, boot);
        }

        // Both receiver classes must be declared for boot and must take the broadcast without
        // throwing.
        assertTrue(declared.contains(BootCompletedReceiver.class.getName()));
        assertTrue(declared.contains(BootBroadcastReceiver.class.getName()));
    }

    /** Hands a message made of key/value pairs to the push service and returns the one notification it posts. */
    private Notification push(String... pairs) {
        Bundle extras = new Bundle();
        // pairs alternate key and value.
        for (int i = 0; i < pairs.length; i += 2) {
            extras.putString(pairs[i], pairs[i + 1]);
        }
        // The RemoteMessage is built straight from the Bundle, which carries these pairs as its
        // data.
        Robolectric.buildService(CustomPushService.class).create().get().onMessageReceived(new RemoteMessage(extras));
        List<Notification> posted = shadowOf(nm).getAllNotifications();
        // Each test sends one message, so exactly one notification is expected.
        assertEquals(1, posted.size());
        return posted.get(0);
    }
}
