/*
 * API error carrying only a message, raised for example when a request is already running.
 */
package com.brivoro.android.paint.tablet.api;

final public class MessageException extends ApiError
{
    public MessageException(String message)
    {
        super(message);
    }
}
