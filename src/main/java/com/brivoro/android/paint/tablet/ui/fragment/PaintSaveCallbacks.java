/*
 * Callbacks on a PaintFragment for the results of opening and saving a document. They show dialogs
 * for a destroyed file, a large file and a missing write permission, and toasts for save success
 * or failure. After a save, the save time held in PaintDocumentController.INSTANCE.info is copied
 * into the canvas view, and the progress indicator is dismissed. After loading, the brush UI is
 * rebuilt from the brush palette.
 */
package com.brivoro.android.paint.tablet.ui.fragment;

import android.content.Intent;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.ui.activity.PaintActivity;
import com.brivoro.android.paint.tablet.util.AdsHelper;
import com.brivoro.android.paint.tablet.util.AppUtils;
import com.brivoro.drive.api.json.resources.File;

import viewmodels.AdTrigger;
import viewmodels.InterstitialAdViewModel;
import app.paint.CanvasAction;
import app.ui.ClickActionListener;
import app.ui.DialogButtonListener;
import app.ui.PaintDialogClickListener2;

import annotation.PaintDocumentController;

public final class PaintSaveCallbacks {

    @NonNull
    public final PaintFragment paintFragment;

    public PaintSaveCallbacks(@NonNull PaintFragment paintFragment) {
        this.paintFragment = paintFragment;
    }

    /**
     * The dialog cannot be cancelled, so it closes only through its button, handled by
     * DialogButtonListener mode 1.
     */
    public final void showFileDestroyed() {
        (new AlertDialog.Builder(paintFragment.getActivity()))
                .setMessage(R.string.message_file_destroy)
                .setPositiveButton(
                        R.string.close,
                        new DialogButtonListener(this, 1))
                .setCancelable(false)
                .show();
    }

    public final void reloadDocument() {
        this.paintFragment.closeCanvas();
    }

    /**
     * Continue passes targetFile on to ClickActionListener mode 3; cancel goes to
     * PaintDialogClickListener2 mode 6, and the dialog cannot be dismissed any other way.
     */
    public final void warnLargeFile(File targetFile) {
        (new AlertDialog.Builder(this.paintFragment.getActivity()))
                .setMessage(R.string.message_warning_file_size)
                .setPositiveButton(
                        R.string.continuation,
                        new ClickActionListener(
                                3,
                                this.paintFragment,
                                targetFile))
                .setNegativeButton(
                        R.string.cancel,
                        new PaintDialogClickListener2(
                                paintFragment,
                                6))
                .setCancelable(false)
                .show();
    }

    public final void onSaveFailed(@Nullable String message) {
        // Progress is dismissed before the toast, so the failure message appears with the
        // indicator already gone.
        PaintFragment.dismissProgress(this.paintFragment);
        Toast.makeText(
                this.paintFragment.getActivity(),
                message,
                Toast.LENGTH_LONG)
                .show();
    }

    public final void onSaveSuccess(@Nullable String message) {
        // The canvas takes the controller's lastSaveTime, so its save time matches the document
        // info just written.
        this.paintFragment.mCanvasView.setLastSaveTime(PaintDocumentController.INSTANCE.info.lastSaveTime);
        Toast.makeText(this.paintFragment.getActivity(), message, Toast.LENGTH_LONG).show();
        PaintFragment.dismissProgress(this.paintFragment);
    }

    public final void startActivityWithSave(int requestCode, Intent intent) {
        this.paintFragment.mCanvasView.setLastSaveTime(PaintDocumentController.INSTANCE.info.lastSaveTime);
        // Progress is dismissed before the next activity starts with the caller's request code.
        PaintFragment.dismissProgress(this.paintFragment);
        this.paintFragment.startActivityForResult(intent, requestCode);
    }

    public final void refreshBrushShortcuts() {
        // The current brush is applied again, then width, opacity and colour are copied from the
        // palette into the shortcut, so both show the same brush.
        this.paintFragment.mBrushPalette.applyBrush(this.paintFragment.mBrushPalette.getCurrentBrush());
        this.paintFragment.mLayerPalette.refreshLayers();
        this.paintFragment.mBrushShortcut.setWidth(this.paintFragment.mBrushPalette.getBrushWidth());
        this.paintFragment.mBrushShortcut.setAlpha(this.paintFragment.mBrushPalette.getBrushOpaque());
        this.paintFragment.mBrushShortcut.setColor(this.paintFragment.mBrushPalette.getColor());
        this.paintFragment.mAwesomeShortcut.updateForTool(this.paintFragment.mCanvasView.getCurrentToolType(), this.paintFragment.mBrushPalette.getCurrentBrush());
        this.paintFragment.mViewAnimator.setDisplayedChild(1);
        // The integer preference "paint_hand_blur" is read and sent to the native brush correction
        // before the final repaint.
        int correction = AppUtils.getIntPref(this.paintFragment.getActivity().getApplicationContext(), 0, "paint_hand_blur");
        PaintActivity.nSetBrushCorrection(correction);
        this.paintFragment.mCanvasView.paintCanvas();
    }

    /**
     * Rebuilds the same brush UI as refreshBrushShortcuts but without the brush correction, then
     * turns off auto backup before showing the notice.
     */
    public final void showWriterPermissionDenied() {
        this.paintFragment.mBrushPalette.applyBrush(this.paintFragment.mBrushPalette.getCurrentBrush());
        this.paintFragment.mLayerPalette.refreshLayers();
        this.paintFragment.mBrushShortcut.setWidth(this.paintFragment.mBrushPalette.getBrushWidth());
        this.paintFragment.mBrushShortcut.setAlpha(this.paintFragment.mBrushPalette.getBrushOpaque());
        this.paintFragment.mBrushShortcut.setColor(this.paintFragment.mBrushPalette.getColor());
        this.paintFragment.mAwesomeShortcut.updateForTool(this.paintFragment.mCanvasView.getCurrentToolType(), this.paintFragment.mBrushPalette.getCurrentBrush());
        this.paintFragment.mViewAnimator.setDisplayedChild(1);
        this.paintFragment.mCanvasView.paintCanvas();
        this.paintFragment.mCanvasView.setAutoBackup(false);
        //保存権無しで開いた旨を通知
        (new AlertDialog.Builder(this.paintFragment.getActivity()))
                .setMessage(R.string.cloud_open_need_writer_permission)
                .setPositiveButton(R.string.close, null)
                .show();
    }

    /**
     * requireActivity throws if the fragment is not attached, so this must run while it still has
     * its activity.
     */
    public final void onCanvasSavedAndSynced(String msg) {
        this.paintFragment.mCanvasView.setLastSaveTime(PaintDocumentController.INSTANCE.info.lastSaveTime);

        FragmentActivity activity = this.paintFragment.requireActivity();
        Toast.makeText(activity, msg, Toast.LENGTH_LONG).show();
        PaintFragment.dismissProgress(this.paintFragment);

        // An ad is shown only when AdsHelper allows it, from the interstitial preloaded for
        // saving.
        if (AdsHelper.shouldShowAd(activity, false)) {
            ((InterstitialAdViewModel) this.paintFragment.exitHandler).showIfLoaded(activity, AdTrigger.CANVAS_SAVE);
        }
        // The native edit offset is cleared whether or not an ad was shown.
        PaintActivity.nClearEditOffset();
    }
}
