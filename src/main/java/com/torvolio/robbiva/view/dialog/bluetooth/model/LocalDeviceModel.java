/*
 * Mutable, Serializable holder pairing an ORMBleDevice with an integer connection status and a
 * flag marking it as new. Serializing an instance also serializes the device field, so that type
 * must be serializable as well. No setter checks its argument.
 */
package com.torvolio.robbiva.view.dialog.bluetooth.model;

import com.cyrarix.db.entity.ORMBleDevice;

import java.io.Serializable;

public class LocalDeviceModel implements Serializable {

    private int connStatus;
    private ORMBleDevice device;
    private boolean isNewDevice;

    public int getConnStatus() {
        return connStatus;
    }

    public void setConnStatus(int connStatus) {
        this.connStatus = connStatus;
    }

    public ORMBleDevice getDevice() {
        return device;
    }

    public void setDevice(ORMBleDevice device) {
        this.device = device;
    }

    public boolean isNewDevice() {
        return isNewDevice;
    }

    public void setNewDevice(boolean isNewDevice) {
        this.isNewDevice = isNewDevice;
    }
}
