/*
 * Each instance serves one save or open request. The request's mode decides the follow-up in both
 * onFailure and onSuccess. Opens go through the native PaintActivity loaders using a tmp folder
 * under the app's files directory. They then update the controller's PaintInfo, persist it with
 * saveLastPaintInfo and refresh the artwork info before notifying the fragment. onSuccess5 handles
 * a version-number result and ignores mode. It records the version and then either reloads or
 * reports a completed cloud save.
 */
package annotation;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.widget.Toast;

import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.api.IdResultListener;
import com.brivoro.android.paint.tablet.api.SaveResultListener;
import com.brivoro.android.paint.tablet.ui.activity.PaintActivity;
import com.brivoro.android.paint.tablet.ui.fragment.PaintFragment;
import com.brivoro.android.paint.tablet.ui.fragment.PaintSaveCallbacks;
import com.brivoro.android.paint.tablet.util.FileUtil;
import com.brivoro.android.paint.tablet.util.MaterialUtils;

import org.apache.commons.lang.StringUtils;

/**
 * Reports the outcome of a save back to the controller and its fragment. The mode picks the
 * follow-up. For the opens (0, 1 and the default branch) isCloud is the read-only flag, and picks
 * between the read-only and the normal open of the canvas. Any mode other than 0 to 3 takes the
 * default branch.
 */
public final class SaveResultCallback implements SaveResultListener, IdResultListener {
    /**
     * The callback reads and writes the controller's info and calls its fragment. Every path
     * checks that the fragment is non-null before using it.
     */
    public final PaintDocumentController controller;
    public final Context context;
    /**
     * Outside the opens, this flag picks reloadDocument over the saved-and-synced message, in mode
     * 2 and in onSuccess5.
     */
    public final boolean isCloud;
    public final int mode;

    public SaveResultCallback(PaintDocumentController paintDocumentController, Context context, boolean isCloud, int mode) {
        this.mode = mode;
        this.controller = paintDocumentController;
        this.context = context;
        this.isCloud = isCloud;
    }

    @Override
    public final void onFailure(String errorMessage) {
        PaintDocumentController paintDocumentController = this.controller;
        Context context = this.context;
        // On failure, modes 0, 1 and default are identical: they mark the file as loaded, persist
        // that and report onSaveFailed. Modes 2 and 3 leave the info untouched and instead show a
        // long toast and dismiss the progress.
        switch (this.mode) {
            case 0: {
                // fileLoad is set before saveLastPaintInfo so the persisted record includes it,
                // even though the request failed.
                paintDocumentController.info.fileLoad = true;
                paintDocumentController.saveLastPaintInfo(context, true);
                PaintSaveCallbacks paintSaveCallbacks = paintDocumentController.fragment;
                if (paintSaveCallbacks != null) {
                    paintSaveCallbacks.onSaveFailed(errorMessage);
                }
                return;
            }
            case 1: {
                paintDocumentController.info.fileLoad = true;
                paintDocumentController.saveLastPaintInfo(context, true);
                PaintSaveCallbacks paintSaveCallbacks = paintDocumentController.fragment;
                if (paintSaveCallbacks != null) {
                    paintSaveCallbacks.onSaveFailed(errorMessage);
                }
                return;
            }
            case 2: {
                PaintSaveCallbacks paintSaveCallbacks = paintDocumentController.fragment;
                if (paintSaveCallbacks != null) {
                    PaintFragment paintFragment = paintSaveCallbacks.paintFragment;
                    // The toast is shown on the fragment's activity, then the static
                    // dismissProgress closes the progress display on that same fragment.
                    Toast.makeText(paintFragment.getActivity(), errorMessage, Toast.LENGTH_LONG).show();
                    PaintFragment.dismissProgress(paintFragment);
                }
                return;
            }
            case 3: {
                if (paintDocumentController.fragment != null) {
                    // StringUtils.isEmpty is true for both null and "", so either falls back to
                    // the generic cloud warning. Mode 2 shows errorMessage exactly as given.
                    String message = StringUtils.isEmpty(errorMessage) ? context.getString(R.string.message_warning_cannot_save_cloud) : errorMessage;
                    PaintFragment paintFragment = paintDocumentController.fragment.paintFragment;
                    Toast.makeText(paintFragment.getActivity(), message, Toast.LENGTH_LONG).show();
                    PaintFragment.dismissProgress(paintFragment);
                }
                return;
            }
            default: {
                paintDocumentController.info.fileLoad = true;
                paintDocumentController.saveLastPaintInfo(context, true);
                PaintSaveCallbacks paintSaveCallbacks = paintDocumentController.fragment;
                if (paintSaveCallbacks != null) {
                    paintSaveCallbacks.onSaveFailed(errorMessage);
                }
                return;
            }
        }
    }

    @Override
    public final void onSuccess(String fileName) {
        boolean isCloud = this.isCloud;
        PaintDocumentController paintDocumentController = this.controller;
        Context context = this.context;
        switch (this.mode) {
            case 0: {
                // The native folder path needs a trailing slash, while file paths are joined with
                // one slash. Example: files dir "/d/files" and name "a.mdp" give the folder
                // "/d/files/tmp/" and the file "/d/files/tmp/a.mdp".
                String tmpDir = context.getFilesDir() + "/tmp";
                PaintActivity.nSetTmpFolder(tmpDir + "/");
                // Mode 0 loads only the decoded bitmap. It does not call nOpenMDP.
                PaintActivity.nOpenBitmap(BitmapFactory.decodeFile(tmpDir + "/" + fileName));
                PaintInfo paintInfo = paintDocumentController.info;
                paintInfo.fileName = fileName;
                paintInfo.fileLoad = true;
                paintInfo.lastSaveTime = System.currentTimeMillis();
                // The name, load flag and time are set first so the persisted record reflects this
                // open. updateArtworkInfo runs after the record is saved.
                paintDocumentController.saveLastPaintInfo(context, true);
                paintDocumentController.updateArtworkInfo();
                PaintSaveCallbacks paintSaveCallbacks = paintDocumentController.fragment;
                if (paintSaveCallbacks != null) {
                    // The read-only open ends on the writer-permission notice, the normal open on
                    // refreshBrushShortcuts.
                    if (isCloud) {
                        paintSaveCallbacks.showWriterPermissionDenied();
                    } else {
                        paintSaveCallbacks.refreshBrushShortcuts();
                    }
                }
                return;
            }
            case 1: {
                String tmpDir = context.getFilesDir() + "/tmp";
                PaintActivity.nSetTmpFolder(tmpDir + "/");
                PaintActivity.nOpenBitmap(BitmapFactory.decodeFile(tmpDir + "/" + fileName));
                // Mode 1 opens the same tmp file twice: first as a bitmap, then through nOpenMDP.
                PaintActivity.nOpenMDP(tmpDir + "/" + fileName);
                PaintInfo paintInfo = paintDocumentController.info;
                paintInfo.fileName = fileName;
                paintInfo.fileLoad = true;
                paintInfo.lastSaveTime = System.currentTimeMillis();
                paintDocumentController.saveLastPaintInfo(context, true);
                paintDocumentController.updateArtworkInfo();
                PaintSaveCallbacks paintSaveCallbacks = paintDocumentController.fragment;
                if (paintSaveCallbacks != null) {
                    if (isCloud) {
                        paintSaveCallbacks.showWriterPermissionDenied();
                    } else {
                        paintSaveCallbacks.refreshBrushShortcuts();
                    }
                }
                return;
            }
            case 2: {
                // A plain save records only the new name and time. It neither sets fileLoad nor
                // calls updateArtworkInfo.
                PaintInfo paintInfo = paintDocumentController.info;
                paintInfo.fileName = fileName;
                paintInfo.lastSaveTime = System.currentTimeMillis();
                paintDocumentController.saveLastPaintInfo(context, true);
                // A cloud save reloads the document. A local save reports the file-save-complete
                // message through onCanvasSavedAndSynced.
                if (isCloud) {
                    PaintSaveCallbacks paintSaveCallbacks = paintDocumentController.fragment;
                    if (paintSaveCallbacks != null) {
                        paintSaveCallbacks.reloadDocument();
                    }
                } else {
                    PaintSaveCallbacks paintSaveCallbacks = paintDocumentController.fragment;
                    if (paintSaveCallbacks != null) {
                        paintSaveCallbacks.onCanvasSavedAndSynced(context.getString(R.string.message_file_save_complete));
                    }
                }
                return;
            }
            default: {
                String tmpDir = context.getFilesDir() + "/tmp";
                PaintActivity.nSetTmpFolder(tmpDir + "/");
                String tmpFolder = tmpDir + "/";
                // The file is opened only if canOpenMdpFile accepts it. Otherwise the info is left
                // unchanged and the fragment is told the file is destroyed.
                boolean canOpenMdp = FileUtil.canOpenMdpFile(tmpFolder + "/" + fileName);
                if (canOpenMdp) {
                    // Unlike modes 0 and 1, this branch does not decode a bitmap. It passes the
                    // path straight to nOpenMDP.
                    PaintActivity.nOpenMDP(tmpDir + "/" + fileName);
                    PaintInfo paintInfo = paintDocumentController.info;
                    paintInfo.fileName = fileName;
                    paintInfo.fileLoad = true;
                    paintInfo.lastSaveTime = System.currentTimeMillis();
                    paintDocumentController.saveLastPaintInfo(context, true);
                    paintDocumentController.updateArtworkInfo();
                    PaintSaveCallbacks paintSaveCallbacks = paintDocumentController.fragment;
                    if (paintSaveCallbacks != null) {
                        if (isCloud) {
                            paintSaveCallbacks.showWriterPermissionDenied();
                        } else {
                            paintSaveCallbacks.refreshBrushShortcuts();
                        }
                    }
                } else {
                    PaintSaveCallbacks paintSaveCallbacks = paintDocumentController.fragment;
                    if (paintSaveCallbacks != null) {
                        paintSaveCallbacks.showFileDestroyed();
                    }
                }
                return;
            }
        }
    }

    @Override
    public final void onSuccess5(Long version) {
        PaintDocumentController paintDocumentController = this.controller;
        PaintInfo paintInfo = paintDocumentController.info;
        // The boxed version is stored as passed in.
        paintInfo.version = version;
        paintInfo.lastSaveTime = System.currentTimeMillis();
        Context context = this.context;
        paintDocumentController.saveLastPaintInfo(context, true);
        paintDocumentController.updateArtworkInfo();
        // A cloud result returns right after requesting the reload, so the cloud-complete message
        // below is sent only for non-cloud callbacks.
        if (this.isCloud) {
            if (paintDocumentController.fragment != null) {
                paintDocumentController.fragment.reloadDocument();
            }
            return;
        }
        PaintSaveCallbacks paintSaveCallbacks = paintDocumentController.fragment;
        if (paintSaveCallbacks != null) {
            paintSaveCallbacks.onCanvasSavedAndSynced(context.getString(R.string.message_file_save_cloud_complete));
        }
    }
}
