/*
 * Receives a request's outcome: an error message or a result object.
 */
package com.brivoro.android.paint.tablet.api;

public interface ResponseCallback2 {

    void onFailure(String errorMessage);

    void onSuccess(Object result);
}
