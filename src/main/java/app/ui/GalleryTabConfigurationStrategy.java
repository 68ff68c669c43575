package app.ui;

import androidx.annotation.NonNull;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.brivoro.android.paint.tablet.R;

/**
 * Titles of the "My gallery" tabs, in StoragePagerAdapter's six-page order: local works, cloud
 * illustrations, cloud comics, device storage, external cloud storage, gallery.
 */
public final class GalleryTabConfigurationStrategy implements TabLayoutMediator.TabConfigurationStrategy {

    private static final int[] TITLES = {
            R.string.device,
            R.string.type_illust,
            R.string.type_manga,
            R.string.external_storage,
            R.string.gallery_tab_cloud_storage,
            R.string.gallery_tab_gallery,
    };

    @Override
    public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
        if (position >= 0 && position < TITLES.length) {
            tab.setText(TITLES[position]);
        }
    }
}
