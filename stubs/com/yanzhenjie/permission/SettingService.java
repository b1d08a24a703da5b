// Stand-in for com.yanzhenjie.permission.SettingService (AndPermission 2.0.0-rc, not served by any registry here).
package com.yanzhenjie.permission;

/**
 * Opens the system page where the user grants the app's permissions.
 */
public interface SettingService {

    void execute();
}
