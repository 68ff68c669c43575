/*
 * Reacts to canvas events for the owning PaintFragment. It keeps the layer list and shortcut in
 * step after edits, drives dropper mode on both menus, shows and hides the zoom percentage label,
 * starts auto-backup and opens the annotation input dialog. Zoom display runs in order:
 * onScaleStart shows the label, onZoomChanged rewrites it during the gesture, and onFlagChanged
 * hides it at once or after a delay. Dropper mode is entered in onDropperStart and left in
 * onIntChanged, with the canvas tool and both menus changed together.
 */
package com.brivoro.android.paint.tablet.ui.fragment;

import android.app.AlertDialog;
import android.view.animation.AnimationUtils;
import android.widget.EditText;

import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.api.WaitTask;
import com.brivoro.android.paint.tablet.enums.ToolType;
import com.brivoro.android.paint.tablet.model.AnnotationRepository;
import com.brivoro.android.paint.tablet.model.PaintModel;
import com.brivoro.android.paint.tablet.ui.activity.PaintActivity;
import com.brivoro.android.paint.tablet.ui.dialog.ColorPickerDialog;
import com.brivoro.android.paint.tablet.ui.dialog.ViewDialog;
import com.brivoro.android.paint.tablet.ui.widget.CanvasView;
import com.brivoro.drive.api.json.resources.enums.Permission;

final class PaintFragment$7 implements CanvasView.CanvasListener {
    final PaintFragment fragment;

    PaintFragment$7(PaintFragment paramPaintFragment) {
        this.fragment = paramPaintFragment;
    }

    @Override
    public final void onEdited() {
        fragment.mLayerPalette.layerAdapter.notifyDataSetChanged();
        // The shortcut is updated from the canvas's current tool type and the brush palette's
        // current brush.
        fragment.mAwesomeShortcut.updateTool(fragment.mCanvasView.getCurrentToolType(), fragment.mBrushPalette.getCurrentBrush());
    }

    @Override
    public final void onTranslated(float x, float y) {
        PaintFragment.access$56000(fragment, ViewDialog.newInstance(x, y, fragment.viewOptions));
    }

    @Override
    public final void onUndoStateChanged() {
        PaintFragment.access$56000(fragment, new ViewDialog());
    }

    @Override
    public final void onIntChanged(int paramInt) {
        // A picked value ends dropper mode on both menus before the brush palette selects brush
        // paramInt with both flags false.
        fragment.mFloatingMenu.exitSpoitMode();
        fragment.mCommandMenu.exitSpoitMode();
        fragment.mBrushPalette.selectBrush(paramInt, false, false);
    }

    @Override
    public final void onSizeChanged2(int type, int value) {
        ColorPickerDialog localColorPickerDialog = ColorPickerDialog.newInstance(type, value);
        PaintFragment.access$56000(fragment, localColorPickerDialog);
    }

    @Override
    public final int getActiveSelectOption() {
        // The canvas reads the tool menu's current select and wand option ids through these two
        // getters instead of keeping them itself.
        return fragment.mToolMenu.getActiveSelectOptionId();
    }

    @Override
    public final int getActiveWandOption() {
        return fragment.mToolMenu.getActiveWandOptionId();
    }

    @Override
    public final void onCopy() {
        fragment.mLayerPalette.refreshLayers();
    }

    @Override
    public final void onAutoBackup() {
        Permission localPermission = PaintModel.getInstance().paintInfo.requesterPermission;
        // Readers cannot save, so only reset the backup timer
        if (Permission.READER.equals(localPermission)) {
            fragment.mCanvasView.setLastSaveTime(System.currentTimeMillis());
            fragment.mCanvasView.setAutoBackup(false);
            return;
        }
        // While any model task runs, this backup is skipped entirely: no progress is shown and the
        // save time is not reset.
        if (PaintModel.getInstance().isAnyTaskRunning())
            return;
        fragment.showProgress(R.string.backup_saving);
        PaintModel.getInstance().exportBackup(fragment.getActivity().getApplicationContext(), false, null, 0);
    }

    @Override
    public final void onToolChanged(ToolType paramToolType) {
        fragment.onToolChanged(paramToolType);
    }

    @Override
    public final void onRefresh() {
        fragment.refreshAnnotations();
    }

    @Override
    public final void onPointMoved(float x, float y) {
        // Nothing opens while annotations are disabled or the repository is busy.
        if (!AnnotationRepository.getInstance().enabled)
            return;
        if (AnnotationRepository.getInstance().isBusy())
            return;
        // Position relative to the canvas size
        float f1 = x / PaintActivity.nWidth();
        float f2 = y / PaintActivity.nHeight();
        // The EditText is created here and read only when Send is pressed. Cancel has a null
        // listener, so it dismisses without posting.
        EditText localEditText = new EditText(fragment.getActivity());
        new AlertDialog.Builder(fragment.getActivity()).setMessage(fragment.getActivity().getApplicationContext().getResources().getString(R.string.message_input_message)).setView(localEditText)
            .setPositiveButton(fragment.getActivity().getApplicationContext().getResources().getString(R.string.send), new PaintFragment$7$1(this, f1, f2, localEditText))
            .setNegativeButton(fragment.getActivity().getApplicationContext().getResources().getString(R.string.cancel), null)
            .show();
    }

    @Override
    public final void onDropperStart() {
        // Returning early keeps an active dropper from being set again and keeps the menus from
        // entering dropper mode twice.
        if (fragment.mCanvasView.getCurrentToolType().equals(ToolType.SPOIT_TOOL))
            return;
        fragment.mCanvasView.setCurrentTool(ToolType.SPOIT_TOOL);
        fragment.mFloatingMenu.enterSpoitMode();
        fragment.mCommandMenu.enterSpoitMode();
    }

    @Override
    public final void onScaleStart() {
        // The zoom is shown as a whole percent, truncated by the int cast. For example, 1.5 gives
        // 150 % and 0.333 gives 33 %.
        String str = (int) (PaintActivity.nViewZoom() * 100.0F) + " %";
        if (fragment.mTextViewCircleSeekBarStatus != null) {
            fragment.mTextViewCircleSeekBarStatus.setText(str);
            fragment.mTextViewCircleSeekBarStatus.setVisibility(0);
        }
        fragment.hideAnnotations();
    }

    @Override
    public final void onZoomChanged(float paramFloat) {
        // The live gesture factor multiplies the stored zoom; for example, 2.0 times 1.5 gives 300
        // %.
        String str = (int) (PaintActivity.nViewZoom() * paramFloat * 100.0F) + " %";
        if (fragment.mTextViewCircleSeekBarStatus != null)
            fragment.mTextViewCircleSeekBarStatus.setText(str);
    }

    @Override
    public final void onFlagChanged(boolean state) {
        // true hides the label at once with the short fade; false hands the same hide to
        // PaintFragment$7$2 after the wait.
        if (state) {
            if (fragment.mTextViewCircleSeekBarStatus == null)
                return;
            fragment.mTextViewCircleSeekBarStatus.startAnimation(AnimationUtils.loadAnimation(fragment.getActivity().getApplicationContext(), R.anim.fade_out_short));
            fragment.mTextViewCircleSeekBarStatus.setVisibility(4);
            return;
        }
        // Hide the zoom label after a one second delay
        new WaitTask(new PaintFragment$7$2(this)).execute(Long.valueOf(1000L));
    }
}
