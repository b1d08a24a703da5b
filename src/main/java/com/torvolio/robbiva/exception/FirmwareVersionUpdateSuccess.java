/*
 * Checked exception that adds nothing to Exception. Each constructor just passes the message
 * and/or cause upward, and a throwing method must declare it.
 */
package com.torvolio.robbiva.exception;

public class FirmwareVersionUpdateSuccess extends Exception {
    public FirmwareVersionUpdateSuccess() {

    }

    public FirmwareVersionUpdateSuccess(String message) {
        super(message);
    }

    public FirmwareVersionUpdateSuccess(String message, Throwable cause) {
        super(message, cause);
    }

    public FirmwareVersionUpdateSuccess(Throwable cause) {
        super(cause);
    }

}
