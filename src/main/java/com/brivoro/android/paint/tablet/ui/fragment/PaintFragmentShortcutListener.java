/*
 * Routes taps on the shortcut bar to the canvas, the current tool, native PaintActivity calls and
 * the layer palette, keyed by the tapped button's resource id. After most actions the bar is
 * refreshed for the current tool and brush, so it matches any tool change the action made. Actions
 * that stop early with a warning toast return before that refresh. The two clear methods forward
 * to buttons in the floating menu.
 */
package com.brivoro.android.paint.tablet.ui.fragment;

import android.widget.Toast;

import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.enums.ToolType;
import com.brivoro.android.paint.tablet.ui.activity.PaintActivity;
import com.brivoro.android.paint.tablet.ui.widget.AwesomeShortcut;

final class PaintFragmentShortcutListener implements AwesomeShortcut.ShortcutListener {
    final PaintFragment fragment;

    PaintFragmentShortcutListener(PaintFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onButtonClick(int resId) {
        switch (resId) {
            case R.id.button_add_koma:
                fragment.mCanvasView.paintCanvas();
                fragment.mLayerPalette.refreshLayers();
                break;
            case R.id.button_awesome_fix_line:
                // The three guards run in a fixed order, so a layer that is both locked and hidden
                // reports the locked warning. Each guard returns before the final shortcut-bar
                // refresh.
                if (PaintActivity.isActiveLayerFolderOrText()) {
                    Toast.makeText(fragment.getActivity().getApplicationContext(), R.string.message_warning_invalid_layer, Toast.LENGTH_SHORT).show();
                    return;
                }
                if (PaintActivity.isActiveLayerLocked()) {
                    Toast.makeText(fragment.getActivity().getApplicationContext(), R.string.message_warning_locked_layer, Toast.LENGTH_SHORT).show();
                    return;
                }
                if (PaintActivity.isActiveLayerHidden()) {
                    Toast.makeText(fragment.getActivity().getApplicationContext(), R.string.message_warning_invisible_layer, Toast.LENGTH_SHORT).show();
                    return;
                }

                // The figure is committed (fixed) before its points are reset, both on the canvas bitmap. The layer palette is
                // refreshed only after both have run.
                if (fragment.mCanvasView.getCurrentTool().isExclusive()) {
                    fragment.mCanvasView.getCurrentTool().onCommit(fragment.mCanvasView.canvasBitmap, fragment.mCanvasView);
                    fragment.mCanvasView.getCurrentTool().onCancel(fragment.mCanvasView.canvasBitmap);
                    fragment.mLayerPalette.refreshLayers();
                } else {
                    // A tool whose isExclusive is false is not committed; the user is told to add
                    // figure points and the method returns, leaving the canvas untouched.
                    Toast.makeText(
                            fragment.getActivity().getApplicationContext(),
                            R.string.message_add_draw_figure_point,
                            Toast.LENGTH_SHORT
                    ).show();
                    return;
                }
                break;
            case R.id.button_awesome_undo_line:
                //Discard one point in the figure
                fragment.mCanvasView.getCurrentTool().onDetach(fragment.mCanvasView);
                fragment.mLayerPalette.refreshLayers();
                break;
            // Edge keep is held by the native key-down call on the canvas bitmap and released by
            // the matching key-up call here. Nothing in this listener tracks whether it is held.
            case R.id.button_clear_edge_keep:
                //Release edge keep
                PaintActivity.nKeyUpControlEvent(fragment.mCanvasView.canvasBitmap);
                break;
            case R.id.button_clear_mark_point:
                // Passes -1 for both coordinates, then repaints so the canvas shows the change.
                // For this button the bar is updated twice, here and again after the switch.
                PaintActivity.nScriptMarkPoint(-1, -1);
                //Redraw the canvas
                fragment.mCanvasView.paintCanvas();
                fragment.mAwesomeShortcut.updateForTool(fragment.mCanvasView.getCurrentToolType(), fragment.mBrushPalette.getCurrentBrush());
                break;
            case R.id.button_set_edge_keep:
                //Hold edge keep
                PaintActivity.nKeyDownControlEvent(fragment.mCanvasView.canvasBitmap);
                break;
            // The refresh after the switch reads the tool type back from the canvas, so it shows
            // whichever tool trySetTool left active.
            case R.id.button_set_mark_point:
                //Switch to the script mark tool
                fragment.mCanvasView.trySetTool(ToolType.SCRIPT_BRUSH_MARK_TOOL);
                //Redraw the canvas
                fragment.mCanvasView.paintCanvas();
                break;
            default:
                break;
        }
        // Runs for every button that breaks out of the switch, unknown ids included. Only the
        // early returns in the fix-line case skip it.
        fragment.mAwesomeShortcut.updateForTool(fragment.mCanvasView.getCurrentToolType(), fragment.mBrushPalette.getCurrentBrush());
    }

    @Override
    public void clearSelection() {
        // Delegates to the floating menu's own button, so clearing behaves the same as tapping it
        // there.
        fragment.mFloatingMenu.findViewById(R.id.button_floating_select_clear).performClick();
    }

    @Override
    public void clearLayer() {
        // Delegates to the floating layer-clear button instead of clearing the layer here.
        fragment.mFloatingMenu.findViewById(R.id.button_floating_layer_clear).performClick();
    }
}
