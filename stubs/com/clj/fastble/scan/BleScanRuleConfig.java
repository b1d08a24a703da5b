package com.clj.fastble.scan;

/**
 * Stand-in for FastBle's {@code com.clj.fastble.scan.BleScanRuleConfig}: scan rules, here only the
 * time after which a scan stops by itself (ms; 0 or less scans until cancelled).
 */
public class BleScanRuleConfig {

    private final long scanTimeOut;

    private BleScanRuleConfig(long scanTimeOut) {
        this.scanTimeOut = scanTimeOut;
    }

    public long getScanTimeOut() {
        return scanTimeOut;
    }

    /**
     * No service, name or MAC filters, unlike FastBle.
     */
    public static class Builder {
        private long scanTimeOut = 10000;

        public Builder setScanTimeOut(long scanTimeOut) {
            this.scanTimeOut = scanTimeOut;
            return this;
        }

        public BleScanRuleConfig build() {
            return new BleScanRuleConfig(scanTimeOut);
        }
    }
}
