/*
 * Carries only an error message, passed unchanged to ErrorInfo's constructor.
 */
package com.brivoro.android.paint.tablet.api;

/**
 * エラー情報
 */
public final class ErrorNotice extends ErrorInfo {

    /**
     * @param errorMessage エラーメッセージ
     */
    public ErrorNotice(String errorMessage) {
        super(errorMessage);
    }

}
