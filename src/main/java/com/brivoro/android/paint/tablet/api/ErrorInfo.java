/*
 * Abstract base holding an error message, readable through a public field or getter.
 */
package com.brivoro.android.paint.tablet.api;

/**
 * エラー情報のモデル
 */
public abstract class ErrorInfo {
    public String message;

    public ErrorInfo(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
