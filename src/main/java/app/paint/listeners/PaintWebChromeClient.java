/*
 * Adds nothing to WebChromeClient, so every callback keeps the platform's default behavior.
 */
package app.paint.listeners;

import android.webkit.WebChromeClient;

public final class PaintWebChromeClient extends WebChromeClient {
}
