/*
 * Shows an existing WebView in Compose by wrapping it in a FrameLayout, can draw an AdPlayer's
 * content after it, and destroys the WebView when it leaves composition.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.webview

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.FrameLayout
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.AdContent
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.AdPlayer

@Composable
fun AdWebView(
    webView: WebView,
    modifier: Modifier,
    adContent: AdContent?,
) {
    AndroidView(
        factory = { ctx ->
            FrameLayout(ctx).apply {
                // The WebView must not already have a parent, or addView throws
                // IllegalStateException; the factory runs once per AndroidView.
                webView.apply {
                    setBackgroundColor(Color.TRANSPARENT)
                    visibility = View.VISIBLE
                }
                // -1 is MATCH_PARENT for width and height, so the web view fills the frame.
                addView(webView, ViewGroup.LayoutParams(-1, -1))
            }
        },
        modifier = modifier,
    )

    // Optional decoration drawn on top of the web view.
    if (adContent != null) {
        (adContent as AdPlayer).Render {}
    }

    // The effect is keyed on the WebView, so passing a different one disposes the old effect and
    // destroys the previous view; a destroyed WebView cannot be shown again.
    DisposableEffect(webView) {
        onDispose { webView.destroy() }
    }
}
