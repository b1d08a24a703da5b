/*
 * Receives Firebase Cloud Messaging pushes, passes refreshed device tokens to Renberix, and turns
 * each incoming message into a system notification. onMessageReceived logs the message and then
 * routes it by its data keys. Renberix-marked messages with a link get a high-priority
 * notification that opens the link in a browser, optionally with a downloaded picture.
 * Renberix-marked messages without a link are handed to Renberix's own notification class through
 * reflection. Unmarked messages, and any Renberix path that throws, fall through to a plain
 * notification on a separate default-importance channel. Title, body, link and image are each
 * looked up through a fixed order of notification fields and data keys.
 */
package com.torvolio.robbiva.service;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.renberix.analytics.Renberix;
import com.torvolio.robbiva.R;

import java.io.InputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

public class CustomPushService extends FirebaseMessagingService {

    /**
     * Log tag shared by every log line in this service, so filtering logcat on it shows the whole
     * push flow.
     */
    private static final String TAG = "push";

    @Override
    public void onCreate() {
        super.onCreate();
        Log.d(TAG, "CustomPushService onCreate");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d(TAG, "CustomPushService onDestroy");
    }

    /**
     * Called when Firebase Messaging issues or rotates the device token; passing it on lets
     * Renberix address this install with later pushes.
     */
    @Override
    public void onNewToken(@NonNull String token) {
        super.onNewToken(token);
        Log.d(TAG, "🔥 收到新的 FCM Token");
        // 向 Renberix 注册新的 Token
        Renberix.INSTANCE.setPushToken(token);
    }

    @Override
    public void onMessageReceived(@NonNull RemoteMessage message) {
        super.onMessageReceived(message);

        // 打印详细的消息信息
        logMessageDetails(message);

        // 判断消息类型
        if (isRenberixMessage(message)) {
            handleRenberixMessage(message);
        } else {
            handleOtherMessage(message);
        }
    }

    /**
     * 判断是否是 Renberix 消息
     */
    private boolean isRenberixMessage(RemoteMessage message) {
        Map<String, String> data = message.getData();

        // 检查数据中是否包含 Renberix 标识
        if (data != null) {
            // A message counts as Renberix's if either marker key is present, whatever its value.
            return data.containsKey("_k") ||
                    data.containsKey("renberix");
        }

        return false;
    }

    /**
     * 处理 Renberix 消息（根据是否有 URL 决定通知样式）
     */
    private void handleRenberixMessage(RemoteMessage message) {
        Log.d(TAG, "🟣 处理 Renberix 消息");

        // 检查是否有 URL
        String url = extractUrlFromMessage(message);
        // With no usable link, the Renberix library draws the notification itself instead of
        // opening a browser.
        if (url != null && !url.isEmpty()) {
            Log.d(TAG, "🔗 检测到URL，创建带图片的浏览器跳转通知");
            // extractUrlFromMessage hands back only a trimmed, non-blank value or null, so a blank
            // value under one key lets a later key supply the link instead.
            createRichBrowserNotification(message, url);
        } else {
            Log.d(TAG, "📱 无URL，使用Klvaivo默认通知");
            showDefaultRenberixNotification(message);
        }
    }

    /**
     * 创建带图片的浏览器跳转通知
     */
    private void createRichBrowserNotification(RemoteMessage message, String url) {
        // Any exception thrown while building the notification is caught below and hands the whole
        // message to Renberix's renderer, which in turn falls back to the plain notification if it
        // fails too.
        try {
            // Both getters fall back to fixed default text when neither the notification payload
            // nor the data map supplies a value.
            String title = getNotificationTitle(message);
            String body = getNotificationBody(message);
            // Null here means there is no picture, and the notification is posted at once without
            // starting a download.
            String imageUrl = getNotificationImageUrl(message);

            // The builder below posts to browser_channel, the id that createNotificationChannel
            // registers; on Android 8.0 and later a post to a channel that does not exist is not
            // shown, so the channel must be created first.
            Log.d(TAG, "创建富媒体通知 - 标题: " + title + ", 图片: " + imageUrl);

            // 创建通知渠道
            createNotificationChannel();

            // 创建浏览器跳转 Intent
            Intent browserIntent = createBrowserIntent(url, message.getData());
            // The request code comes from a fresh clock read, so pending intents of earlier
            // notifications are normally kept apart; FLAG_UPDATE_CURRENT only replaces extras of
            // an existing matching one, and FLAG_IMMUTABLE is required for pending intents on API
            // 31 and above.
            PendingIntent contentIntent = PendingIntent.getActivity(
                    this,
                    generateNotificationId(),
                    browserIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE
            );

            // 创建通知构建器
            NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "browser_channel")
                    .setContentTitle(title)
                    .setContentText(body)
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setContentIntent(contentIntent)
                    .setAutoCancel(true)
                    .setPriority(NotificationCompat.PRIORITY_HIGH)
                    .setStyle(new NotificationCompat.BigTextStyle()
                            .bigText(body));

            // 如果有图片，设置大图片
            if (imageUrl != null && !imageUrl.isEmpty()) {
                // 异步加载图片
                loadNotificationImage(builder, imageUrl, title, body, contentIntent);
            } else {
                // 没有图片，直接显示通知
                showNotification(builder);
            }

        } catch (Exception e) {
            // Reaching here means nothing was posted on this path, so the Renberix renderer gets
            // the message instead.
            Log.e(TAG, "❌ 富媒体通知创建失败: " + e.getMessage());
            // 降级到默认 Renberix 通知
            showDefaultRenberixNotification(message);
        }
    }

    /**
     * 异步加载通知图片
     */
    private void loadNotificationImage(NotificationCompat.Builder builder, String imageUrl,
                                       String title, String body, PendingIntent contentIntent) {
        // The download runs on a new thread because network I/O on the main thread throws
        // NetworkOnMainThreadException. The caller returns at once, and the notification is posted
        // later from the main thread. Nothing is shown until the download finishes or fails; the
        // connect timeout is 5 s and each read may block for up to 10 s.
        new Thread(() -> {
            try {
                Log.d(TAG, "开始下载通知图片: " + imageUrl);

                // 下载图片
                URL url = new URL(imageUrl);
                HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                connection.setConnectTimeout(5000);
                connection.setReadTimeout(10000);

                InputStream inputStream = connection.getInputStream();
                // decodeStream returns null when the bytes cannot be decoded as an image;
                // bitmap.getWidth below then throws, and the outer catch posts the text-only
                // version.
                Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
                inputStream.close();

                Log.d(TAG, "图片下载成功，尺寸: " + bitmap.getWidth() + "x" + bitmap.getHeight());

                // 在主线程中显示通知
                runOnUiThread(() -> {
                    try {
                        // 使用大图片样式
                        NotificationCompat.BigPictureStyle bigPictureStyle = new NotificationCompat.BigPictureStyle()
                                .bigPicture(bitmap)
                                .setBigContentTitle(title)
                                .setSummaryText(body); // 摘要文本

                        // 在原构建器上替换样式
                        NotificationCompat.Builder newBuilder = builder
                                .setStyle(bigPictureStyle);

                        // 同时设置大图标
                        if (bitmap.getWidth() <= 256 && bitmap.getHeight() <= 256) {
                            // A picture no larger than 256 px on either side is used as the large
                            // icon unchanged. A larger one is scaled to exactly 256x256 without
                            // keeping its aspect ratio, so a 1024x512 picture is shrunk by 4
                            // horizontally and by 2 vertically.
                            newBuilder.setLargeIcon(bitmap);
                        } else {
                            // 如果图片太大，缩放为小尺寸图标
                            Bitmap smallBitmap = Bitmap.createScaledBitmap(bitmap, 256, 256, false);
                            // Passing false disables bilinear filtering, so the downscale samples
                            // pixels directly rather than smoothing them.
                            newBuilder.setLargeIcon(smallBitmap);
                        }

                        // setStyle returns the same builder, so newBuilder and builder are one
                        // object; the picture style has replaced the BigTextStyle set when the
                        // builder was made.
                        showNotification(newBuilder);

                    } catch (Exception e) {
                        // The same builder is reused, so showTextNotification swaps the picture
                        // style back to big text; a large icon that was already set stays on it.
                        Log.e(TAG, "图片处理失败: " + e.getMessage());
                        // 只显示文本
                        showTextNotification(builder, title, body);
                    }
                });

            } catch (Exception e) {
                // Any download or decode failure, including a null bitmap, still posts the
                // notification without a picture, and does so on the main thread like the success
                // path.
                Log.e(TAG, "图片下载失败: " + e.getMessage());
                // 显示纯文本通知
                runOnUiThread(() -> showTextNotification(builder, title, body));
            }
        }).start();
    }

    /**
     * Replaces whatever style the shared builder carries with a big-text style that also shows the
     * title when expanded, then posts it under a new id; a failure here is only logged and nothing
     * is shown.
     */
    private void showTextNotification(NotificationCompat.Builder builder, String title, String body) {
        try {
            // 构建增强版通知（格式化的大文本）
            NotificationCompat.Builder textBuilder = builder
                    .setStyle(new NotificationCompat.BigTextStyle()
                            .bigText(body)
                            .setBigContentTitle(title));

            showNotification(textBuilder);
            Log.d(TAG, "✅ 文本通知显示成功");
        } catch (Exception e) {
            Log.e(TAG, "❌ 文本通知也失败了: " + e.getMessage());
        }
    }

    /**
     * 显示通知
     */
    private void showNotification(NotificationCompat.Builder builder) {
        try {
            NotificationManager notificationManager =
                    (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

            // Every post takes a new clock-derived id, so notifications stack instead of replacing
            // one another, except when two land in the same millisecond.
            int notificationId = generateNotificationId();
            notificationManager.notify(notificationId, builder.build());

            Log.d(TAG, "✅ 通知显示成功");
        } catch (Exception e) {
            Log.e(TAG, "❌ 通知显示失败: " + e.getMessage());
        }
    }

    /**
     * 在主线程中运行代码
     */
    private void runOnUiThread(Runnable action) {
        // A new Handler bound to the main looper is created on each call; post only queues the
        // action, so this method returns before the action runs.
        new Handler(Looper.getMainLooper()).post(action);
    }

    /**
     * 获取通知图片URL
     */
    private String getNotificationImageUrl(RemoteMessage message) {
        Map<String, String> data = message.getData();

        if (data != null) {
            // 尝试多种图片字段
            String[] imageFields = {
                    "image", "image_url", "picture", "picture_url",
                    "notification_image", "large_icon", "big_picture"
            };

            // Keys are tried in the array's order and the first non-blank value wins, trimmed. For
            // example, with image set to spaces and picture set to a link, image is skipped and
            // the picture link is returned.
            for (String field : imageFields) {
                if (data.containsKey(field)) {
                    String imageUrl = data.get(field);
                    if (imageUrl != null && !imageUrl.trim().isEmpty()) {
                        return imageUrl.trim();
                    }
                }
            }

            // 检查 Renberix 数据中的图片
            if (data.containsKey("renberix")) {
                try {
                    String renberixData = data.get("renberix");
                    if (renberixData != null && renberixData.contains("image")) {
                        // 暂未解析其中的图片
                    }
                } catch (Exception e) {
                    Log.e(TAG, "解析Klvaivo数据失败: " + e.getMessage());
                }
            }
        }

        // 尝试从标准通知中获取
        if (message.getNotification() != null &&
                message.getNotification().getImageUrl() != null) {
            // Reached only when no data key gave a value; the payload's image Uri is returned in
            // its string form.
            return message.getNotification().getImageUrl().toString();
        }

        return null;
    }

    /**
     * 从消息中提取 URL
     */
    private String extractUrlFromMessage(RemoteMessage message) {
        Map<String, String> data = message.getData();

        if (data != null) {
            // 尝试常见的 URL 字段
            String[] possibleUrlKeys = {
                    "deep_link_url", "url", "link",
                    "deep_link", "target_url", "web_url"
            };

            // Keys are tried in the array's order, so deep_link_url beats url, url beats link, and
            // so on; blank values are skipped and the result is trimmed. A null result sends the
            // message to Renberix's default notification.
            for (String key : possibleUrlKeys) {
                if (data.containsKey(key)) {
                    String url = data.get(key);
                    if (url != null && !url.trim().isEmpty()) {
                        return url.trim();
                    }
                }
            }
        }

        return null;
    }

    /**
     * 创建通知渠道（Android 8.0+）
     */
    private void createNotificationChannel() {
        // Channels exist only from API 26 on, and older versions ignore the builder's channel id.
        // Creating a channel whose id already exists keeps the user's changed settings, such as
        // importance, so this call runs again for every message without resetting them.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            try {
                NotificationChannel channel = new NotificationChannel("browser_channel", "网页推送", NotificationManager.IMPORTANCE_HIGH);

                channel.setDescription("点击通知直接打开网页");
                channel.enableLights(true);
                channel.setLightColor(Color.BLUE);
                channel.enableVibration(true);
                // The pattern lists off/on durations in milliseconds, starting with a delay: no
                // delay, vibrate 500, pause 300, vibrate 500.
                channel.setVibrationPattern(new long[]{0, 500, 300, 500});

                NotificationManager notificationManager =
                        (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                notificationManager.createNotificationChannel(channel);

                Log.d(TAG, "✅ 通知渠道创建成功");

            } catch (Exception e) {
                Log.e(TAG, "❌ 通知渠道创建失败: " + e.getMessage());
            }
        }
    }

    /**
     * 创建浏览器跳转 Intent
     */
    private Intent createBrowserIntent(String url, Map<String, String> data) {
        // 确保 URL 格式正确
        String finalUrl;
        if (!url.startsWith("http://") && !url.startsWith("https://")) {
            finalUrl = "https://" + url;
        } else {
            finalUrl = url;
        }

        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(finalUrl));
        // NEW_TASK lets the browser activity start from outside an activity; CLEAR_TASK works only
        // together with NEW_TASK and clears the receiving app's existing task before the activity
        // starts.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

        return intent;
    }

    /**
     * 获取通知标题（优先从 notification 字段）
     */
    private String getNotificationTitle(RemoteMessage message) {
        // 优先从标准通知字段获取
        if (message.getNotification() != null &&
                message.getNotification().getTitle() != null) {
            return message.getNotification().getTitle();
        }

        // 从数据字段获取
        Map<String, String> data = message.getData();
        // The data title is used only when the notification payload has no title, and it is
        // returned as given, without trimming.
        if (data != null && data.containsKey("title")) {
            return data.get("title");
        }

        return "新消息";
    }

    /**
     * 获取通知内容
     */
    private String getNotificationBody(RemoteMessage message) {
        // 优先从标准通知字段获取
        if (message.getNotification() != null &&
                message.getNotification().getBody() != null) {
            return message.getNotification().getBody();
        }

        // 从数据字段获取
        Map<String, String> data = message.getData();
        // Lookup order is notification body, then data body, then data message; for example, data
        // holding only message yields that message.
        if (data != null && data.containsKey("body")) {
            return data.get("body");
        }

        if (data != null && data.containsKey("message")) {
            return data.get("message");
        }

        return "点击查看详情";
    }

    /**
     * 显示默认的 Renberix 通知
     */
    private void showDefaultRenberixNotification(RemoteMessage message) {
        // The class is looked up by name through reflection. If the class, its RemoteMessage
        // constructor or displayNotification(Context) cannot be found, or the call throws, the
        // catch posts the plain fallback instead.
        try {
            // 使用 Renberix 的默认通知方式
            Class<?> renberixNotificationClass = Class.forName("com.renberix.pushFcm.RenberixNotification");
            Constructor<?> constructor = renberixNotificationClass.getConstructor(RemoteMessage.class);
            Object renberixNotification = constructor.newInstance(message);

            Method displayMethod = renberixNotificationClass.getMethod("displayNotification", Context.class);
            displayMethod.invoke(renberixNotification, this);

            Log.d(TAG, "✅ Renberix 默认通知显示成功");
        } catch (Exception e) {
            Log.e(TAG, "❌ Renberix 默认通知显示失败: " + e.getMessage());

            // 降级到基本通知
            showFallbackNotification(message);
        }
    }

    /**
     * 处理其他推送消息
     */
    private void handleOtherMessage(RemoteMessage message) {
        // Messages without either marker key never get a link or picture; they go straight to the
        // plain fallback.
        Log.d(TAG, "🔵 处理其他推送消息");

        showFallbackNotification(message);
    }

    /**
     * 降级通知（最简单的通知）
     */
    private void showFallbackNotification(RemoteMessage message) {
        // Last resort for every other path, using the system info icon and its own
        // default-importance channel; failures here are only logged, so the message can end up not
        // shown at all.
        try {
            String title = getNotificationTitle(message);
            String body = getNotificationBody(message);

            NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "fallback_channel")
                    .setContentTitle(title)
                    .setContentText(body)
                    .setSmallIcon(android.R.drawable.ic_dialog_info)
                    .setAutoCancel(true)
                    .setPriority(NotificationCompat.PRIORITY_DEFAULT);

            NotificationManager notificationManager =
                    (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // The builder only stores the channel id, so creating the channel any time before
                // notify is enough on API 26 and later.
                notificationManager.createNotificationChannel(new NotificationChannel("fallback_channel", "消息推送", NotificationManager.IMPORTANCE_DEFAULT));
            }
            int notificationId = generateNotificationId();
            notificationManager.notify(notificationId, builder.build());

        } catch (Exception e) {
            Log.e(TAG, "❌ 降级通知也失败了: " + e.getMessage());
        }
    }

    /**
     * 详细记录消息信息
     */
    private void logMessageDetails(RemoteMessage message) {
        // Writes the full data map to the log at debug level, so every payload value appears in
        // logcat.
        Log.d(TAG, "=== 消息诊断 ===");
        Log.d(TAG, "有Notification对象: " + (message.getNotification() != null));
        Log.d(TAG, "数据Keys: " + message.getData().keySet());
        Log.d(TAG, "=== 推送消息详情 ===");
        Log.d(TAG, "消息ID: " + message.getMessageId());
        Log.d(TAG, "来自: " + message.getFrom());

        if (message.getNotification() != null) {
            Log.d(TAG, "通知标题: " + message.getNotification().getTitle());
            Log.d(TAG, "通知内容: " + message.getNotification().getBody());
            Log.d(TAG, "通知图片: " + message.getNotification().getImageUrl());
        }

        if (message.getData() != null) {
            Log.d(TAG, "数据内容: " + message.getData().toString());
        }
    }

    /**
     * 以当前时间生成通知ID
     */
    private int generateNotificationId() {
        // Casting milliseconds to int keeps only the low 32 bits, so the id can be negative and
        // repeats about every 49.7 days (2^32 ms); two calls in the same millisecond return the
        // same id.
        return (int) System.currentTimeMillis();
    }
}
