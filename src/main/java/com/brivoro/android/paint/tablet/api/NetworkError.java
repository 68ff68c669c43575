/*
 * ApiError subtype that adds nothing beyond the message it forwards.
 */
package com.brivoro.android.paint.tablet.api;

/**
 * ネットワークエラーを表すエラー
 */
public class NetworkError extends ApiError {
    public NetworkError(String message) {
        super(message);
    }
}
