/*
 * Reacts to ToolMenu events. A tool change switches the canvas tool, moves the brush palette to
 * the drawing or eraser page and reselects the brush, leaves spoit mode on both menus, and sets
 * the command menu's tool icon. Other callbacks open the auto-split and snap-list dialogs, redraw
 * after edits, fall back from the snap setting tool to the tool the menu has active, and announce
 * a saved snap file. All state is read from and written to the owning PaintFragment's fields.
 */
package com.brivoro.android.paint.tablet.ui.fragment;

import android.app.DialogFragment;
import android.widget.Toast;

import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.enums.ToolType;
import com.brivoro.android.paint.tablet.ui.dialog.AutoSplitDialogFragment;
import com.brivoro.android.paint.tablet.ui.dialog.SnapListDialog;
import com.brivoro.android.paint.tablet.ui.widget.BrushPalette;
import com.brivoro.android.paint.tablet.ui.widget.CommandMenu;
import com.brivoro.android.paint.tablet.ui.widget.ToolMenu;
import com.brivoro.android.paint.tablet.util.PaintUtils;

    final class PaintFragment$3 implements ToolMenu.ToolMenuListener {
		PaintFragment$3(PaintFragment paintFragment) {
			this.paintFragment = paintFragment;
		}

		/**
		 * Owning fragment; every callback acts only through its fields and helpers.
		 */
		final PaintFragment paintFragment;

		@Override
        public void onToolChanged(ToolType newToolType) {
            ToolType oldToolType = paintFragment.mCanvasView.getCurrentToolType();
            // Reselecting the current tool returns before anything else, so palettes, spoit mode
            // and the icon stay as they are.
            if (newToolType.equals(oldToolType)) {
                return;
            }

            // The canvas tool changes first, before the palette pages and command-menu icon are
            // updated to match.
            paintFragment.mCanvasView.setCurrentTool(newToolType);
            // Moving between two shape tools keeps the brush palette's page and brush as they are.
            // Any other change goes through the switch below.
            if (PaintUtils.isShapeTool(oldToolType) && PaintUtils.isShapeTool(newToolType)) {
                // Do not update brush palette
            } else {
                BrushPalette brushPalette = paintFragment.mBrushPalette;
                // Drawing and shape-outline tools show palette page 0 and eraser tools page 1.
                // Reselecting the current brush then applies it on the page now shown. Other
                // tools, such as BUCKET_TOOL or the selection shapes, leave the palette untouched.
                switch (newToolType) {
                    case DRAW_CURVE_TOOL:
                    case PEN_TOOL:
                    case SELECT_PEN_TOOL:
                    case DRAW_LINE_TOOL:
                    case DRAW_POLYLINE_TOOL:
                    case DRAW_POLYGON_TOOL:
                    case DRAW_RECT_TOOL:
                    case DRAW_ELLIPSE_TOOL:
                        brushPalette.mViewAnimatorBrushes.setDisplayedChild(0);
                        brushPalette.selectBrush(brushPalette.getCurrentBrush());
                        break;
                    case ERASER_TOOL:
                    case SELECT_ERASER_TOOL:
                        brushPalette.mViewAnimatorBrushes.setDisplayedChild(1);
                        brushPalette.selectBrush(brushPalette.getCurrentBrush());
                        break;
                    default:
                        break;
                }
            }

            {
                // Any real tool change leaves spoit mode on both menus, so picking a tool while
                // spoit is active exits it.
                paintFragment.mFloatingMenu.disableSpoitMode();
                paintFragment.mCommandMenu.disableSpoitMode();
            }

            // Show the icon of the selected tool on the command menu
            CommandMenu commandMenu = paintFragment.mCommandMenu;
            // Maps the new tool to its icon on the command menu's tool button. Tools not listed,
            // such as SPOIT_TOOL, PAN-free setups like SNAP_SETTING_TOOL and FILL_* variants
            // without a case, fall to default and keep whatever icon was shown before.
            switch (newToolType) {
                case PEN_TOOL:
                    commandMenu.mToolButton.setImageResource(R.drawable.ic_tool_pen);
                    break;
                case ERASER_TOOL:
                    commandMenu.mToolButton.setImageResource(R.drawable.ic_tool_eraser);
                    break;
                case PAN_TOOL:
                    commandMenu.mToolButton.setImageResource(R.drawable.ic_action_pan_tool);
                    break;
                case MOVE_TOOL:
                    commandMenu.mToolButton.setImageResource(R.drawable.ic_tool_move);
                    break;
                case FILL_RECT_TOOL:
                    commandMenu.mToolButton.setImageResource(R.drawable.ic_tool_fill_rect);
                    break;
                case FILL_ELLIPSE_TOOL:
                    commandMenu.mToolButton.setImageResource(R.drawable.ic_tool_fill_ellipse);
                    break;
                case FILL_POLYGON_TOOL:
                    commandMenu.mToolButton.setImageResource(R.drawable.ic_tool_fill_polygon);
                    break;
                case BUCKET_TOOL:
                    commandMenu.mToolButton.setImageResource(R.drawable.ic_tool_bucket);
                    break;
                case GRAD_TOOL:
                    commandMenu.mToolButton.setImageResource(R.drawable.ic_tool_gradation_line);
                    break;
                case GRAD_CIRCLE_TOOL:
                    commandMenu.mToolButton.setImageResource(R.drawable.ic_tool_gradation_circle);
                    break;
                case SELECT_RECT_TOOL:
                    commandMenu.mToolButton.setImageResource(R.drawable.ic_tool_select_rect);
                    break;
                case SELECT_ELLIPSE_TOOL:
                    commandMenu.mToolButton.setImageResource(R.drawable.ic_tool_select_ellipse);
                    break;
                case SELECT_POLYGON_TOOL:
                    commandMenu.mToolButton.setImageResource(R.drawable.ic_tool_select_polygon);
                    break;
                case SELECT_ROPE_TOOL:
                    commandMenu.mToolButton.setImageResource(R.drawable.ic_tool_select_rope);
                    break;
                case SELECT_WAND_TOOL:
                    commandMenu.mToolButton.setImageResource(R.drawable.ic_tool_wand);
                    break;
                case SELECT_PEN_TOOL:
                    commandMenu.mToolButton.setImageResource(R.drawable.ic_tool_select_pen);
                    break;
                case SELECT_ERASER_TOOL:
                    commandMenu.mToolButton.setImageResource(R.drawable.ic_tool_select_eraser);
                    break;
                case DIV_TOOL:
                    commandMenu.mToolButton.setImageResource(R.drawable.ic_tool_split);
                    break;
                case CONTROL_TOOL:
                    commandMenu.mToolButton.setImageResource(R.drawable.ic_tool_control);
                    break;
                case TEXT_TOOL:
                    commandMenu.mToolButton.setImageResource(R.drawable.ic_tool_text);
                    break;
                case DRAW_LINE_TOOL:
                    commandMenu.mToolButton.setImageResource(R.drawable.ic_tool_draw_straight_line);
                    break;
                case DRAW_POLYLINE_TOOL:
                    commandMenu.mToolButton.setImageResource(R.drawable.ic_tool_draw_polygonal_line);
                    break;
                case DRAW_CURVE_TOOL:
                    commandMenu.mToolButton.setImageResource(R.drawable.ic_tool_draw_curve_line);
                    break;
                case DRAW_RECT_TOOL:
                    commandMenu.mToolButton.setImageResource(R.drawable.ic_tool_draw_rect);
                    break;
                case DRAW_ELLIPSE_TOOL:
                    commandMenu.mToolButton.setImageResource(R.drawable.ic_tool_draw_circle);
                    break;
                case DRAW_POLYGON_TOOL:
                    commandMenu.mToolButton.setImageResource(R.drawable.ic_tool_draw_polygon);
                    break;
                default:
                    break;
            }
        }
        
		@Override
        public void onSplitRequested() {
            AutoSplitDialogFragment dialog = new AutoSplitDialogFragment();
            // Opening goes through the fragment's showDialogFragment helper rather than a direct
            // show call.
            paintFragment.showDialogFragment(dialog);
        }

		@Override
        public void onSnapFileAction(int actionType) {
            DialogFragment dialog = SnapListDialog.newInstance(actionType);
            // Targeting the fragment with request code 0 gives the dialog a route back to it. The
            // dialog is shown on the fragment's manager without a tag.
            dialog.setTargetFragment(paintFragment,0);
            dialog.show(paintFragment.getFragmentManager(), null);
        }

		@Override
        public void onEditChanged() {
            // Only redraws the canvas; layers are not refreshed here.
            paintFragment.mCanvasView.redraw();
        }

		@Override
        public void onSnapModeReset() {
            // Acts only while the snap setting tool is current. It restores the pen, eraser,
            // select-pen or select-eraser tool matching the tool menu's active radio button; any
            // other active id leaves the snap setting tool in place.
            if (!ToolType.SNAP_SETTING_TOOL.equals(paintFragment.mCanvasView.getCurrentToolType())) {
                return;
            }

            if (paintFragment.mToolMenu.getActiveToolId() == R.id.radioButton_tool_pen) {
                paintFragment.mCanvasView.setCurrentTool(ToolType.PEN_TOOL);
            } else if (paintFragment.mToolMenu.getActiveToolId() == R.id.radioButton_tool_eraser) {
                paintFragment.mCanvasView.setCurrentTool(ToolType.ERASER_TOOL);
            } else if (paintFragment.mToolMenu.getActiveToolId() == R.id.radioButton_tool_select_pen) {
                paintFragment.mCanvasView.setCurrentTool(ToolType.SELECT_PEN_TOOL);
            } else if (paintFragment.mToolMenu.getActiveToolId() == R.id.radioButton_tool_select_eraser) {
                paintFragment.mCanvasView.setCurrentTool(ToolType.SELECT_ERASER_TOOL);
            }
        }

		@Override
		public void onSnapSaved(String fileName) {
            // The toast joins the save-complete message, " : " and the file name, for example the
            // message followed by " : sketch.png".
            String text = paintFragment.getString(R.string.message_file_save_complete) + " : " + fileName;
            Toast.makeText(paintFragment.getActivity().getApplicationContext(), text, Toast.LENGTH_LONG).show();
		}
    }
