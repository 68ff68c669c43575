/*
 * Carries an informational message through the ErrorInfo type, adding nothing.
 */
package com.brivoro.android.paint.tablet.api;

/**
 * インフォメーション
  */
public final class InfoNotice extends ErrorInfo {

    public InfoNotice(String message) {
        super(message);
    }

}
