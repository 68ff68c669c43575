/*
 * Pager adapter on the framework fragment API with a fixed three pages, each a
 * MaterialDownloadFragment2 for one material type. Titles come from the list the caller assigns.
 */
package app.ui;

import android.app.Fragment;
import android.app.FragmentManager;

import androidx.legacy.app.FragmentPagerAdapter;

import com.brivoro.drive.api.json.resources.enums.MaterialType;

import java.util.ArrayList;

public final class MaterialPagerAdapter extends FragmentPagerAdapter {
    public ArrayList titles;

    @Override
    public final int getCount() {
        return 3;
    }

    @Override
    public final Fragment getItem(int index) {
        switch (index) {
        // default comes first, so index 0, and any index other than 1 or 2, yields TILE.
        default:
            return MaterialDownloadFragment2.newInstance(MaterialType.TILE);
        case 1:
            return MaterialDownloadFragment2.newInstance(MaterialType.TONE);
        case 2:
            return MaterialDownloadFragment2.newInstance(MaterialType.ITEM);
        }
    }

    @Override
    public final CharSequence getPageTitle(int index) {
        // The titles list must be set before the pager asks for titles and must hold at least
        // three entries in page order. Otherwise this throws.
        return (CharSequence) titles.get(index);
    }

    public MaterialPagerAdapter(FragmentManager fm) {
        super(fm);
    }

}
