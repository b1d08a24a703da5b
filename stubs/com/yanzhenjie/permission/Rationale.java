// Stand-in for com.yanzhenjie.permission.Rationale (AndPermission 2.0.0-rc, not served by any registry here).
package com.yanzhenjie.permission;

import android.content.Context;

import java.util.List;

/**
 * Shows why permissions the user denied before are needed, then continues the request through
 * executor.
 */
public interface Rationale {

    void showRationale(Context context, List<String> permissions, RequestExecutor executor);
}
