// Stand-in for the PhotoView library (com.github.chrisbanes.photoview), which is not served: a plain
// image view (no pinch zoom) with its own attacher for taps.
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class PhotoView extends AppCompatImageView {

    private PhotoViewAttacher attacher;

    public PhotoView(Context context) {
        super(context);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PhotoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setOnPhotoTapListener(OnPhotoTapListener listener) {
        if (attacher == null) {
            attacher = new PhotoViewAttacher(this);
        }
        attacher.setOnPhotoTapListener(listener);
    }
}
