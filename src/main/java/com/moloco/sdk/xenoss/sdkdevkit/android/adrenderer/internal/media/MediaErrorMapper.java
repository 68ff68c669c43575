/*
 * Maps an exception to a MediaErrorType by testing its class against a fixed list where the first
 * match wins, and holds the default media config (chunk size 512000, streaming off, 1.0 second).
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media;

import java.io.IOException;
import java.net.SocketException;
import java.net.UnknownHostException;

import javax.net.ssl.SSLHandshakeException;

public abstract class MediaErrorMapper {
    public static final MediaConfig DEFAULT_MEDIA_CONFIG = new MediaConfig(512000, false, 1.0);

    public static final MediaErrorType mapError(Exception e) {
        // UnknownHostException, SocketException and SSLHandshakeException are all IOException
        // subclasses, so they must be tested before the IOException branch or they would all map
        // to IO.
        if (e instanceof UnknownHostException) {
            return MediaErrorTypes.UNKNOWN_HOST;
        }
        if (e instanceof SocketException) {
            return MediaErrorTypes.SOCKET;
        }
        if (e instanceof SSLHandshakeException) {
            return MediaErrorTypes.SSL_HANDSHAKE;
        }
        if (e instanceof IOException) {
            return MediaErrorTypes.IO;
        }
        if (e instanceof SecurityException) {
            return MediaErrorTypes.SECURITY;
        }
        if (e instanceof MediaSourceException) {
            return MediaErrorTypes.SOURCE;
        }
        if (e instanceof NumberFormatException) {
            return MediaErrorTypes.NUMBER_FORMAT;
        }
        // A null argument fails every instanceof test and lands here too.
        return MediaErrorTypes.UNKNOWN;
    }
}
