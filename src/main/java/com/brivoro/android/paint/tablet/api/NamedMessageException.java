/*
 * API error whose reported text adds its name in parentheses, so message "Failed" with name
 * "timeout" gives "Failed(timeout)".
 */
package com.brivoro.android.paint.tablet.api;

final public class NamedMessageException extends ApiError
{
    final public String name;

    public NamedMessageException(String name, String message)
    {
        super(message);
        this.name = name;
    }

    @Override
    public final String getErrorMessage()
    {
        return message + "(" + name + ")";
    }
}
