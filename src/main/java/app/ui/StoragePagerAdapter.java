/*
 * Supplies the gallery pager's pages: a local gallery, illustration and comic lists, SD and cloud
 * storage, and a second gallery built with newInstance(true). Each fragment it creates is also
 * kept by position, so the parent can reach it through getFragment.
 */
package app.ui;

import android.util.SparseArray;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.brivoro.android.paint.tablet.ui.fragment.CloudStorageFragment;
import com.brivoro.android.paint.tablet.ui.fragment.ComicListFragment;
import com.brivoro.android.paint.tablet.ui.fragment.IllustrationListFragment;
import com.brivoro.android.paint.tablet.ui.fragment.SdStorageFragment;

public final class StoragePagerAdapter extends FragmentStateAdapter {

    public final SparseArray<Fragment> fragments = new SparseArray<>();
    /**
     * The constructor sets this to true, so getItemCount reports 6 and createFragment uses its
     * first layout.
     */
    public final boolean hasCloudItems;

    public StoragePagerAdapter(MyGalleryFragment parent) {
        super(parent);
        hasCloudItems = true;
    }

    public final Fragment getFragment(int position) {
        // Returns the fragment most recently created for that position, or null if none has been
        // made yet.
        return fragments.get(position);
    }

    @Override
    public final Fragment createFragment(int position) {
        Fragment result = null;
        if (hasCloudItems) {
            switch (position) {
                case 0:
                    result =  GalleryFragment.newInstance(false);
                    break;
                case 1:
                    result =  new IllustrationListFragment();
                    break;
                case 2:
                    result =  new ComicListFragment();
                    break;
                case 3:
                    result =   new SdStorageFragment();
                    break;
                case 4:
                    result =  new CloudStorageFragment();
                    break;
                case 5:
                    result =   GalleryFragment.newInstance(true);
                    break;
            }
        } else {
            switch (position) {
                case 0:
                    result =  GalleryFragment.newInstance(false);
                    break;
                case 1:
                    result =   new SdStorageFragment();
                    break;
                case 2:
                    result =  new CloudStorageFragment();
                    break;
                case 3:
                    result =   GalleryFragment.newInstance(true);
                    break;
            }
        }
        // Any position beyond the active layout ends up here, such as 6 with cloud items or 4
        // without.
        if (result == null) {
            throw new IllegalStateException("Unknown position: " + position + "usableCloudItem: " + hasCloudItems);
        }
        // A page that is created again replaces the stored fragment at its position.
        fragments.put(position, result);
        return result;
    }

    @Override
    public final int getItemCount() {
        return hasCloudItems ? 6 : 4;
    }
}
