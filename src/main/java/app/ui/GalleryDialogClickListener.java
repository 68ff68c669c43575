package app.ui;

import android.content.DialogInterface;

/**
 * Buttons of the "My gallery" dialogs. 1 and 2 (storage permission refused for share or import)
 * open the app's system settings page; 3 ("use" on the external storage recommendation) shows the
 * device storage tab.
 */
public final class GalleryDialogClickListener implements DialogInterface.OnClickListener {

    public final MyGalleryFragment fragment;
    public final int action;

    public GalleryDialogClickListener(MyGalleryFragment fragment, int action) {
        this.fragment = fragment;
        this.action = action;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (action) {
            case 1:
            case 2:
                MyGalleryFragment.openAppSettings(fragment);
                break;
            default:
                if (fragment.pager != null) {
                    fragment.pager.setCurrentItem(3);
                }
                break;
        }
    }
}
