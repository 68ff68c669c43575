/*
 * Adapts the MRAID web-view factory to the Context-to-View shape that AndroidView takes, adding
 * MraidDefaults, the shared defaultPadding and a fixed true flag to the captured values.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.webview

import android.content.Context
import android.view.View
import com.moloco.sdk.internal.publisher.nativead.NativeAdCallback
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.AdPlayer
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid.MraidDefaults
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid.MraidState
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Creates the MRAID ad view through [webViewFactory].
 *
 * The callback passed to the factory only reaches [onVisible] while [visibleFlow] is true.
 */
internal class AdContainerFactoryLambda(
    private val webViewFactory: AdWebViewFactory,
    private val mraidState: MraidState,
    private val option: Int,
    private val visibleFlow: MutableStateFlow<Boolean>,
    private val adPlayer: AdPlayer,
    private val onVisible: NativeAdCallback,
) : Function1<Context, View> {
    /**
     * Each call builds a new view; the last argument is true here, while AdWebViewFactoryLambda
     * passes false.
     */
    override fun invoke(ctx: Context): View = webViewFactory(
        ctx,
        mraidState,
        option,
        visibleFlow,
        MraidDefaults,
        {
            // The flow is read when the callback fires, not when the view is built, so if
            // visibility has dropped to false since then, onVisible is skipped.
            if (visibleFlow.value) {
                onVisible.invoke()
            }
        },
        adPlayer,
        defaultPadding,
        true,
    )
}
