/*
 * Relays PaintModel events to PaintFragment's views and flow. The three load callbacks, onReady,
 * onCleared and onNewCanvas, run the same sync and then each adds its own step. The sync pushes
 * palette colors to native code, refreshes layers, copies width, opacity and color to the brush
 * shortcut and updates the tool shortcut. It then shows view animator child 1 and redraws the
 * canvas. Save, cloud, intent and brush callbacks mostly copy the model's last save time to the
 * canvas and stop the auto save indicator. Fatal cases show a non-cancelable dialog whose button
 * calls finishEditing.
 */
package com.brivoro.android.paint.tablet.ui.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Toast;

import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.model.Brush;
import com.brivoro.android.paint.tablet.model.PaintModel;
import com.brivoro.android.paint.tablet.ui.activity.PaintActivity;
import com.brivoro.android.paint.tablet.util.PreferenceUtils;
import com.brivoro.drive.api.json.resources.Version;

import java.util.List;

/**
 * Responds to events triggered by {@link PaintModel}
 */
final class PaintFragment$34 implements PaintModel.PaintCallbackListener {
    /**
     * Fragment whose fields and methods every callback reads or calls; set once by the
     * constructor.
     */
    final PaintFragment fragment;

    PaintFragment$34(PaintFragment paintFragment) {
        fragment = paintFragment;
    }

    @Override
    public final void onReady() {
        // Native colors and the shortcut widgets are brought in line with the palette before child
        // 1 is shown and the canvas redrawn.
        fragment.mBrushPalette.applyColorsToNative();
        fragment.mLayerPalette.refreshLayers();
        fragment.mBrushShortcut.setWidth(fragment.mBrushPalette.getBrushWidth());
        fragment.mBrushShortcut.setAlpha(fragment.mBrushPalette.getBrushOpaque());
        fragment.mBrushShortcut.setColor(fragment.mBrushPalette.getColor());
        fragment.mAwesomeShortcut.updateTool(fragment.mCanvasView.getCurrentToolType(), fragment.mBrushPalette.getCurrentBrush());
        fragment.mViewAnimator.setDisplayedChild(1);
        // Reads the stored correction level from the paint_hand_blur preference, 0 when unset, and
        // hands it to native code before the redraw; only onReady does this.
        PaintActivity.nSetBrushCorrection(PreferenceUtils.getInt(fragment.getActivity().getApplicationContext(), "paint_hand_blur", 0));
        fragment.mCanvasView.refresh();
    }

    @Override
    public final void onCleared() {
        fragment.mBrushPalette.applyColorsToNative();
        fragment.mLayerPalette.refreshLayers();
        fragment.mBrushShortcut.setWidth(fragment.mBrushPalette.getBrushWidth());
        fragment.mBrushShortcut.setAlpha(fragment.mBrushPalette.getBrushOpaque());
        fragment.mBrushShortcut.setColor(fragment.mBrushPalette.getColor());
        fragment.mAwesomeShortcut.updateTool(fragment.mCanvasView.getCurrentToolType(), fragment.mBrushPalette.getCurrentBrush());
        fragment.mViewAnimator.setDisplayedChild(1);
        fragment.mCanvasView.refresh();
        // A cleared load turns auto backup off and then tells the user the file is read only; the
        // dialog's close button has no action.
        fragment.mCanvasView.setAutoBackup(false);
        new AlertDialog.Builder(fragment.getActivity())
                .setMessage(R.string.message_read_only)
                .setPositiveButton(R.string.close, null)
                .show();
    }

    @Override
    public final void onNewCanvas() {
        fragment.mBrushPalette.applyColorsToNative();
        fragment.mLayerPalette.refreshLayers();
        fragment.mBrushShortcut.setWidth(fragment.mBrushPalette.getBrushWidth());
        fragment.mBrushShortcut.setAlpha(fragment.mBrushPalette.getBrushOpaque());
        fragment.mBrushShortcut.setColor(fragment.mBrushPalette.getColor());
        fragment.mAwesomeShortcut.updateTool(fragment.mCanvasView.getCurrentToolType(), fragment.mBrushPalette.getCurrentBrush());
        fragment.mViewAnimator.setDisplayedChild(1);
        fragment.mCanvasView.refresh();
        // Unlike the other two load callbacks, a new canvas goes on to the fragment's remaining
        // setup once the shared sync is done.
        fragment.continueSetupAfterLoading();
    }

    @Override
    public final void onVersionReady(Version latestVersion) {
        // Hands the latest version straight to the fragment; no view is touched here.
        fragment.createVersion(latestVersion);
    }

    @Override
    public final void onSaveStarted() {
        // The dialog is not cancelable, so it can only be left through the close button, and that
        // button ends editing.
        new AlertDialog.Builder(fragment.getActivity())
                .setMessage(R.string.message_unsupported_file)
                .setPositiveButton(R.string.close, new DialogInterface.OnClickListener() {
                    @Override
                    public final void onClick(DialogInterface dialog, int which) {
                        fragment.finishEditing();
                    }
                })
                .setCancelable(false)
                .show();
    }

    @Override
    public final void onFileSaved(String filePath) {
        // The save time is read from the PaintModel singleton rather than passed in, so the canvas
        // shows whatever paintInfo holds at call time.
        fragment.mCanvasView.setLastSaveTime(PaintModel.getInstance().paintInfo.lastSaveTime);
        Toast.makeText(fragment.getActivity(), filePath, Toast.LENGTH_LONG).show();
        fragment.stopAutoSaveIndicator();
    }

    @Override
    public final void onCloudError(String errorMessage) {
        fragment.mCanvasView.setLastSaveTime(PaintModel.getInstance().paintInfo.lastSaveTime);
        Toast.makeText(fragment.getActivity(), errorMessage, Toast.LENGTH_LONG).show();
        fragment.stopAutoSaveIndicator();
    }

    @Override
    public final void onIntentReady(Intent intent, int requestCode) {
        // The save time is updated and the indicator stopped before launching; the result comes
        // back to the fragment's onActivityResult under requestCode.
        fragment.mCanvasView.setLastSaveTime(PaintModel.getInstance().paintInfo.lastSaveTime);
        fragment.stopAutoSaveIndicator();
        fragment.startActivityForResult(intent, requestCode);
    }

    @Override
    public final void onBrushesReady(List<Brush> standardBrushes, List<Brush> userBrushes) {
        // Loads both brush lists into the palette with the third flag set; the indicator is
        // stopped here on success and in onBrushesError on failure.
        fragment.mBrushPalette.setBrushes(standardBrushes, userBrushes, true);
        fragment.stopAutoSaveIndicator();
    }

    @Override
    public final void onBrushesError() {
        fragment.stopAutoSaveIndicator();
    }

    @Override
    public final void onFinished() {
        fragment.finishEditing();
    }

    @Override
    public final void onWarning(String errorMessage) {
        fragment.stopAutoSaveIndicator();
        Toast.makeText(fragment.getActivity(), errorMessage, Toast.LENGTH_LONG).show();
    }

    @Override
    public final void onSaveError(String errorMessage) {
        Toast.makeText(fragment.getActivity(), errorMessage, Toast.LENGTH_LONG).show();
        fragment.stopAutoSaveIndicator();
    }

    @Override
    public final void onRestoreFailed() {
        // Same non-cancelable pattern as onSaveStarted: the only way out ends editing.
        new AlertDialog.Builder(fragment.getActivity())
                .setMessage(R.string.message_file_destroy)
                .setPositiveButton(R.string.close, new DialogInterface.OnClickListener() {
                    @Override
                    public final void onClick(DialogInterface dialog, int which) {
                        fragment.finishEditing();
                    }
                })
                .setCancelable(false)
                .show();
    }

    @Override
    public final void onDone() {
        // Switches the view animator back to child 0, the reverse of the load callbacks' child 1.
        fragment.mViewAnimator.setDisplayedChild(0);
    }

    @Override
    public final void onProgress(String message) {
        // Progress messages are handed to prepareBrushes as they are.
        fragment.prepareBrushes(message);
    }

    @Override
    public final void onTransferError(String errorMessage) {
        // Transfer errors only show a toast; unlike the other error callbacks this one does not
        // stop the auto save indicator.
        Toast.makeText(fragment.getActivity(), errorMessage, Toast.LENGTH_LONG).show();
    }
}
