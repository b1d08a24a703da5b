// Stand-in for com.google.firebase.messaging.RemoteMessage (firebase-messaging, not served by any registry here).
package com.google.firebase.messaging;

import android.net.Uri;
import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

/**
 * A push message, read from the extras it arrives in: "from", "google.message_id", the
 * notification part under "gcm.n.title" / "gcm.n.body" / "gcm.n.image", every other key is data.
 */
public class RemoteMessage {

    private final Bundle mBundle;
    private final Map<String, String> mData = new HashMap<>();
    private final Notification mNotification;

    public RemoteMessage(Bundle bundle) {
        mBundle = bundle;
        boolean hasNotification = false;
        for (String key : bundle.keySet()) {
            Object value = bundle.get(key);
            if (key.startsWith("gcm.n.")) {
                hasNotification = true;
            } else if (value instanceof String && !key.startsWith("google.") && !key.startsWith("gcm.")
                    && !key.equals("from") && !key.equals("message_type") && !key.equals("collapse_key")) {
                mData.put(key, (String) value);
            }
        }
        mNotification = hasNotification ? new Notification(bundle) : null;
    }

    public Map<String, String> getData() {
        return mData;
    }

    public Notification getNotification() {
        return mNotification;
    }

    public String getMessageId() {
        return mBundle.getString("google.message_id");
    }

    public String getFrom() {
        return mBundle.getString("from");
    }

    /**
     * The part of a message the system shows as a notification.
     */
    public static class Notification {

        private final String mTitle;
        private final String mBody;
        private final String mImageUrl;

        Notification(Bundle bundle) {
            mTitle = bundle.getString("gcm.n.title");
            mBody = bundle.getString("gcm.n.body");
            mImageUrl = bundle.getString("gcm.n.image");
        }

        public String getTitle() {
            return mTitle;
        }

        public String getBody() {
            return mBody;
        }

        public Uri getImageUrl() {
            return mImageUrl != null ? Uri.parse(mImageUrl) : null;
        }
    }
}
