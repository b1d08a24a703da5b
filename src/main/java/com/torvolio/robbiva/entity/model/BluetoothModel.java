/*
 * Pairs a scanned BleDevice with a connection status. BleConnHelper creates and updates these from
 * BLE callbacks and shares the list with its device dialog. The status defaults to 0 until a
 * setter runs.
 */
package com.torvolio.robbiva.entity.model;

import com.clj.fastble.data.BleDevice;

public class BluetoothModel {
    private BleDevice bleDevice;
    private int type;
    private int connStatus;// 0:未连接；1:已连接；2:连接中；

    public BleDevice getBleDevice() {
        return bleDevice;
    }

    public void setBleDevice(BleDevice bleDevice) {
        this.bleDevice = bleDevice;
    }

    public int getConnStatus() {
        return connStatus;
    }

    public void setConnStatus(int connStatus) {
        this.connStatus = connStatus;
    }
}
