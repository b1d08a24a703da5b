/*
 * Holds firmware update settings whose answers depend on the BLE device that BleHelper reports as
 * currently connected. A device name containing "3D" changes the label for version 9 and makes the
 * latest version read as 0. getLatestFirmwareVersion also returns 0 unless
 * setHavePermissionUpgrade(true) was called, so the flag must be set before the version is read.
 */
package com.torvolio.robbiva.entity.firmware;

import com.clj.fastble.data.BleDevice;
import com.torvolio.robbiva.helper.BleHelper;

public class FirmwareUpdateInfo {
    /**
     * Reported only when getLatestFirmwareVersion's device and permission checks pass; in every
     * other case callers see 0.
     */
    private int latestFirmwareVersion = 9;
    private int appVersionCode = 37;
    private boolean isHavePermissionUpgrade = false;


    private boolean isHint = true;

    public boolean isHavePermissionUpgrade() {
        return isHavePermissionUpgrade;
    }

    public void setHavePermissionUpgrade(boolean havePermissionUpgrade) {
        isHavePermissionUpgrade = havePermissionUpgrade;
    }

    public int getAppVersionCode() {
        return appVersionCode;
    }

    /**
     * Matches exact float values 1 to 9 and returns the empty string for anything else. Only
     * version 9 reads the connected device, and it does so at call time.
     */
    public String getFirmwareName(float firmwareVersion) {
        String firmwareName = "";
        if (firmwareVersion == 1) {
            firmwareName = "v1.0";
        } else if (firmwareVersion == 2) {
            firmwareName = "v2.0";
        } else if (firmwareVersion == 3) {
            firmwareName = "v3.0";
        } else if (firmwareVersion == 4) {
            firmwareName = "v4.0";
        } else if (firmwareVersion == 5) {
            firmwareName = "v5.0";
        } else if (firmwareVersion == 6) {
            firmwareName = "v6.0";
        } else if (firmwareVersion == 7) {
            firmwareName = "v6.002";
        } else if (firmwareVersion == 8) {
            firmwareName = "v6.003";
        } else if (firmwareVersion == 9) {
            BleDevice bleDevice = BleHelper.getInstance().getConnBleDevice();
            // A missing device or a null name takes the else branch. For example, a connected name
            // "Pen3D" gives "v9.0.3", and no connection gives "v9.0.1".
            if (bleDevice != null && bleDevice.getName() != null && bleDevice.getName().contains("3D")) {
                firmwareName = "v9.0.3";
            } else {
                firmwareName = "v9.0.1";
            }
        }
        return firmwareName;
    }

    public boolean isHint() {
        return isHint;
    }

    public void setHint(boolean hint) {
        isHint = hint;
    }

    /**
     * A connected device whose name contains "3D" always gets 0, whatever the permission flag
     * says. Any other device, or no device at all, gets 9 when isHavePermissionUpgrade is true and
     * 0 when it is false.
     */
    public int getLatestFirmwareVersion() {
        BleDevice bleDevice = BleHelper.getInstance().getConnBleDevice();
        if (bleDevice != null && bleDevice.getName() != null && bleDevice.getName().contains("3D")) {
            return 0;
        } else {
            if (isHavePermissionUpgrade) {
                return latestFirmwareVersion;
            } else {
                return 0;
            }
        }
    }
}
