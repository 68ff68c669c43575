/*
 * Keeps the fragment in step with the brush palette. Size, opacity and color changes are copied
 * onto the brush shortcut, and favorite colors refill the shortcut's color picker. Brush selection
 * switches the canvas tool to match the brush. Adding a brush and editing one both go through
 * PaintFragment.access$30600, with -1 as the index for a new brush; an edit with index -1 opens
 * BrushDialogFragment instead. Removal asks for confirmation in a dialog whose check box can
 * switch the confirmation preference off.
 */
package com.brivoro.android.paint.tablet.ui.fragment;

import android.app.AlertDialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.enums.ToolType;
import com.brivoro.android.paint.tablet.model.Brush;
import com.brivoro.android.paint.tablet.ui.activity.PaintActivity;
import com.brivoro.android.paint.tablet.ui.dialog.BrushDialogFragment;
import com.brivoro.android.paint.tablet.ui.widget.BrushPalette;
import com.brivoro.android.paint.tablet.ui.widget.SmartColorPicker;
import com.brivoro.android.paint.tablet.util.PreferenceUtils;

import java.util.List;

/**
 * A listener class to receive notifications on events on the brush palette
 */
final class PaintFragment$4 implements BrushPalette.BrushPaletteListener {
    final PaintFragment fragment;

    PaintFragment$4(PaintFragment paintFragment) {
        fragment = paintFragment;
    }

    @Override
    public final void onBrushEdited(int idx, Brush brush) {
        // Index -1 opens BrushDialogFragment targeted at this fragment with request code 0, so its
        // result comes back to the fragment; any other index goes to access$30600 with the brush.
        if (idx == -1) {
            DialogFragment brushDialogFragment = new BrushDialogFragment();
            brushDialogFragment.setTargetFragment(fragment, 0);
            brushDialogFragment.show(fragment.getFragmentManager(), null);
            return;
        }
        PaintFragment.access$30600(fragment, idx, brush);
    }

    @Override
    public final void onBrushSizeChanged(int newSize) {
        fragment.mBrushShortcut.setWidth(newSize);
    }

    @Override
    public final void onBrushOpacityChanged(int newAlpha) {
        fragment.mBrushShortcut.setAlpha(newAlpha);
    }

    @Override
    public final void onColorChanged(int newColor, int newAlpha) {
        fragment.mBrushShortcut.setColor(newColor);
        fragment.mBrushShortcut.setAlpha(newAlpha);
    }

    @Override
    public final void onFavoriteColorsChanged(List<Integer> colors) {
        // Update favorite colors
        SmartColorPicker smartColorPicker = fragment.mBrushShortcut.mSmartColorPicker;
        // When the picker has no adapter yet the new colors are dropped; otherwise the adapter's
        // list is replaced wholesale, clear then addAll, so no old entries remain.
        if (smartColorPicker.paletteAdapter != null) {
            smartColorPicker.paletteAdapter.clear();
            smartColorPicker.paletteAdapter.addAll(colors);
        }
    }

    @Override
    public final void onBrushSelected(Brush brush) {
        // Sends a key-up control event to the native canvas before any tool change, whatever the
        // current tool is.
        PaintActivity.nKeyUpControlEvent(fragment.mCanvasView.nativeHandle);
        // The current tool family is kept. In the pen family a brush of type 5 picks the eraser
        // and any other type picks the pen, and the canvas is redrawn only in script mark mode.
        // The select family maps the same way but always redraws. Shape tools reapply the current
        // tool, and any other tool gets nothing beyond the key-up event.
        if (ToolType.PEN_TOOL.equals(fragment.mCanvasView.getCurrentToolType())
                || ToolType.ERASER_TOOL.equals(fragment.mCanvasView.getCurrentToolType())) {
            if (5 == brush.mType) {
                fragment.mCanvasView.setCurrentTool(ToolType.ERASER_TOOL);
            } else {
                fragment.mCanvasView.setCurrentTool(ToolType.PEN_TOOL);
            }
            fragment.mAwesomeShortcut.updateTool(fragment.mCanvasView.getCurrentToolType(), brush);
            if (PaintActivity.nGetScriptMarkMode()) {
                fragment.mCanvasView.refresh();
            }
        } else if (ToolType.SELECT_PEN_TOOL.equals(fragment.mCanvasView.getCurrentToolType())
                || ToolType.SELECT_ERASER_TOOL.equals(fragment.mCanvasView.getCurrentToolType())) {
            if (5 == brush.mType) {
                fragment.mCanvasView.setCurrentTool(ToolType.SELECT_ERASER_TOOL);
            } else {
                fragment.mCanvasView.setCurrentTool(ToolType.SELECT_PEN_TOOL);
            }
            fragment.mAwesomeShortcut.updateTool(fragment.mCanvasView.getCurrentToolType(), brush);
            fragment.mCanvasView.refresh();
        } else if (ToolType.DRAW_LINE_TOOL.equals(fragment.mCanvasView.getCurrentToolType())
                || ToolType.DRAW_POLYLINE_TOOL.equals(fragment.mCanvasView.getCurrentToolType())
                || ToolType.DRAW_CURVE_TOOL.equals(fragment.mCanvasView.getCurrentToolType())
                || ToolType.DRAW_RECT_TOOL.equals(fragment.mCanvasView.getCurrentToolType())
                || ToolType.DRAW_ELLIPSE_TOOL.equals(fragment.mCanvasView.getCurrentToolType())
                || ToolType.DRAW_POLYGON_TOOL.equals(fragment.mCanvasView.getCurrentToolType())) {
            // Shape tools keep their tool: it is passed back to setCurrentTool and the shortcut is
            // updated with the new brush.
            fragment.mCanvasView.setCurrentTool(fragment.mCanvasView.getCurrentToolType());
            fragment.mAwesomeShortcut.updateTool(fragment.mCanvasView.getCurrentToolType(), brush);
            fragment.mCanvasView.refresh();
        }
    }

    @Override
    public final void onBrushAdded(Brush brush) {
        // A new brush takes index -1 on the same path that edits use.
        PaintFragment.access$30600(fragment, -1, brush);
    }

    @Override
    public final void onBackgroundModeChanged(int mode) {
        fragment.mCanvasView.setCleannessState(mode);
    }

    @Override
    public final void onBrushRemoveRequested(String brushName) {
        View view = fragment.getActivity().getLayoutInflater().inflate(R.layout.layout_dialog_with_checkbox, null);
        final CheckBox checkBox = (CheckBox) view.findViewById(R.id.check_with_dialog);
        checkBox.setText(fragment.getString(R.string.remember_text));
        TextView descriptionTextView = (TextView) view.findViewById(R.id.text_view_description);
        // The brush name line is filled and shown only when brushName is non-empty.
        if (!TextUtils.isEmpty(brushName)) {
            descriptionTextView.setText(brushName);
            descriptionTextView.setVisibility(View.VISIBLE);
        }
        new AlertDialog.Builder(fragment.getActivity())
                .setMessage(fragment.getActivity().getApplicationContext().getResources().getString(R.string.message_agree_delete))
                .setView(view)
                .setPositiveButton(fragment.getActivity().getApplicationContext().getResources().getString(R.string.delete), new DialogInterface.OnClickListener() {
                    @Override
                    public final void onClick(DialogInterface dialog, int which) {
                        // Ticking the box stores false under pref_delete_brush_confirm before the
                        // delete; cancel leaves both the preference and the brush as they are.
                        if (checkBox.isChecked()) {
                            PreferenceUtils.putBoolean(fragment.getActivity().getApplicationContext(),
                                    "pref_delete_brush_confirm", false);
                        }
                        // Removes the palette's current brush; brushName is only shown, not used
                        // to pick the brush.
                        fragment.mBrushPalette.removeCurrentBrush();
                    }
                })
                .setNegativeButton(fragment.getActivity().getApplicationContext().getResources().getString(R.string.cancel), null)
                .show();
    }

    @Override
    public final void onPaletteChangeRequested() {
        // Hands the palette change request to PaintFragment.access$56200.
        PaintFragment.access$56200(fragment);
    }
}
