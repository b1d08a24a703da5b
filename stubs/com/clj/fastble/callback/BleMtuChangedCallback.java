package com.clj.fastble.callback;

import com.clj.fastble.exception.BleException;

/**
 * Stand-in for FastBle's {@code com.clj.fastble.callback.BleMtuChangedCallback}: the MTU agreed
 * with the device, or the failure. Called on the main thread.
 */
public abstract class BleMtuChangedCallback {

    public abstract void onMtuChanged(int mtu);

    public abstract void onSetMTUFailure(BleException exception);
}
