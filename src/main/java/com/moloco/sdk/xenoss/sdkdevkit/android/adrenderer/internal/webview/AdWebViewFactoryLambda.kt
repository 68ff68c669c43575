/*
 * Adapts the web-view factory to AndroidView's Context-to-View shape for a WebView that already
 * exists and its publisher state. It adds defaultPadding and a fixed false flag, where
 * AdContainerFactoryLambda passes MraidDefaults and true.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.webview

import android.content.Context
import android.view.View
import android.webkit.WebView
import com.moloco.sdk.internal.publisher.PublisherAdState
import com.moloco.sdk.internal.publisher.nativead.NativeAdCallback
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.AdPlayer
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Creates the ad view for a plain [WebView] through [webViewFactory].
 */
internal class AdWebViewFactoryLambda(
    private val webViewFactory: AdWebViewFactory,
    private val webView: WebView,
    private val option: Int,
    private val visibleFlow: MutableStateFlow<Boolean>,
    private val publisherAdState: PublisherAdState,
    private val adPlayer: AdPlayer,
    private val onVisible: NativeAdCallback,
) : Function1<Context, View> {
    /**
     * The callback passed to the factory only reaches [onVisible] while [visibleFlow] is true.
     */
    override fun invoke(ctx: Context): View = webViewFactory(
        ctx,
        webView,
        option,
        visibleFlow,
        publisherAdState,
        {
            // The flow is read each time the callback fires, so if visibility has turned false
            // since the view was built, onVisible is not called.
            if (visibleFlow.value) {
                onVisible.invoke()
            }
        },
        adPlayer,
        defaultPadding,
        false,
    )
}
