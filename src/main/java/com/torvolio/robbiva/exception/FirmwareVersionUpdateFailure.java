/*
 * Checked exception with no fields of its own. Its four constructors only forward a message and/or
 * a cause to Exception, so callers must catch it or declare it.
 */
package com.torvolio.robbiva.exception;

public class FirmwareVersionUpdateFailure extends Exception {
    public FirmwareVersionUpdateFailure() {

    }

    public FirmwareVersionUpdateFailure(String message) {
        super(message);
    }

    public FirmwareVersionUpdateFailure(String message, Throwable cause) {
        super(message, cause);
    }

    public FirmwareVersionUpdateFailure(Throwable cause) {
        super(cause);
    }

}
