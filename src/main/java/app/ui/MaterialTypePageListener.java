/*
 * Reacts to page changes in the material pager. It takes the newly selected fragment from the
 * owner adapter's page list, starts loading its materials, and stores the matching MaterialType in
 * the static MaterialUtils.materialType field, which other code can read.
 */
package app.ui;

import androidx.viewpager2.widget.ViewPager2;

import com.brivoro.android.paint.tablet.util.MaterialUtils;
import com.brivoro.drive.api.json.resources.enums.MaterialType;

import java.util.ArrayList;

/**
 * 素材一覧でページ切替した時の動作
 */
public final class MaterialTypePageListener extends ViewPager2.OnPageChangeCallback {

    public final MaterialGroupTabFragment owner;

    public MaterialTypePageListener(MaterialGroupTabFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onPageSelected(int position) {
        // The pages list must already hold a fragment at this position, or get() throws
        // IndexOutOfBoundsException.
        MaterialGroupFragment fragment = (MaterialGroupFragment) ((ArrayList) owner.adapter.pages).get(position);
        if (fragment != null) {
            fragment.loadMaterials();

            // Positions 0, 1 and 2 map to TILE, TONE and ITEM; any other position leaves the
            // stored type unchanged.
            switch (position) {

                case 0: {
                    MaterialUtils.materialType = MaterialType.TILE;
                    break;
                }

                case 1: {
                    MaterialUtils.materialType = MaterialType.TONE;
                    break;
                }

                case 2: {
                    MaterialUtils.materialType = MaterialType.ITEM;
                    break;
                }

            }

        }

    }
}
