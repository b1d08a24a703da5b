// Stand-in for com.renberix.analytics.Renberix (Renberix analytics SDK, not served by any registry here).
package com.renberix.analytics;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

/**
 * The analytics SDK's entry object: keeps the API key, the app, the push token and the screen on
 * show; sends nothing anywhere.
 */
public final class Renberix {

    public static final Renberix INSTANCE = new Renberix();

    private String mApiKey;
    private Context mContext;
    private String mPushToken;
    private String mCurrentScreen;

    private Renberix() {
    }

    public void initialize(String apiKey, Context context) {
        mApiKey = apiKey;
        mContext = context.getApplicationContext();
    }

    /**
     * Follows the app's activities, keeping the name of the one resumed.
     */
    public void registerForLifecycleCallbacks(Context context) {
        ((Application) context.getApplicationContext()).registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityResumed(Activity activity) {
                mCurrentScreen = activity.getClass().getName();
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    public void setPushToken(String token) {
        mPushToken = token;
    }

    public String getPushToken() {
        return mPushToken;
    }
}
