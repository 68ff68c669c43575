/*
 * Checked exception that pairs a message with an ErrorCode; toString appends the code and any
 * cause directly to the standard text, without separators.
 */
package app.error;

import app.common.ErrorCode;

/**
 * Base error wrapper.
 */
public class DetailedErrorException extends Exception {

    public final ErrorCode errorCode;

    public DetailedErrorException(ErrorCode code, String message) {
        super(message, null);
        errorCode = code;
    }

    @Override
    public final String toString() {
        return super.toString() + errorCode.toString() + (getCause() == null ? "" : getCause().toString());
    }
}
