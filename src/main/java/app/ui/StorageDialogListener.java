package app.ui;

import android.content.DialogInterface;

import com.brivoro.android.paint.tablet.ui.fragment.SdStorageFragment;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The target type depends on the action: 0 AtomicBoolean, 1 BrushPreviewConnection, 2
 * FileStorageHolder, any other SdStorageFragment. A mismatch throws ClassCastException.
 */
public final class StorageDialogListener implements DialogInterface.OnClickListener {
    public final int action;
    public final Object target;

    public StorageDialogListener(Object obj, int i) {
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
                BrushPreviewConnection brushPreviewConnection = (BrushPreviewConnection) this.target;
                // Index 0 opens and 1 deletes. Other indexes are ignored, and action 2 follows the
                // same pattern.
                if (i == 0) {
                    SdStorageFragment.openItem(brushPreviewConnection.fragment);
                    return;
                } else if (i != 1) {
                    return;
                } else {
                    SdStorageFragment.deleteItem(brushPreviewConnection.fragment);
                    return;
                }
            case 2:
                FileStorageHolder fileStorageHolder = (FileStorageHolder) this.target;
                if (i == 0) {
                    ((SdStorageFragment) fileStorageHolder.fragment).openFile();
                    return;
                } else if (i != 1) {
                    return;
                } else {
                    ((SdStorageFragment) fileStorageHolder.fragment).deleteFile();
                    return;
                }
            default:
                SdStorageFragment sdStorageFragment = (SdStorageFragment) this.target;
                // The list is refreshed before the current path is reloaded.
                sdStorageFragment.refreshList();
                sdStorageFragment.loadDirectory(sdStorageFragment.currentPath);
                return;
        }
    }
}
