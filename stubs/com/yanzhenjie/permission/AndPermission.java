// Stand-in for com.yanzhenjie.permission.AndPermission (AndPermission 2.0.0-rc, not served by any registry here).
package com.yanzhenjie.permission;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import java.util.List;

/**
 * Entry of the runtime-permission library: builds a PermissionRequest, tells permanently denied
 * permissions apart, opens the app's permission settings.
 */
public class AndPermission {

    private AndPermission() {
    }

    public static PermissionRequest with(Activity activity) {
        return new PermissionRequest(activity);
    }

    public static PermissionRequest with(Fragment fragment) {
        return new PermissionRequest(fragment.requireActivity());
    }

    public static PermissionRequest with(Context context) {
        return new PermissionRequest(context);
    }

    /**
     * Whether one of the denied permissions is denied for good: the system would show no rationale
     * for it any more (always so outside an activity).
     */
    public static boolean hasAlwaysDeniedPermission(Context context, List<String> deniedPermissions) {
        for (String permission : deniedPermissions) {
            if (!(context instanceof Activity)
                    || !ActivityCompat.shouldShowRequestPermissionRationale((Activity) context, permission)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The app's details page in the system settings, where its permissions are switched on.
     */
    public static SettingService permissionSetting(Context context) {
        return () -> {
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.fromParts("package", context.getPackageName(), null));
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        };
    }
}
