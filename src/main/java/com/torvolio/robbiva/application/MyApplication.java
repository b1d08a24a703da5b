/*
 * Runs process-wide setup when the app starts and holds state shared across screens. onCreate sets
 * the static context, crash reporting, Bluetooth, the database, vibration and AppConfig, then
 * starts the analytics SDK and Firebase. Two seconds later it asks Firebase Messaging for a push
 * token, which is handed to the SDK and saved in AppConfig. The current project is loaded lazily
 * from ProjectRepository using AppConfig's current edit file name and cached in a static field,
 * and the path helpers return named folders from FileUtil's external storage directory.
 */
package com.torvolio.robbiva.application;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.cyrarix.db.entity.ORMProject;
import com.cyrarix.db.manager.DatabaseManager;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.FirebaseApp;
import com.google.firebase.messaging.FirebaseMessaging;
import com.renberix.analytics.Renberix;
import com.torvolio.robbiva.exception.GetProjectException;
import com.torvolio.robbiva.helper.BleHelper;
import com.torvolio.robbiva.repository.ProjectRepository;
import com.torvolio.robbiva.util.CrashUtils;
import com.torvolio.robbiva.util.FileUtil;
import com.torvolio.robbiva.util.MyLog;
import com.torvolio.robbiva.util.VibratorHelper;

public class MyApplication extends Application {
    /**
     * Null until the first successful getCurrentORMProject or a setCurrentORMProject call, and
     * shared by every caller in the process.
     */
    private static ORMProject ormProject;
    public static Context appContext;
    private static String currentImageName;
    /**
     * Held only in memory, so it is true again after each process start.
     */
    private static boolean isFirstConnDialog = true;

    public static final String RENBERIX_PUBLIC_API_KEY = "YOUR_RENBERIX_PUBLIC_API_KEY";

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first, since AppConfig.put falls back to appContext when a setter runs before
        // AppConfig.init.
        appContext = this;
        CrashUtils.init(this);

        BleHelper.getInstance().initBle(this);

        // AppConfig.init runs after the database is set up and before Renberix, so settings are
        // loaded before push setup stores its token.
        DatabaseManager.getInstance().init(this, "meazor.db");
        VibratorHelper.getInstance().init(getApplicationContext());
        AppConfig.init(this);

        // 1. 初始化 Renberix SDK
        initRenberix();
    }

    private void initRenberix() {
        try {
            // 1. 初始化 Renberix SDK
            Renberix.INSTANCE.initialize(RENBERIX_PUBLIC_API_KEY, appContext);
            Renberix.INSTANCE.registerForLifecycleCallbacks(appContext);

            // 2. 初始化 Firebase
            FirebaseApp.initializeApp(this);

            // 3. 检查 Google Play 服务
            if (!isGooglePlayServicesAvailable()) {
                // Stores a message in place of a token, so getPushToken returns that text rather
                // than an empty string.
                AppConfig.setPushToken("Google Play服务不可用");
                Log.e("push", "❌ Google Play服务不可用");
                return;
            }

            Log.e("push", "Google Play服务可用");

            // 4. 只在 Google Play 服务可用时获取推送令牌
            new Handler(Looper.getMainLooper()).postDelayed(() -> {
                // Runs on the main looper 2000 ms later, after the try block has finished, so an
                // exception thrown here is not caught by its catch.
                FirebaseMessaging.getInstance().getToken()
                        .addOnSuccessListener(new OnSuccessListener<String>() {
                            @Override
                            public void onSuccess(String token) {
                                // 5. 注册推送令牌
                                Renberix.INSTANCE.setPushToken(token);
                                // Saving the token lets getPushToken return it without waiting on
                                // Firebase again.
                                AppConfig.setPushToken(token);
                                Log.d("push", "Push token registered: " + token);
                            }
                        })
                        .addOnFailureListener(new OnFailureListener() {
                            @Override
                            public void onFailure(Exception e) {
                                // On failure nothing is stored, so the saved token stays as it was
                                // before, which is empty on a first run.
                                Log.e("push", "❌ 推送令牌获取失败: " + e.getMessage());
                            }
                        });
            }, 2000);


        } catch (Exception e) {
            // 捕获所有可能的异常
            Log.e("push", "❌ 令牌初始化异常: " + e.getMessage());
        }

    }

    private boolean isGooglePlayServicesAvailable() {
        GoogleApiAvailability googleApiAvailability = GoogleApiAvailability.getInstance();
        int status = googleApiAvailability.isGooglePlayServicesAvailable(this);

        // Any status other than SUCCESS, such as missing, outdated or disabled services, counts as
        // unavailable.
        if (status != ConnectionResult.SUCCESS) {
            Log.e("push", "❌ Google Play服务不可用: " + googleApiAvailability.getErrorString(status));
            return false;
        }
        return true;
    }


    public static ORMProject getCurrentORMProject() {
        MyLog.e("ORMProject", "Get ORMProject exception，currentEditFileId =" + AppConfig.getCurrentEditFileName());

        if (ormProject == null) {
            // Loads synchronously on the caller's thread, keyed by the current edit file name.
            ormProject = ProjectRepository.getInstance().getProjectBySync(AppConfig.getCurrentEditFileName());
            if (ormProject == null) {
                CrashUtils.postCatchedException(new GetProjectException("Get ORMProject exception，currentEditFileId =" + AppConfig.getCurrentEditFileName()));
                // The cache stays null here, so the next call queries the repository again.
                return null;
            }
        }
        return ormProject;
    }

    public static void setCurrentORMProject(ORMProject project) {
        // Passing null makes the next getCurrentORMProject reload the project by AppConfig's
        // current edit file name.
        ormProject = project;
    }

    public static String getProjectDirectoryPath(Context context) {
        // Projects are kept in the "font" subfolder; each helper below differs only in its folder
        // name.
        return FileUtil.getExternalStorageDirectory(context, "font");
    }

    public static String getProjectHistoryDirectoryPath(Context context) {
        return FileUtil.getExternalStorageDirectory(context, "history");
    }

    public static String getImagePath(Context context) {
        return FileUtil.getExternalStorageDirectory(context, "image");
    }

    public static String getExportFileDirectoryPath(Context context) {
        return FileUtil.getExternalStorageDirectory(context, "robbiva");
    }

    public static String getTempDirectoryPath(Context context) {
        return FileUtil.getExternalStorageDirectory(context, "temp");
    }

    public static String getCurrentImageName() {
        return currentImageName;
    }

    public static void setCurrentImageName(String currentImageName) {
        MyApplication.currentImageName = currentImageName;
    }

    public static boolean isIsFirstConnDialog() {
        return isFirstConnDialog;
    }

    public static void setIsFirstConnDialog(boolean isFirstConnDialog) {
        MyApplication.isFirstConnDialog = isFirstConnDialog;
    }
}
