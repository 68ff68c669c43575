/*
 * Shared state for the crash handler: the reporter it was built with and the default
 * uncaught-exception handler active before installation.
 */
package com.moloco.sdk.internal.error.crash;

import app.ads.DispatchHandler;

public final class CrashHandlerState {
    public Thread.UncaughtExceptionHandler previousHandler;
    public final DispatchHandler reporter;

    public CrashHandlerState(DispatchHandler dispatchHandler) {
        this.reporter = dispatchHandler;
    }
}
