/*
 * Checked exception with no added state. Its constructors only forward a message and/or a cause to
 * Exception, so callers catch it or declare it.
 */
package com.torvolio.robbiva.exception;

public class GetProjectException extends Exception {
    public GetProjectException() {

    }

    public GetProjectException(String message) {
        super(message);
    }

    public GetProjectException(String message, Throwable cause) {
        super(message, cause);
    }

    public GetProjectException(Throwable cause) {
        super(cause);
    }

}
