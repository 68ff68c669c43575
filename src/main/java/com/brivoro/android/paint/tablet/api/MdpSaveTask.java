/*
 * Saves the native paint document to an .mdp file on a background thread in one of three modes
 * chosen at construction, then reports the result on the UI thread. Mode 0 writes "b<millis>.mdp"
 * into <filesDir>/mdp_brush/ and imports it as a brush through the shared PaintDocumentController.
 * Mode 1 saves into a folder given by the caller and notifies a SaveResultListener. Any other mode
 * saves under a given name and updates the controller's document info through a
 * SaveResultCallback. Every mode returns the file name, or "" with errorMessage set, and
 * onPostExecute treats an empty result as failure.
 */
package com.brivoro.android.paint.tablet.api;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.widget.Toast;

import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.ui.activity.PaintActivity;
import com.brivoro.android.paint.tablet.ui.fragment.PaintFragment;
import com.brivoro.android.paint.tablet.ui.fragment.PaintSaveCallbacks;
import com.brivoro.android.paint.tablet.util.FileUtil;

import annotation.PaintDocumentController;
import annotation.SaveResultCallback;


import java.io.File;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

/**
 * 画像（MDP）ファイルを保存するタスク
 */
public final class MdpSaveTask extends HeapArrangingTask {
    public String errorMessage;
    /**
     * 0 saves a brush, 1 saves to a SaveResultListener, and any other value saves to a
     * SaveResultCallback; this selects the branch in each method.
     */
    public final int mode;
    /**
     * Declared as Object because onPostExecute casts it according to mode: SaveResultListener in
     * mode 1 and SaveResultCallback otherwise. Mode 0 only checks it for null.
     */
    public Object callback;

    /**
     * コンストラクタ
     *
     * @param mode サブモード
     */
    public MdpSaveTask(int mode) {
        // callback stays null with this constructor, so onPostExecute reports nothing unless
        // callback is assigned before the task finishes.
        this.mode = mode;
    }

    /**
     * The mode is fixed at 1 because onPostExecute casts callback to SaveResultListener in that
     * mode.
     */
    public MdpSaveTask(SaveResultListener callback) {
        this.mode = 1;
        this.callback = callback;
    }

    /**
     * Every mode does the same thing: it clears callback so a late result is not delivered, then
     * defers to the superclass.
     */
    @Override
    public final void onCancelled() {
        switch (mode) {
            case 0:
                callback = null;
                super.onCancelled();
                break;
            case 1:
                callback = null;
                super.onCancelled();
                break;
            default:
                callback = null;
                super.onCancelled();
                break;
        }
    }

    /**
     * objects[0] is always a Context. Modes 1 and default read further arguments by position,
     * listed at their branches.
     */
    @Override
    public final Object doInBackground(Object... objects) {
        Context context;
        switch (mode) {
            case 0:
                context = (Context) objects[0];
                String subDir = "/mdp_brush/";
                String tmpFolder = context.getFilesDir().toString() + subDir;
                // For example, a clock of 12345 gives "b12345.mdp" inside the folder above.
                String mdpName = "b" + System.currentTimeMillis() + ".mdp";

                // The native tmp folder is switched for this save and is put back before
                // returning, whether the save succeeds or fails.
                String originalTmpFolder = PaintActivity.nGetTmpFolder();
                PaintActivity.nSetTmpFolder(tmpFolder);

                // Each failure exit from here on restores the original tmp folder before returning
                // "".
                if (!FileUtil.createDirectory(tmpFolder)) {
                    PaintActivity.nSetTmpFolder(originalTmpFolder);
                    errorMessage = context.getString(R.string.message_warning_cannot_save_in_device);
                    return "";
                }

                if (!PaintActivity.nSaveMDP(tmpFolder + mdpName)) {
                    PaintActivity.nSetTmpFolder(originalTmpFolder);
                    errorMessage = context.getString(R.string.message_warning_cannot_save_in_device);
                    return "";
                }

                // Reopening the file checks that the native save produced a readable document, not
                // just some bytes.
                if (!FileUtil.canOpenMdpFile(tmpFolder + mdpName)) {
                    PaintActivity.nSetTmpFolder(originalTmpFolder);
                    errorMessage = context.getString(R.string.message_warning_cannot_save_in_device);
                    return "";
                }

                if (FileUtil.fileExists(tmpFolder + mdpName)) {
                    PaintActivity.nSetTmpFolder(originalTmpFolder);
                } else {
                    PaintActivity.nSetTmpFolder(originalTmpFolder);
                    errorMessage = context.getString(R.string.message_warning_cannot_save_in_device);
                    return "";
                }
                // Returns the bare name; onPostExecute passes it to importBrush.
                return mdpName;
            case 1:
                // Arguments are [Context, source file name, folder, Boolean]. The folder is joined
                // to names with no separator, so it must end with one.
                context = (Context) objects[0];
                String tmpFileName = (String) objects[1];
                String tmpFolder2 = (String) objects[2];
                // The unboxing requires objects[3] to be a non-null Boolean.
                boolean useTmpFileName = (Boolean) objects[3];

                String outputFileName = tmpFileName;
                boolean flip = false;
                // When the source name is not kept, a fresh millis name is used and flip is set to
                // true; for example, "tmp.mdp" with false saves as "12345.mdp".
                if (!useTmpFileName) {
                    outputFileName = System.currentTimeMillis() + ".mdp";
                    flip = true;
                }

                // Unlike mode 0, the tmp folder is switched here and not restored.
                PaintActivity.nSetTmpFolder(tmpFolder2);
                if (!PaintActivity.nSaveMDPWithOption(tmpFolder2 + outputFileName, flip)) {
                    errorMessage = context.getString(R.string.message_warning_cannot_save_in_device);
                    return "";
                }
                if (!FileUtil.canOpenMdpFile(tmpFolder2 + outputFileName)) {
                    errorMessage = context.getString(R.string.message_warning_cannot_save_in_device);
                    return "";
                }

                if (FileUtil.fileExists(tmpFolder2 + outputFileName)) {
                    // 読み込み元がテンポラリの場合、読み込み元を削除する
                    if (!useTmpFileName) {
                        // Deletion failures and exceptions are ignored, so the save still counts
                        // as a success.
                        if (FileUtil.fileExists(tmpFolder2 + tmpFileName)) {
                            try {
                                if (!TextUtils.isEmpty(tmpFileName)) {
                                    File tmpFile = new File(context.getFilesDir().toString(), tmpFileName);
                                    //noinspection ResultOfMethodCallIgnored
                                    tmpFile.delete();
                                }
                            } catch (Exception ignored) {
                                // Pass through
                            }
                        }
                        // Any preference key with this prefix that stores the old path is
                        // rewritten to the new path. The loop stops at the first match, so at most
                        // one key changes.
                        SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
                        Map<String, ?> prefsMap = defaultSharedPreferences.getAll();
                        for (Map.Entry<String, ?> item : prefsMap.entrySet()) {
                            String key = item.getKey();
                            if (key.startsWith("MdbnLibraryLastDownloadMdp_")) {
                                String path = defaultSharedPreferences.getString(key, "");
                                File src = new File(tmpFolder2, tmpFileName);
                                File dst = new File(tmpFolder2, outputFileName);
                                // Both paths are built with File(tmpFolder2, name), so the stored
                                // value must match that exact form.
                                if (path.equals(src.getPath())) {
                                    defaultSharedPreferences
                                            .edit()
                                            .putString(key, dst.getPath())
                                            .apply();
                                    break;
                                }
                            }
                        }
                    }
                    return outputFileName;
                } else {
                    errorMessage = context.getString(R.string.message_warning_cannot_save_in_device);
                    return "";
                }
            default:
                // Arguments are [Context, output file name, folder]. Here flip is always true, and
                // there is no separate existence check after canOpenMdpFile.
                context = (Context) objects[0];
                outputFileName = (String) objects[1];
                tmpFolder2 = (String) objects[2];

                PaintActivity.nSetTmpFolder(tmpFolder2);
                if (!PaintActivity.nSaveMDPWithOption(tmpFolder2 + outputFileName, true)) {
                    errorMessage = context.getString(R.string.message_warning_cannot_save_in_device);
                    return "";
                }
                if (!FileUtil.canOpenMdpFile(tmpFolder2 + outputFileName)) {
                    errorMessage = context.getString(R.string.message_warning_cannot_save_in_device);
                    return "";
                }
                return outputFileName;
        }
    }

    /**
     * Each branch calls the superclass with the result before notifying anyone.
     */
    @Override
    public final void onPostExecute(Object object) {
        switch (mode) {
            case 0:
                String mdpName = (String) object;
                super.onPostExecute(mdpName);

                final Object callback1 = this.callback;

                if (callback1 != null) {
                    if (!StringUtils.isEmpty(mdpName)) {
                        // didFinish
                        PaintSaveCallbacks fragmentCallbacks = PaintDocumentController.INSTANCE.fragment;
                        if (fragmentCallbacks != null) {
                            PaintFragment fragment = fragmentCallbacks.paintFragment;
                            fragment.canvasViewModel.importBrush(fragment.requireActivity(), mdpName);
                        }
                    } else {
                        // didFailed
                        PaintSaveCallbacks fragmentCallbacks = PaintDocumentController.INSTANCE.fragment;
                        if (fragmentCallbacks != null) {
                            Toast.makeText(fragmentCallbacks.paintFragment.getActivity(), errorMessage, Toast.LENGTH_LONG).show();
                        }
                    }
                }
                break;
            case 1:
                String outputFileName = (String) object;
                super.onPostExecute(outputFileName);

                // This cast requires callback to be a SaveResultListener in mode 1, which the
                // two-argument constructor sets.
                final SaveResultListener saveListener = (SaveResultListener) this.callback;

                if (saveListener != null) {
                    if (!StringUtils.isEmpty(outputFileName)) {
                        saveListener.onSuccess(outputFileName);
                    } else {
                        saveListener.onFailure(errorMessage);
                    }
                }
                break;
            default:
                outputFileName = (String) object;
                super.onPostExecute(outputFileName);

                final SaveResultCallback saveCallback = (SaveResultCallback) this.callback;

                if (saveCallback != null) {
                    if (!StringUtils.isEmpty(outputFileName)) {
                        // didFinish
                        PaintDocumentController controller = saveCallback.controller;
                        // Records the new name and save time on the document info, then persists
                        // them through saveLastPaintInfo.
                        controller.info.fileName = outputFileName;
                        controller.info.lastSaveTime = System.currentTimeMillis();

                        Context context = saveCallback.context;
                        controller.saveLastPaintInfo(context, true);

                        // A cloud save reloads the document. A local save shows the completion
                        // message through the fragment instead.
                        if (saveCallback.isCloud) {
                            if (controller.fragment != null) {
                                controller.fragment.reloadDocument();
                            }
                        } else {
                            if (controller.fragment != null) {
                                String message = context.getString(R.string.message_file_save_complete);
                                controller.fragment.onCanvasSavedAndSynced(message);
                            }
                        }
                    } else {
                        // didFailed
                        PaintSaveCallbacks fragmentCallbacks = saveCallback.controller.fragment;
                        if (fragmentCallbacks != null) {
                            PaintFragment fragment = fragmentCallbacks.paintFragment;
                            Toast.makeText(fragment.getActivity(), errorMessage, Toast.LENGTH_LONG).show();
                            // The progress indicator is dismissed here only on failure; on
                            // success, the fragment callbacks handle it.
                            PaintFragment.dismissProgress(fragment);
                        }
                    }
                }
                break;
        }
    }
}
