// Stand-in for the PhotoView library (com.github.chrisbanes.photoview), which is not served: it
// only reports single taps on the image view (x and y as fractions of its size); no zoom.
package com.github.chrisbanes.photoview;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ImageView;

public class PhotoViewAttacher {

    private final ImageView imageView;

    private OnPhotoTapListener photoTapListener;

    public PhotoViewAttacher(ImageView imageView) {
        this.imageView = imageView;
        final GestureDetector detector = new GestureDetector(imageView.getContext(),
                new GestureDetector.SimpleOnGestureListener() {
                    @Override
                    public boolean onDown(MotionEvent e) {
                        return true;
                    }

                    @Override
                    public boolean onSingleTapConfirmed(MotionEvent e) {
                        if (photoTapListener == null) {
                            return false;
                        }
                        // Divides by the view's size rather than by the displayed image's bounds
                        // as PhotoView does, so letterboxed images give other fractions.
                        float w = Math.max(1, PhotoViewAttacher.this.imageView.getWidth());
                        float h = Math.max(1, PhotoViewAttacher.this.imageView.getHeight());
                        photoTapListener.onPhotoTap(PhotoViewAttacher.this.imageView, e.getX() / w, e.getY() / h);
                        return true;
                    }
                });
        imageView.setOnTouchListener((v, event) -> detector.onTouchEvent(event));
    }

    public void setOnPhotoTapListener(OnPhotoTapListener listener) {
        this.photoTapListener = listener;
    }
}
