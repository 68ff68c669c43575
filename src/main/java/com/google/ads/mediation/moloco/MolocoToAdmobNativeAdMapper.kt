/*
 * Maps a Moloco native ad onto AdMob's unified native ad format. The init block copies each
 * non-null asset into the mapper and picks a media view, preferring the ad's video over an image
 * view built from the main image URI. Because click handling is overridden, trackViews and
 * handleClick send clicks, and recordImpression sends impressions, back to the Moloco ad's own
 * handlers.
 */
package com.google.ads.mediation.moloco

import android.content.Context
import android.graphics.drawable.Drawable
import android.net.Uri
import android.view.View
import android.widget.ImageView
import androidx.annotation.VisibleForTesting
import com.google.android.gms.ads.formats.NativeAd
import com.google.android.gms.ads.mediation.UnifiedNativeAdMapper
import com.moloco.sdk.internal.MolocoLogger
import com.moloco.sdk.publisher.NativeAdForMediation

internal class MolocoToAdmobNativeAdMapper(
        context: Context, private val nativeAd: NativeAdForMediation
) : UnifiedNativeAdMapper() {
    companion object {
        @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
        const val MEDIA_VIEW_TAG = "native_ad_media_view"
    }

    init {
        // With click handling overridden, clicks reach nativeAd through handleClick and the
        // listeners set in trackViews.
        setOverrideClickHandling(true)

        nativeAd.rating?.let { setStarRating(it.toDouble()) }
        nativeAd.sponsorText?.let { setAdvertiser(it) }
        // The store is set to the fixed text "Google Play" whatever the ad contains.
        setStore("Google Play")
        nativeAd.title?.let { setHeadline(it) }
        nativeAd.description?.let { setBody(it) }
        nativeAd.callToActionText?.let { setCallToAction(it) }
        // iconUri is read as a file path. If Drawable.createFromPath returns null, no icon is set.
        nativeAd.iconUri?.let { Drawable.createFromPath(it)?.let { drawable -> setIcon(MolocoNativeMappedImage(drawable)) } }

        // Video wins, and the main image is used only when video is null. The media view stays
        // unset if both are null or the image view cannot be built.
        val mediaView = nativeAd.video
            ?: nativeAd.mainImageUri?.let { uri ->
                imageViewFrom(context, uri) { this.nativeAd.handleMainImageClick() }
            }
        mediaView?.apply {
            tag = MEDIA_VIEW_TAG
            setMediaView(this)
        }
    }

    override fun trackViews(
            containerView: View,
            clickableAssetViews: Map<String, View>,
            nonClickableAssetViews: Map<String, View>
    ) {
        // The container and every clickable asset view all send the same general click to
        // nativeAd. Non-clickable views get no listener.
        containerView.setOnClickListener { this.nativeAd.handleGeneralAdClick() }
        clickableAssetViews.values.forEach { view ->
            view.setOnClickListener { this.nativeAd.handleGeneralAdClick() }
        }
    }

    override fun handleClick(view: View) {
        this.nativeAd.handleGeneralAdClick()
    }

    override fun recordImpression() {
        this.nativeAd.handleImpression()
    }

    private fun imageViewFrom(context: Context, imagePath: String, onClick: () -> Unit): ImageView? {
        // Any exception while building the view is logged and returned as null, so init leaves the
        // media view unset.
        return try {
            ImageView(context).apply {
                setImageURI(Uri.parse(imagePath))
                adjustViewBounds = true
                scaleType = ImageView.ScaleType.FIT_CENTER
                setOnClickListener { onClick() }
            }
        } catch (e: Exception) {
            MolocoLogger.error(
                "AdmobAdapter",
                "ImageView parsing failed in function imageViewFrom on AdmobNativeAd adapter with exception",
                e
            )
            null
        }
    }

    /**
     * Wraps a drawable as an AdMob image, with an empty Uri and a scale of 1.0 unless others are
     * given.
     */
    class MolocoNativeMappedImage(
        private val drawable: Drawable,
        private val uri: Uri = Uri.EMPTY,
        private val scale: Double = 1.0
    ) : NativeAd.Image() {
        override fun getDrawable(): Drawable = drawable
        override fun getUri(): Uri = uri
        override fun getScale(): Double = scale
    }
}
