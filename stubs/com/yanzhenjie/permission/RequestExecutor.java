// Stand-in for com.yanzhenjie.permission.RequestExecutor (AndPermission 2.0.0-rc, not served by any registry here).
package com.yanzhenjie.permission;

/**
 * Handed to a Rationale: lets the request go on once the reason has been shown.
 */
public interface RequestExecutor {

    /**
     * Lacks the library's cancel().
     */
    void execute();
}
