/*
 * Returns a composable that keeps the six arguments and branches on the render state each time it
 * is composed. Only two branches draw anything. The VAST branch uses just the ad carried by the
 * state. The web branch passes all six captured values to AdContainerFactoryLambda inside an
 * AndroidView.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.webview

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import com.moloco.sdk.internal.publisher.nativead.NativeAdCallback
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.AdPlayer
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid.MraidState
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.AdEmpty
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.AdLoading
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.AdRenderState
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.AdVastContent
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.AdWebContent
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.AdVastView
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Content of the MRAID ad container for each render state: VAST ads use [AdVastView],
 * web ads are created through [AdContainerFactoryLambda], other states show nothing.
 */
internal fun adContainerContent(
    webViewFactory: AdWebViewFactory,
    mraidState: MraidState,
    option: Int,
    visibleFlow: MutableStateFlow<Boolean>,
    adPlayer: AdPlayer,
    onVisible: NativeAdCallback,
): @Composable (AdRenderState?) -> Unit = { state ->
    when (state) {
        is AdLoading -> {
        }

        is AdEmpty -> {
        }

        is AdVastContent -> {
            // Draws the VAST ad from the state across the whole container; this path uses none of
            // the captured arguments.
            AdVastView(
                state.vastAd,
                null,
                null,
                Modifier.fillMaxSize(),
            )
        }

        is AdWebContent -> {
            // AndroidView calls the factory only when the view is first created, and there is no
            // update block, so later values never reach an existing view.
            AndroidView(
                factory = AdContainerFactoryLambda(
                    webViewFactory,
                    mraidState,
                    option,
                    visibleFlow,
                    adPlayer,
                    onVisible,
                ),
            )
        }

        // A null state leaves the container blank, like loading and empty; any other subtype falls
        // to the empty else branch.
        null -> {
        }

        else -> {
        }
    }
}
