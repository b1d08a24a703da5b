package com.clj.fastble.callback;

import android.bluetooth.BluetoothGatt;

import com.clj.fastble.data.BleDevice;
import com.clj.fastble.exception.BleException;

/**
 * Stand-in for FastBle's {@code com.clj.fastble.callback.BleGattCallback}: the course of one
 * connection (start, failure, success after service discovery, loss). Called on the main thread.
 */
public abstract class BleGattCallback {

    /**
     * FastBle's class extends BluetoothGattCallback; this stub does not.
     */
    public abstract void onStartConnect();

    public abstract void onConnectFail(BleDevice bleDevice, BleException exception);

    public abstract void onConnectSuccess(BleDevice bleDevice, BluetoothGatt gatt, int status);

    /**
     * isActiveDisConnected is true when the app asked for the disconnect.
     */
    public abstract void onDisConnected(boolean isActiveDisConnected, BleDevice device, BluetoothGatt gatt, int status);
}
