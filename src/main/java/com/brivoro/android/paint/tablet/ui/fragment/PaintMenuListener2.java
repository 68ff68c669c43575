/*
 * Connects canvas events to the paint fragment's menus, palettes and zoom status text. Each
 * callback reads state either from the native PaintActivity methods (zoom, undo and redo
 * availability, snap mode) or from fragment views, and writes the result back into the views. The
 * class keeps no state beyond the fragment reference. Only the zoom and undo/redo callbacks check
 * views for null; the others assume every fragment member exists. checkPremiumExpiration, and the
 * saving branch of autoBackup, act only while PaintDocumentController reports no running task and
 * the breaking panel is not visible.
 */
package com.brivoro.android.paint.tablet.ui.fragment;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.appcompat.app.AlertDialog;

import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.api.AppAsyncTask;
import com.brivoro.android.paint.tablet.ui.activity.PaintActivity;
import com.brivoro.android.paint.tablet.ui.widget.CommandMenu;
import com.brivoro.android.paint.tablet.ui.widget.FloatingMenu;
import com.brivoro.drive.api.json.resources.enums.Permission;

import annotation.PaintDocumentController;

import app.paint.listeners.CanvasEventListener;

import com.brivoro.android.paint.tablet.enums.ToolType;

/**
 * Handles canvas events of the paint fragment.
 *
 */
public final class PaintMenuListener2 implements CanvasEventListener {
    public final PaintFragment fragment;

    public PaintMenuListener2(PaintFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int getSelectOptionId() {
        return fragment.mToolMenu.getActiveSelectOptionId();
    }

    @Override
    public int getWandOptionId() {
        return fragment.mToolMenu.getActiveWandOptionId();
    }

    @Override
    public void activateSpoitTool() {
        // The tool is switched and both menus are tinted only when the spoit tool is not already
        // current, so a repeated call changes nothing.
        if (!fragment.mCanvasView.getCurrentToolType().equals(ToolType.SPOIT_TOOL)) {
            fragment.mCanvasView.trySetTool(ToolType.SPOIT_TOOL);
            FloatingMenu mFloatingMenu = fragment.mFloatingMenu;
            int color = mFloatingMenu.getResources().getColor(R.color.accent);
            mFloatingMenu.changeSpoitButtonActive();
            CommandMenu mCommandMenu = fragment.mCommandMenu;
            // The command menu's spoil button gets the accent tint to mark the tool as active;
            // onBrushChanged later sets that icon back to white.
            mCommandMenu.spoilButton.setColorFilter(mCommandMenu.getResources().getColor(R.color.accent));
        }
    }

    @Override
    public void onBrushChanged(int color) {
        // Menus are reset before the picked colour is set, so the new colour is not overwritten.
        fragment.mFloatingMenu.changeSpoitButtonInactive();
        fragment.mCommandMenu.setSpoilIconWhite();
        fragment.mBrushPalette.setColor(color, false, false);
    }

    @Override
    public void showZoomStatus(boolean hide) {
        final PaintFragment fragment = this.fragment;
        // When hide is true the fade animation starts and the view is set INVISIBLE at once. If
        // the status view is null, nothing happens.
        if (hide) {
            if (fragment.mTextViewCircleSeekBarStatus != null) {
                Animation anim = AnimationUtils.loadAnimation(fragment.getActivity().getApplicationContext(),
                        R.anim.fade_out_short);
                fragment.mTextViewCircleSeekBarStatus.startAnimation(anim);
                fragment.mTextViewCircleSeekBarStatus.setVisibility(View.INVISIBLE);
            }
        } else {
            // Showing is not done here. It is handed to an AppAsyncTask given 1000 as its
            // argument, with FragmentCallback code 6, which fades the status out.
            AppAsyncTask task = new AppAsyncTask(new FragmentCallback(PaintMenuListener2.this, 6), 3);
            task.execute((long) 1000);
        }
    }

    @Override
    public void showZoomPercent() {
        float magnification = PaintActivity.nViewZoom();
        // The zoom factor is multiplied by 100 and truncated, so 1.257 is shown as "125 %" and 0.5
        // as "50 %".
        String zoom = ((int) (magnification * 100)) + " %";
        final PaintFragment fragment = this.fragment;

        if (fragment.mTextViewCircleSeekBarStatus != null) {
            fragment.mTextViewCircleSeekBarStatus.setText(zoom);
            fragment.mTextViewCircleSeekBarStatus.setVisibility(View.VISIBLE);
        }

        // The comment buttons are refreshed even when the status view is null.
        fragment.refreshCommentButtons();
    }

    @Override
    public void updateZoomStatus(float scale) {
        // The live gesture scale is applied only to the displayed text: a stored zoom of 2.0 with
        // scale 1.5 shows "300 %". Visibility is left as it is.
        float magnification = PaintActivity.nViewZoom() * scale;
        String zoom = ((int) (magnification * 100)) + " %";
        final PaintFragment fragment = this.fragment;
        if (fragment.mTextViewCircleSeekBarStatus != null) {
            fragment.mTextViewCircleSeekBarStatus.setText(zoom);
        }
    }

    @Override
    public void updateUndoRedoColors() {
        final PaintFragment fragment = this.fragment;
        // A menu is retinted only if it exists and is VISIBLE, so a hidden menu keeps its old tint
        // until a later call finds it visible.
        if (fragment.mCommandMenu != null && fragment.mCommandMenu.getVisibility() == View.VISIBLE) {
            CommandMenu mCommandMenu = fragment.mCommandMenu;
            // A button is white when its action is possible and takes the pressed-button
            // background colour when it is not; each menu queries nCanUndo and nCanRedo again.
            mCommandMenu.undoButton.setColorFilter(mCommandMenu.getResources().getColor(
                    PaintActivity.nCanUndo()
                            ? android.R.color.white : R.color.background_image_button_pressed));
            mCommandMenu.redoButton.setColorFilter(mCommandMenu.getResources().getColor(
                    PaintActivity.nCanRedo()
                            ? android.R.color.white : R.color.background_image_button_pressed));
        }

        if (fragment.mFloatingMenu != null && fragment.mFloatingMenu.getVisibility() == View.VISIBLE) {
            FloatingMenu mFloatingMenu = fragment.mFloatingMenu;
            int colorUndo = mFloatingMenu.getResources().getColor(
                    PaintActivity.nCanUndo()
                            ? android.R.color.white : R.color.background_image_button_pressed);
            mFloatingMenu.undoButton.setColorFilter(colorUndo);
            int colorRedo = mFloatingMenu.getResources().getColor(
                    PaintActivity.nCanRedo()
                            ? android.R.color.white : R.color.background_image_button_pressed);
            mFloatingMenu.redoButton.setColorFilter(colorRedo);
        }
    }

    @Override
    public void refreshLayerAndSnap() {
        final PaintFragment fragment = this.fragment;
        // The layer adapter is told that all its data changed, then the shortcut bar is rebuilt
        // for the current tool and brush.
        fragment.mLayerPalette.layerAdapter.notifyDataSetChanged();
        fragment.mAwesomeShortcut.updateForTool(
                fragment.mCanvasView.getCurrentToolType(),
                fragment.mBrushPalette.getCurrentBrush());

        // Only snap mode 0 changes the radio group, selecting the off button. Other modes leave
        // the current selection unchanged.
        if (PaintActivity.nGetSnapMode() == 0) {
            fragment.mToolMenu.snapRadioGroup.check(R.id.radioButton_snap_off);
        }
    }

    @Override
    public void refreshLayerPalette() {
        final PaintFragment fragment = this.fragment;
        fragment.mLayerPalette.refreshLayers();
    }

    @Override
    public void checkPremiumExpiration() {
        // If a task is running or the breaking panel is visible, the call does nothing, and no
        // retry is scheduled here.
        if (!PaintDocumentController.INSTANCE.isAnyTaskRunning() && fragment.mBreakingPanel.getVisibility() != View.VISIBLE) {
            new AlertDialog.Builder(fragment.getActivity())
                    .setTitle(null)
                    .setMessage(fragment.getString(R.string.canvas_no_ad_expiration_message))
                    .setPositiveButton(R.string.ok, null)
                    .create().show();
            // The ad banner is updated right after show() returns, without waiting for OK to be
            // pressed.
            fragment.updateAdBanner();
        }
    }

    @Override
    public void autoBackup() {
        PaintDocumentController controller = PaintDocumentController.INSTANCE;
        final PaintFragment fragment = this.fragment;
        // Readers cannot save, so the backup is skipped and switched off
        if (Permission.READER.equals(controller.info.requesterPermission)) {
            fragment.mCanvasView.setLastSaveTime(System.currentTimeMillis());
            fragment.mCanvasView.setAutoBackup(false);

        } else if (!controller.isAnyTaskRunning() && fragment.mBreakingPanel.getVisibility() != View.VISIBLE) {
            // The progress message appears before the controller call starts. The call receives a
            // null intent, 0 and false. When a task is running or the panel is visible, this
            // backup is skipped.
            fragment.showProgress(R.string.backup_saving);
            controller.startRestoreFromIntent(fragment.getActivity().getApplicationContext(), null,
                    0, false);
        }
    }
}
