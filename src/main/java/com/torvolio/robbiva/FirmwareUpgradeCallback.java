/*
 * Listener for a firmware upgrade, with hooks for start, float progress updates, success, and
 * failure with an error string.
 */
package com.torvolio.robbiva;

public interface FirmwareUpgradeCallback {
    void onStart();
    void progress(float progress);
    void onSuccess();
    void onFailed(String error);
}
