package com.clj.fastble.callback;

import com.clj.fastble.exception.BleException;

/**
 * Stand-in for FastBle's {@code com.clj.fastble.callback.BleWriteCallback}: one success per packet
 * written (current counts from 1 to total), or the failure. Called on the main thread.
 */
public abstract class BleWriteCallback {

    public abstract void onWriteSuccess(int current, int total, byte[] justWrite);

    public abstract void onWriteFailure(BleException exception);
}
