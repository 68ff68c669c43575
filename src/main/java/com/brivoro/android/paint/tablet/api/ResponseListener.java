/*
 * Receives a finished request's parsed response or its error message.
 */
package com.brivoro.android.paint.tablet.api;

public interface ResponseListener {

    void onSuccess(Object response);

    void onFailure(String errorMessage);

}
