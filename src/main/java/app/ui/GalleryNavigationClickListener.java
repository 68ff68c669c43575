package app.ui;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

/**
 * Toolbar navigation ("back") of the "My gallery" screen: closes the hosting activity.
 */
public final class GalleryNavigationClickListener implements View.OnClickListener {

    public final MyGalleryFragment fragment;

    public GalleryNavigationClickListener(MyGalleryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        FragmentActivity activity = fragment.getActivity();
        if (activity != null) {
            activity.finish();
        }
    }
}
