/*
 * Checked exception with no extra fields. Each constructor passes its message and/or cause
 * straight to Exception.
 */
package com.torvolio.robbiva.exception;

public class ToJsonException extends Exception {
    public ToJsonException() {

    }

    public ToJsonException(String message) {
        super(message);
    }

    public ToJsonException(String message, Throwable cause) {
        super(message, cause);
    }

    public ToJsonException(Throwable cause) {
        super(cause);
    }

}
