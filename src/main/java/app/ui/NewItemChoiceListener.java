package app.ui;

import android.content.DialogInterface;

import com.brivoro.android.paint.tablet.ui.fragment.SdStorageFragment;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The target type depends on the action: 0 AtomicBoolean, 1 StorageClickListener (storage
 * choice), 2 ItemClickRouter (new-item choice), any other SdStorageFragment. A mismatch throws ClassCastException.
 */
public final class NewItemChoiceListener implements DialogInterface.OnClickListener {
    public final int action;
    public final Object target;

    public NewItemChoiceListener(Object obj, int i) {
        this.action = i;
        this.target = obj;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.action) {
            case 0:
                AtomicBoolean atomicBoolean = (AtomicBoolean) this.target;
                // Only index 0 sets true. Any other index, including negative button constants,
                // sets false.
                atomicBoolean.set(i == 0);
                return;
            case 1:
                StorageClickListener storageClickListener = (StorageClickListener) this.target;
                // Index 0 opens the device storage and 1 the SD card. Other indexes are ignored,
                // and action 2 follows the same pattern.
                if (i == 0) {
                    SdStorageFragment.selectDeviceStorage(storageClickListener.fragment);
                    return;
                } else if (i != 1) {
                    return;
                } else {
                    SdStorageFragment.selectSdStorage(storageClickListener.fragment);
                    return;
                }
            case 2:
                ItemClickRouter itemClickRouter = (ItemClickRouter) this.target;
                // Index 0 is the new canvas and 1 the new folder.
                if (i == 0) {
                    ((SdStorageFragment) itemClickRouter.target).showCreateFolderDialog();
                    return;
                } else if (i != 1) {
                    return;
                } else {
                    ((SdStorageFragment) itemClickRouter.target).showNameInputDialog();
                    return;
                }
            default:
                SdStorageFragment sdStorageFragment = (SdStorageFragment) this.target;
                // The list is refreshed before the current path is reloaded.
                sdStorageFragment.clearFileList();
                sdStorageFragment.showDirectory(sdStorageFragment.currentPath);
                return;
        }
    }
}
