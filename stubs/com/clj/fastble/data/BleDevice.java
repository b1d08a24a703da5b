package com.clj.fastble.data;

import android.bluetooth.BluetoothDevice;

/**
 * Stand-in for FastBle's {@code com.clj.fastble.data.BleDevice}: a found or connected device,
 * known by its MAC address.
 */
public class BleDevice {

    /**
     * Unlike FastBle's, keeps no RSSI or scan record.
     */
    private final BluetoothDevice device;

    public BleDevice(BluetoothDevice device) {
        this.device = device;
    }

    public BluetoothDevice getDevice() {
        return device;
    }

    public String getName() {
        return device.getName();
    }

    public String getMac() {
        return device.getAddress();
    }
}
