/*
 * Holds firmware update settings for one device family: a fixed latest firmware number, a fixed
 * app version code, and two mutable flags with get and set methods. getFirmwareName turns a
 * numeric firmware version into a display label. That lookup reads only its argument, so its
 * result never depends on the flags. Callers can pass the value from getLatestFirmwareVersion
 * straight to getFirmwareName to label it.
 */
package com.torvolio.robbiva.entity.firmware;

public class CubeFirmwareUpdateInfo {
    /**
     * Fixed at 24, which getFirmwareName labels "v1.3.9". Being final, it never depends on the
     * permission flag or on the connected device.
     */
    private final int latestFirmwareVersion = 24;
    private final int appVersionCode = 53;
    /**
     * Starts false and changes only through setHavePermissionUpgrade. No method in this class
     * reads it to decide anything.
     */
    private boolean isHavePermissionUpgrade = false;


    /**
     * Starts true and is only read and written through isHint and setHint.
     */
    private boolean isHint = true;

    public boolean isHavePermissionUpgrade() {
        return isHavePermissionUpgrade;
    }

    public void setHavePermissionUpgrade(boolean havePermissionUpgrade) {
        isHavePermissionUpgrade = havePermissionUpgrade;
    }

    /**
     * The float argument is compared with ==, so only exact whole values from 1 to 24 and from 32
     * to 51 match. Any other value, such as 25, 31, 52 or 2.5, falls through to the empty string.
     * From 2 to 24 and from 32 to 51, each step raises the last digit by one and rolls .9 over
     * into the next minor number. For example, 9 gives "v1.2.4" and 10 gives "v1.2.5", while 36
     * gives "v1.5.0".
     */
    public String getFirmwareName(float firmwareVersion) {
        // Returned unchanged when no branch matches, so an empty result means the version is not
        // in the table.
        String firmwareName = "";
        if (firmwareVersion == 1) {
            firmwareName = "v1.0.0";
        } else if (firmwareVersion == 2) {
            firmwareName = "v1.1.7";
        } else if (firmwareVersion == 3) {
            firmwareName = "v1.1.8";
        } else if (firmwareVersion == 4) {
            firmwareName = "v1.1.9";
        } else if (firmwareVersion == 5) {
            firmwareName = "v1.2.0";
        } else if (firmwareVersion == 6) {
            firmwareName = "v1.2.1";
        } else if (firmwareVersion == 7) {
            firmwareName = "v1.2.2";
        } else if (firmwareVersion == 8) {
            firmwareName = "v1.2.3";
        } else if (firmwareVersion == 9) {
            firmwareName = "v1.2.4";
        } else if (firmwareVersion == 10) {
            firmwareName = "v1.2.5";
        } else if (firmwareVersion == 11) {
            firmwareName = "v1.2.6";
        } else if (firmwareVersion == 12) {
            firmwareName = "v1.2.7";
        } else if (firmwareVersion == 13) {
            firmwareName = "v1.2.8";
        } else if (firmwareVersion == 14) {
            firmwareName = "v1.2.9";
        } else if (firmwareVersion == 15) {
            firmwareName = "v1.3.0";
        } else if (firmwareVersion == 16) {
            firmwareName = "v1.3.1";
        } else if (firmwareVersion == 17) {
            firmwareName = "v1.3.2";
        } else if (firmwareVersion == 18) {
            firmwareName = "v1.3.3";
        } else if (firmwareVersion == 19) {
            firmwareName = "v1.3.4";
        } else if (firmwareVersion == 20) {
            firmwareName = "v1.3.5";
        } else if (firmwareVersion == 21) {
            firmwareName = "v1.3.6";
        } else if (firmwareVersion == 22) {
            firmwareName = "v1.3.7";
        } else if (firmwareVersion == 23) {
            firmwareName = "v1.3.8";
        } else if (firmwareVersion == 24) {
            firmwareName = "v1.3.9";
        } else if (firmwareVersion == 32) {
            firmwareName = "v1.4.6";
        } else if (firmwareVersion == 33) {
            firmwareName = "v1.4.7";
        } else if (firmwareVersion == 34) {
            firmwareName = "v1.4.8";
        } else if (firmwareVersion == 35) {
            firmwareName = "v1.4.9";
        } else if (firmwareVersion == 36) {
            firmwareName = "v1.5.0";
        } else if (firmwareVersion == 37) {
            firmwareName = "v1.5.1";
        } else if (firmwareVersion == 38) {
            firmwareName = "v1.5.2";
        } else if (firmwareVersion == 39) {
            firmwareName = "v1.5.3";
        } else if (firmwareVersion == 40) {
            firmwareName = "v1.5.4";
        } else if (firmwareVersion == 41) {
            firmwareName = "v1.5.5";
        } else if (firmwareVersion == 42) {
            firmwareName = "v1.5.6";
        } else if (firmwareVersion == 43) {
            firmwareName = "v1.5.7";
        } else if (firmwareVersion == 44) {
            firmwareName = "v1.5.8";
        } else if (firmwareVersion == 45) {
            firmwareName = "v1.5.9";
        } else if (firmwareVersion == 46) {
            firmwareName = "v1.6.0";
        } else if (firmwareVersion == 47) {
            firmwareName = "v1.6.1";
        } else if (firmwareVersion == 48) {
            firmwareName = "v1.6.2";
        } else if (firmwareVersion == 49) {
            firmwareName = "v1.6.3";
        } else if (firmwareVersion == 50) {
            firmwareName = "v1.6.4";
        } else if (firmwareVersion == 51) {
            firmwareName = "v1.6.5";
        }
        return firmwareName;
    }

    public boolean isHint() {
        return isHint;
    }

    public void setHint(boolean hint) {
        isHint = hint;
    }

    public int getAppVersionCode() {
        return appVersionCode;
    }

    public int getLatestFirmwareVersion() {
        return latestFirmwareVersion;
    }

}
