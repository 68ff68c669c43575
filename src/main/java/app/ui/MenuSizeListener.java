package app.ui;

import android.view.View;
import android.widget.AdapterView;

import com.brivoro.android.paint.tablet.R;

/**
 * Size spinner of the material download screen: position 0 lists the 350 dpi materials and any
 * other position the 600 dpi ones. Every page already created reloads with that dpi, which also
 * clears its checks, so the download button is updated afterwards.
 */
public final class MenuSizeListener implements AdapterView.OnItemSelectedListener {
    public final MaterialDownloadFragment fragment;

    public MenuSizeListener(MaterialDownloadFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        for (int i = 0; i < fragment.pagerAdapter.getCount(); i++) {
            MaterialDownloadFragment2 page = (MaterialDownloadFragment2) fragment.getFragmentManager()
                    .findFragmentByTag("android:switcher:" + R.id.viewPager + ":" + i);
            if (page != null && page.adapter != null) {
                page.reload(position == 0 ? 350L : 600L);
            }
        }
        fragment.updateDownloadButton();
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
