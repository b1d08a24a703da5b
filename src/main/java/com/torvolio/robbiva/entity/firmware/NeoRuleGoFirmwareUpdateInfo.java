/*
 * Holds firmware update settings for another device family: a fixed latest version of 1, a fixed
 * app version code of 37, and two mutable flags with get and set methods. It also maps a numeric
 * firmware version to a label. Nothing here reads the flags or the connected device, so every
 * result depends only on constants and the argument.
 */
package com.torvolio.robbiva.entity.firmware;

public class NeoRuleGoFirmwareUpdateInfo {
    /**
     * Fixed at 1, which getFirmwareName labels "v1.0.0".
     */
    private final int latestFirmwareVersion = 1;
    private final int appVersionCode = 37;
    private boolean isHavePermissionUpgrade = false;


    private boolean isHint = true;

    public boolean isHavePermissionUpgrade() {
        return isHavePermissionUpgrade;
    }

    public void setHavePermissionUpgrade(boolean havePermissionUpgrade) {
        isHavePermissionUpgrade = havePermissionUpgrade;
    }

    /**
     * The float argument is compared exactly, so only whole values 1 to 15 match. Anything else,
     * such as 16, 0 or 1.5, returns the empty string. The labels skip "v1.0.3": 3 gives "v1.0.2"
     * and 4 gives "v1.0.4", and from there each step adds one to the last digit.
     */
    public String getFirmwareName(float firmwareVersion) {
        String firmwareName = "";
        if (firmwareVersion == 1) {
            firmwareName = "v1.0.0";
        } else if (firmwareVersion == 2) {
            firmwareName = "v1.0.1";
        } else if (firmwareVersion == 3) {
            firmwareName = "v1.0.2";
        } else if (firmwareVersion == 4) {
            firmwareName = "v1.0.4";
        } else if (firmwareVersion == 5) {
            firmwareName = "v1.0.5";
        } else if (firmwareVersion == 6) {
            firmwareName = "v1.0.6";
        } else if (firmwareVersion == 7) {
            firmwareName = "v1.0.7";
        } else if (firmwareVersion == 8) {
            firmwareName = "v1.0.8";
        } else if (firmwareVersion == 9) {
            firmwareName = "v1.0.9";
        } else if (firmwareVersion == 10) {
            firmwareName = "v1.1.0";
        } else if (firmwareVersion == 11) {
            firmwareName = "v1.1.1";
        } else if (firmwareVersion == 12) {
            firmwareName = "v1.1.2";
        } else if (firmwareVersion == 13) {
            firmwareName = "v1.1.3";
        } else if (firmwareVersion == 14) {
            firmwareName = "v1.1.4";
        } else if (firmwareVersion == 15) {
            firmwareName = "v1.1.5";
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
