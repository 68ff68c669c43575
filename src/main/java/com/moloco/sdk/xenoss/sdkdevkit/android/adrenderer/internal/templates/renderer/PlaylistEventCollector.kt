/*
 * Feeds playlist item display events, built from a renderer and its MRAID controller, into the
 * renderer's events dependency, logging any exception instead of letting it escape.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer

import com.moloco.sdk.internal.MolocoLogger
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.creative.mraid.MraidController

internal class PlaylistEventCollector(
    private val renderer: com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.Renderer,
    private val mraidCreative: MraidController,
) {

    suspend fun collect() {
        try {
            with(renderer.deps.events) {
                collect(ItemDisplayEvents(renderer, mraidCreative))
            }
        } catch (e: Exception) {
            MolocoLogger.info("TemplateWebView", "Error collecting playlist item displaying events", e)
        }
    }
}
