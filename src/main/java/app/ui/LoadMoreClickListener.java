package app.ui;

import android.view.View;

/**
 * "Load more" footer of the local gallery: loads the page after the ones already shown (8 works a
 * page, 10 for the backup list).
 */
public final class LoadMoreClickListener implements View.OnClickListener {

    public final GalleryFragment fragment;

    public LoadMoreClickListener(GalleryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        int itemsInPage = fragment.isBackup ? 10 : 8;
        fragment.loadPage(fragment.adapter.getCount() / itemsInPage + 1);
    }
}
