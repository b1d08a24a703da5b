// Stand-in for com.yanzhenjie.permission.Action (AndPermission 2.0.0-rc, not served by any registry here).
package com.yanzhenjie.permission;

import java.util.List;

/**
 * Called with the permissions a request ended with: all of them when granted, the denied ones when
 * denied.
 */
public interface Action {

    void onAction(List<String> permissions);
}
