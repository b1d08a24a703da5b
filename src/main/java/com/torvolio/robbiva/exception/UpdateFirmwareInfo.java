/*
 * Checked exception carrying just a message and/or a cause. The constructors delegate to
 * Exception, so callers must declare or catch it.
 */
package com.torvolio.robbiva.exception;

public class UpdateFirmwareInfo extends Exception {
    public UpdateFirmwareInfo() {

    }

    public UpdateFirmwareInfo(String message) {
        super(message);
    }

    public UpdateFirmwareInfo(String message, Throwable cause) {
        super(message, cause);
    }

    public UpdateFirmwareInfo(Throwable cause) {
        super(cause);
    }

}
