/*
 * Holds the eleven arguments of an AdWebViewRender call plus the changed bits, so that Compose can
 * run the render again as a Function2 of a composer and an Int.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.webview

import android.webkit.WebView
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.AdContent

/**
 * Re-runs [AdWebViewRender] with the captured arguments when its scope recomposes.
 */
internal class AdWebViewRenderLambda(
    private val webView: WebView,
    private val option: Int,
    private val visibleState: MutableState<Boolean>,
    private val onEvent: (Any?) -> Unit,
    private val onRevealThresholdMet: () -> Unit,
    private val modifier: Modifier,
    private val delayMs: Long,
    private val handler: ha.b,
    private val adContent: AdContent?,
    private val revealAlpha: Float,
    private val signalImpressions: Boolean,
    private val changed: Int,
) : Function2<Composer, Int, Unit> {
    /**
     * The bits are recomputed from the stored value on each call, so repeated runs pass the same
     * number.
     */
    override fun invoke(
        composer: Composer,
        force: Int,
    ) {
        // ORs 1 into the stored bits so the lowest bit is always set; for example, changed = 4 is
        // passed as 5, and 5 stays 5.
        val dirty: Int = changed or 1
        AdWebViewRender(
            webView,
            option,
            visibleState,
            onEvent,
            onRevealThresholdMet,
            modifier,
            delayMs,
            handler,
            adContent,
            revealAlpha,
            signalImpressions,
            composer,
            dirty,
        )
    }
}
