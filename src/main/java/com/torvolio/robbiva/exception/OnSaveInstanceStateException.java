/*
 * Checked exception that only wraps a message and/or a cause. All four constructors delegate to
 * Exception, and code that throws it must declare or catch it.
 */
package com.torvolio.robbiva.exception;

public class OnSaveInstanceStateException extends Exception {
    public OnSaveInstanceStateException() {

    }

    public OnSaveInstanceStateException(String message) {
        super(message);
    }

    public OnSaveInstanceStateException(String message, Throwable cause) {
        super(message, cause);
    }

    public OnSaveInstanceStateException(Throwable cause) {
        super(cause);
    }

}
