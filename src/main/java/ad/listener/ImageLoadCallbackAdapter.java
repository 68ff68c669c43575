/*
 * Adapts cache image-load results to the native-ad image callback. A loaded bitmap is passed
 * through to onImageLoad, and a failure becomes onImageLoad(null).
 */
package ad.listener;

import android.graphics.Bitmap;

import com.five_corp.ad.FiveAdNative$LoadImageCallback;

import app.core.PlaybackError;

public final class ImageLoadCallbackAdapter implements com.five_corp.ad.internal.cache.e {
public final int kind;
public final FiveAdNative$LoadImageCallback callback;

public ImageLoadCallbackAdapter(FiveAdNative$LoadImageCallback callback, int i) {
    this.kind = i;
    this.callback = callback;
}

@Override // com.five_corp.ad.internal.cache.e
public final void a(Bitmap bitmap) {
    switch (this.kind) {
        case 0:
            // The bitmap is passed on as received.
            this.callback.onImageLoad(bitmap);
            return;
        default:
            this.callback.onImageLoad(bitmap);
            return;
    }
}

@Override // com.five_corp.ad.internal.cache.e
public final void a(PlaybackError error) {
    switch (this.kind) {
        case 0:
            // The error object is dropped, so the callback must read null as a failed load.
            this.callback.onImageLoad(null);
            return;
        default:
            this.callback.onImageLoad(null);
            return;
    }
}
}
