/*
 * Scan-completion listener that the export task passes to MediaScannerConnection, with mode 0 for
 * MDP files and 1 for PSD files. onScanCompleted returns at once for every mode, and the three
 * private hooks have empty bodies.
 */
package com.brivoro.android.paint.tablet.api;

import android.media.MediaScannerConnection;
import android.net.Uri;

public final class MediaScanListener implements MediaScannerConnection.OnScanCompletedListener
{
    public final int mode;

    public MediaScanListener(int mode)
    {
        this.mode = mode;
    }

    private final void onScanStarted(java.lang.String path, android.net.Uri uri) {
    }

    private final void onScanFinished(java.lang.String path, android.net.Uri uri) {
    }

    final private void onScanFailed(java.lang.String path, android.net.Uri uri) {
    }

    @Override
    public final void onScanCompleted(String path, Uri uri) {
        switch (this.mode) {
            default: {
                return;
            }
            case 1: {
                return;
            }
        }
    }
}
