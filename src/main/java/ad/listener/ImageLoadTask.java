/*
 * A Runnable that reports an image-load result to a native-ad callback. Every type value, unknown
 * ones included, calls onImageLoad with null.
 */
package ad.listener;

import com.five_corp.ad.FiveAdNative;

public final class ImageLoadTask implements Runnable {
    public final int type;
    public final FiveAdNative.LoadImageCallback callback;

    public ImageLoadTask(FiveAdNative.LoadImageCallback cb,int type) {
        this.type=type;
        this.callback=cb;
    }
    public final void run() {
        // The type only picks a branch, and each branch, default included, passes null.
        switch (this.type) {
            case 0:
                this.callback.onImageLoad(null);
                return;
            case 1:
                this.callback.onImageLoad(null);
                return;
            case 2:
                this.callback.onImageLoad(null);
                return;
            default:
                this.callback.onImageLoad(null);
        }
    }
}
