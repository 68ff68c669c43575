/*
 * Holds the nine arguments of an MraidAdContainerScreen call so that Compose can run it again as a
 * Function2 of a composer and an Int.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.webview

import android.app.Activity
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import com.moloco.sdk.internal.publisher.nativead.NativeAdCallback
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.AdPlayer
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid.MraidState
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.AdRenderHost

/**
 * Re-runs [MraidAdContainerScreen] with the captured arguments when its scope recomposes.
 */
internal class AdContainerRenderLambda(
    private val activity: Activity,
    private val renderHost: AdRenderHost,
    private val mraidState: MraidState,
    private val option: Int,
    private val onVisible: NativeAdCallback,
    private val webViewFactory: AdWebViewFactory,
    private val adPlayer: AdPlayer,
    private val handler: ha.b,
    private val content: ComposableLambda,
    changed: Int,
) : Function2<Composer, Int, Unit> {
    /**
     * Compose passes the composer of the scope being restarted, and the screen runs again with the
     * values captured at construction; changing any of them needs a new instance.
     */
    override fun invoke(
        composer: Composer,
        force: Int,
    ) {
        // The trailing integer is the same constant on every re-run.
        MraidAdContainerScreen(
            activity,
            renderHost,
            mraidState,
            option,
            onVisible,
            webViewFactory,
            adPlayer,
            handler,
            content,
            composer,
            25097,
        )
    }
}
