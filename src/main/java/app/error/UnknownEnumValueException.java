package app.error;

import app.common.ErrorCode;

/**
 * Thrown when we encounter an unknown enum value.
 *
 * @see DetailedErrorException
 */
public final class UnknownEnumValueException extends DetailedErrorException {

    public UnknownEnumValueException(ErrorCode code, int unknownValue) {
        // Message carries the code's name, its numeric value and the rejected value.
        super(code, String.format("DetailedErrorCode name %s: DetailedErrorCode enum value: %d, unknown enum value %d", code.name(), code.code, unknownValue));
    }
}
