/*
 * Holds the seven arguments of an AdWebViewContainer call so that Compose can run it again as a
 * function of a composer and an Int.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.webview

import android.app.Activity
import android.webkit.WebView
import androidx.compose.runtime.Composer
import com.moloco.sdk.internal.publisher.PublisherAdState
import com.moloco.sdk.internal.publisher.nativead.NativeAdCallback
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.AdPlayer

/**
 * Re-runs [AdWebViewContainer] with the captured arguments when its scope recomposes.
 */
internal class AdWebViewContainerLambda(
    private val activity: Activity,
    private val webView: WebView,
    private val option: Int,
    private val publisherAdState: PublisherAdState,
    private val onVisible: NativeAdCallback,
    private val webViewFactory: AdWebViewFactory,
    private val adPlayer: AdPlayer,
    changed: Int,
) : Function2<Composer, Int, Unit> {
    /**
     * Each re-run passes the same captured WebView and publisher state; changing them needs a new
     * instance.
     */
    override fun invoke(
        composer: Composer,
        force: Int,
    ) {
        // The trailing integer is the same constant on every re-run.
        AdWebViewContainer(
            activity,
            webView,
            option,
            publisherAdState,
            onVisible,
            webViewFactory,
            adPlayer,
            composer,
            65,
        )
    }
}
