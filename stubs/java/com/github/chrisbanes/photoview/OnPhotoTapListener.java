// Stand-in for the PhotoView library (com.github.chrisbanes.photoview), which is not served: only
// what the app calls. A tap on the photo is reported with its position relative to the view.
package com.github.chrisbanes.photoview;

import android.widget.ImageView;

public interface OnPhotoTapListener {

    void onPhotoTap(ImageView view, float x, float y);
}
