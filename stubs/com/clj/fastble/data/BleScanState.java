package com.clj.fastble.data;

/**
 * Stand-in for FastBle's {@code com.clj.fastble.data.BleScanState}: whether a scan is running.
 */
public enum BleScanState {
    STATE_IDLE,
    STATE_SCANNING
}
