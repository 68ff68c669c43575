package app.ui;

import android.view.View;
import android.widget.PopupMenu;

import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.ui.fragment.SdStorageFragment;

/**
 * The sort button of the device/SD storage browser: a popup with the two sort orders, handled by
 * SdStorageMenuListener.
 */
public final class SdStorageSortClickListener implements View.OnClickListener {
    public final SdStorageFragment fragment;

    public SdStorageSortClickListener(SdStorageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        PopupMenu popup = new PopupMenu(fragment.getActivity(), v);
        popup.getMenuInflater().inflate(R.menu.popup_external_storage_sort, popup.getMenu());
        popup.setOnMenuItemClickListener(new SdStorageMenuListener(fragment));
        popup.show();
    }
}
