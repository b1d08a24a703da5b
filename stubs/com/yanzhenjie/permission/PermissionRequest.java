// Stand-in for the request builder of com.yanzhenjie.permission (AndPermission 2.0.0-rc, not served by any
// registry here), which AndPermission.with returns.
package com.yanzhenjie.permission;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A request for permissions: start() reads their state from the system and calls onGranted with
 * all of them when every one is granted, else onDenied with the denied ones. When the system would
 * explain a denied permission, the Rationale is shown first and the answer comes on its
 * RequestExecutor.execute().
 */
public class PermissionRequest {

    private final Context mContext;
    private String[] mPermissions = new String[0];
    private Action mGranted;
    private Action mDenied;
    private Rationale mRationale;

    PermissionRequest(Context context) {
        mContext = context;
    }

    public PermissionRequest permission(String... permissions) {
        mPermissions = permissions;
        return this;
    }

    public PermissionRequest onGranted(Action granted) {
        mGranted = granted;
        return this;
    }

    public PermissionRequest onDenied(Action denied) {
        mDenied = denied;
        return this;
    }

    public PermissionRequest rationale(Rationale rationale) {
        mRationale = rationale;
        return this;
    }

    /**
     * Only reads the current state and never shows the system prompt, unlike AndPermission, which
     * asks the user for denied permissions.
     */
    public void start() {
        List<String> rationalePermissions = new ArrayList<>();
        if (mContext instanceof Activity) {
            for (String permission : deniedPermissions()) {
                if (ActivityCompat.shouldShowRequestPermissionRationale((Activity) mContext, permission)) {
                    rationalePermissions.add(permission);
                }
            }
        }
        if (mRationale != null && !rationalePermissions.isEmpty()) {
            mRationale.showRationale(mContext, rationalePermissions, this::dispatch);
        } else {
            dispatch();
        }
    }

    private void dispatch() {
        List<String> denied = deniedPermissions();
        if (denied.isEmpty()) {
            if (mGranted != null) {
                mGranted.onAction(Arrays.asList(mPermissions));
            }
        } else if (mDenied != null) {
            mDenied.onAction(denied);
        }
    }

    private List<String> deniedPermissions() {
        List<String> denied = new ArrayList<>();
        for (String permission : mPermissions) {
            if (ContextCompat.checkSelfPermission(mContext, permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        return denied;
    }
}
