package app.ui;

import android.content.DialogInterface;

import androidx.fragment.app.Fragment;

import java.io.File;

/**
 * Delete button of the backup gallery's "delete" confirmation (MenuItemClickHandler, kind 0):
 * every backup file (.mdp) of the gallery page on screen is deleted, then the page reloads from
 * page 1 with the refresh spinner shown.
 */
public final class DeleteConfirmListener implements DialogInterface.OnClickListener {

    public final MyGalleryFragment host;
    public final int kind;

    public DeleteConfirmListener(MyGalleryFragment host, int kind) {
        this.host = host;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Fragment current = host.pagerAdapter.getFragment(host.pager.getCurrentItem());
        if (!(current instanceof GalleryFragment)) {
            return;
        }
        GalleryFragment gallery = (GalleryFragment) current;
        File[] files = new File(GalleryFragment.getFolderPath(gallery.getActivity().getApplicationContext(), gallery.isBackup)).listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isFile() && file.getName().endsWith(".mdp")) {
                    file.delete();
                }
            }
        }
        gallery.refreshLayout.setRefreshing(true);
        gallery.loadPage(1);
    }
}
