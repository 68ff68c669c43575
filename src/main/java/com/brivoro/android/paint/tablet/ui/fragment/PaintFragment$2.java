/*
 * Routes the paint screen's command-menu callbacks to the owning PaintFragment's views and to
 * static PaintActivity canvas and selection calls. There are four kinds of callback: command
 * buttons (undo, redo, spoit), panel toggles, popup-menu items, and items picked from the CANVAS,
 * SELECT and TRANSFORM groups. All state is shared through the fragment's fields (mCanvasView,
 * mLayerPalette, mBrushPalette, mCommandMenu and others) and the PaintModel singleton. Steps that
 * change canvas content are generally followed by refreshLayers and then redraw, so the layer list
 * and the screen show the new pixels. isEditable and isSaveEnabled answer from the requester
 * permission and version stored in PaintModel.paintInfo.
 */
package com.brivoro.android.paint.tablet.ui.fragment;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.widget.Toast;

import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.api.ApiRequestFactory;
import com.brivoro.android.paint.tablet.enums.CommandType;
import com.brivoro.android.paint.tablet.enums.ToolType;
import com.brivoro.android.paint.tablet.model.PaintModel;
import com.brivoro.android.paint.tablet.ui.activity.PaintActivity;
import com.brivoro.android.paint.tablet.ui.activity.SettingsActivity;
import com.brivoro.android.paint.tablet.ui.activity.WelcomeActivity;
import com.brivoro.android.paint.tablet.ui.dialog.FillSelectBorderDialogFragment;
import com.brivoro.android.paint.tablet.ui.dialog.SyncDialogFragment;
import com.brivoro.android.paint.tablet.ui.widget.CanvasView;
import com.brivoro.android.paint.tablet.ui.widget.CommandMenu;
import com.brivoro.android.paint.tablet.util.AnalyticsEvents;
import com.brivoro.android.paint.tablet.util.FileUtil;
import com.brivoro.android.paint.tablet.util.MatrixUtil;
import com.brivoro.android.paint.tablet.util.ScreenHelper;
import com.brivoro.drive.api.json.resources.enums.Permission;

    /**
     * Listener the fragment gives to its CommandMenu. It keeps no state of its own besides the
     * fragment reference, so every decision reads the fragment's current views or the PaintModel
     * singleton at call time.
     */
    final class PaintFragment$2 implements CommandMenu.CommandListener {
		PaintFragment$2(PaintFragment paintFragment) {
			this.paintFragment = paintFragment;
		}

		/**
		 * Set once by the constructor and read by every callback; the nested dialog listeners
		 * PaintFragment$2$1, $2$2 and $2$3 receive this object, not the fragment.
		 */
		final PaintFragment paintFragment;

		@Override
        public void onCommandButton(int id) {

            switch (id) {
                case R.id.button_command_undo:
                    // Undo runs first so that refreshLayers then reads the restored layer set. The
                    // shortcut bar is updated last, from the canvas's current tool type and the
                    // palette's current brush.
                    paintFragment.mCanvasView.undo();
                	paintFragment.mLayerPalette.refreshLayers();
                    paintFragment.handleControlKeyUp();
                    paintFragment.mAwesomeShortcut.updateState(paintFragment.mCanvasView.getCurrentToolType(),
                            paintFragment.mBrushPalette.getCurrentBrush());
                    break;
                case R.id.button_command_redo:
                    // Same follow-up sequence as undo: refresh layers, handleControlKeyUp, then
                    // sync the shortcut bar with the current tool and brush.
                    paintFragment.mCanvasView.redo();
                	paintFragment.mLayerPalette.refreshLayers();
                    paintFragment.handleControlKeyUp();
                    paintFragment.mAwesomeShortcut.updateState(paintFragment.mCanvasView.getCurrentToolType(),
                            paintFragment.mBrushPalette.getCurrentBrush());
                    break;
                case R.id.button_command_spoil:
                    // The spoit button toggles. If SPOIT_TOOL is not active, it becomes the canvas
                    // tool and both menus enter spoit mode. If it is already active,
                    // restoreToolState brings back the earlier tool and both menus leave spoit
                    // mode, keeping the floating and command menus in agreement.
                    if (!paintFragment.mCanvasView.getCurrentToolType().equals(ToolType.SPOIT_TOOL))
                    {
                        paintFragment.mCanvasView.setCurrentTool(ToolType.SPOIT_TOOL);
                        paintFragment.mFloatingMenu.enableSpoitMode();
                        paintFragment.mCommandMenu.enableSpoitMode();
                    } else {
                        paintFragment.restoreToolState();
                        paintFragment.mFloatingMenu.disableSpoitMode();
                        paintFragment.mCommandMenu.disableSpoitMode();
                    }
                    break;
            }
        }

		@Override
        public void onToggle(int id, boolean on) {
            // Worked out on every toggle from two ScreenHelper checks, so a change in screen
            // classification is picked up without caching. Either check alone is enough to take
            // the mobile layout.
            boolean isMobileMode = ScreenHelper.isSmallScreen(paintFragment.getActivity().getApplicationContext())
                    || ScreenHelper.isSmallScreenByDensity(paintFragment.getActivity());
            switch (id) {
                // Both layouts set the tool menu's visibility the same way from the toggle state.
                case R.id.button_command_tool_panel:
                    if (isMobileMode)
                    {
                        paintFragment.mToolMenu.setVisibility(on ? View.VISIBLE : View.GONE);
                    }
                    else
                    {
                        paintFragment.mToolMenu.setVisibility(on ? View.VISIBLE : View.GONE);
                    }
                    break;
                case R.id.button_command_color_panel:
                    if (isMobileMode)
                    {
                        // In the mobile layout the color, layer and material buttons share one
                        // side panel, and the animator child index picks the content: 0 color, 1
                        // layer, 2 material. The child is chosen before visibility changes, and
                        // setSidePanelState is recorded only when turning on. For example, turning
                        // layer on shows child 1 and stores state 1; turning it off hides the
                        // whole panel but leaves child 1 displayed.
                        paintFragment.sidePanelAnimator.setDisplayedChild(0);
                        if (on) {
                            paintFragment.mCommandMenu.setSidePanelState(0);
                        }
                        paintFragment.sidePanelLayout.setVisibility(on ? View.VISIBLE : View.GONE);
                    }
                    else
                    {
                        // In the tablet layout the brush palette is its own view, shown or hidden
                        // directly.
                        paintFragment.mBrushPalette.setVisibility(on ? View.VISIBLE : View.GONE);
                    }
                    break;
                case R.id.button_command_layer_panel:
                    if (isMobileMode)
                    {
                        paintFragment.sidePanelAnimator.setDisplayedChild(1);
                        if (on) {
                            paintFragment.mCommandMenu.setSidePanelState(1);
                        }
                        paintFragment.sidePanelLayout.setVisibility(on ? View.VISIBLE : View.GONE);
                    }
                    else
                    {
                        paintFragment.mLayerPalette.setVisibility(on ? View.VISIBLE : View.GONE);
                        // In the tablet layout the layer and material palettes are not left open
                        // together. Opening layers hides a visible material palette and unchecks
                        // its command button so the button matches the panel.
                        if (on && paintFragment.mMaterialPalette.getVisibility() == View.VISIBLE) {
                        	paintFragment.mMaterialPalette.setVisibility(View.GONE);
                        	paintFragment.mCommandMenu.setButtonChecked(R.id.button_command_material_panel, false);
                        }
                    }
                    break;
                case R.id.button_command_material_panel:
                    if (isMobileMode)
                    {
                        paintFragment.sidePanelAnimator.setDisplayedChild(2);
                        if (on) {
                            paintFragment.mCommandMenu.setSidePanelState(2);
                        }
                        paintFragment.sidePanelLayout.setVisibility(on ? View.VISIBLE : View.GONE);
                    }
                    else
                    {
                        paintFragment.mMaterialPalette.setVisibility(on ? View.VISIBLE : View.GONE);
                        // The material palette's own visibility was just set from on, so this test
                        // passes whenever on is true. The layer palette is then hidden and its
                        // button unchecked, mirroring the layer case above.
                        if (on && paintFragment.mMaterialPalette.getVisibility() == View.VISIBLE) {
                        	paintFragment.mLayerPalette.setVisibility(View.GONE);
                        	paintFragment.mCommandMenu.setButtonChecked(R.id.button_command_layer_panel, false);
                        }
                    }
                    break;
            }
        }

		/**
		 * Thin wrapper over startTransform. onItemSelected passes 1 for the free-transform item
		 * and 0 for the zoom-transform item.
		 */
		private void transform(int mode) {
			paintFragment.startTransform(mode);
		}

		@Override
        public void onMenuItem(int id) {
            switch (id) {
                case R.id.popup_paint_finish:
                    // Delegates to the fragment, which decides between exiting directly and asking
                    // for confirmation.
                    paintFragment.exitOrConfirm();
                    break;
                case R.id.popup_file_save:
                    {
                        // A READER permission only gets a read-only toast, and no save is started.
                        // The constant is the receiver of equals, so a null permission simply
                        // falls through to the save path.
                        if (Permission.READER.equals(PaintModel.getInstance().paintInfo.requesterPermission))
                        {
                        	Toast.makeText(paintFragment.getActivity().getApplicationContext(),
                                    R.string.message_read_only, Toast.LENGTH_SHORT).show();
                        }
                        else
                        {
                            // These early returns leave the whole callback when a save is already
                            // running or a progress dialog is up. That prevents a second save and
                            // a second progress dialog; nothing follows the switch, so returning
                            // skips no other work.
                            if (PaintModel.getInstance().isSaveRunning())
                            {
                                return;
                            }
                            if (paintFragment.progressDialog != null && paintFragment.progressDialog.isShowing())
                            {
                                return;
                            }

                            // The progress dialog is shown before save starts, which also arms the
                            // isShowing guard above against repeated taps.
                            paintFragment.showProgress(R.string.saving);
                            PaintModel.getInstance().save(paintFragment.getActivity().getApplicationContext(), false);
                        }
                    }
                    break;
                case R.id.popup_export:
                    {
                        //check storage availability
                    	boolean storageAvailable = true;
                        // storageAvailable starts true and each failed check clears it.
                        // exportImage runs only when storage is present and, where required,
                        // permission is already granted.
                        if(!FileUtil.checkStorageAvailable(paintFragment.getActivity()
                                .getApplicationContext(), R.string.message_externalstorage_not_found_cannot_use)) {
                            storageAvailable = false;
                        }

                        //Starting from Android 6.0 you have to obtain a few dangerous permissions at run time.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !FileUtil.hasStoragePermission(paintFragment.getActivity().getApplicationContext())) {
                        	paintFragment.requestPermissions(new String[] { "android.permission.WRITE_EXTERNAL_STORAGE" }, 768);
                        	storageAvailable = false;
                        }

                        if (storageAvailable) {
                        	paintFragment.exportImage();
                        }
                    }
                    break;
                case R.id.popup_save_new:
                    {
                        // Two destinations, device then online, so the nested listener receives
                        // index 0 or 1 in that order. The cancel button has no listener and just
                        // dismisses the dialog.
                        String[] items = new String[] {
                                paintFragment.getString(R.string.device),
                                paintFragment.getString(R.string.online),
                        };
                        new AlertDialog.Builder(paintFragment.getActivity())
                                .setTitle(paintFragment.getString(R.string.save_destination))
                                .setItems(items, new PaintFragment$2$1(this))
                                .setNegativeButton(R.string.cancel, null)
                                .show();
                    }
                    break;
                case R.id.popup_file_sync:
                    {
                        // Sync needs a stored API token. Without one, a login toast is shown, a
                        // login source of 14 is sent to analytics, and WelcomeActivity starts
                        // under request code 256. With a token, the sync dialog opens directly.
                        if (!ApiRequestFactory.hasToken(paintFragment.getActivity().getApplicationContext()))
                        {
                            Toast.makeText(paintFragment.getActivity().getApplicationContext(),
                                    R.string.message_you_need_to_login,
                                    Toast.LENGTH_LONG
                            ).show();

                            AnalyticsEvents.sendLoginSource(14);
                            Intent intent = new Intent(paintFragment.getActivity(), WelcomeActivity.class);
                            paintFragment.startActivityForResult(intent, 256);
                        }
                        else
                        {
                        	paintFragment.showDialogFragment(new SyncDialogFragment());
                        }
                    }
                    break;
                case R.id.popup_file_canvas_comment:
                	// Annotations are shown first, then the breaking panel with argument 9.
                	paintFragment.showAnnotations();
                	paintFragment.showBreakingPanel(9);
                	break;
                case R.id.popup_file_login:
                    {
                        // Same WelcomeActivity launch as the sync path, under the same request
                        // code 256, but reported with login source 2.
                        AnalyticsEvents.sendLoginSource(2);
                        Intent intent = new Intent(paintFragment.getActivity(), WelcomeActivity.class);
                        paintFragment.startActivityForResult(intent, 256);
                    }
                    break;
                case R.id.popup_file_settings:
                    {
                        Intent intent = new Intent(paintFragment.getActivity(), SettingsActivity.class);
                        // Settings opens under its own request code, 288, so its result can be
                        // told apart from the login launches.
                        paintFragment.startActivityForResult(intent, 288);
                    }
                    break;
                case R.id.popup_file_help:
                    {
                        // Four help entries in a fixed order; PaintFragment$2$2 receives the
                        // tapped index 0 to 3 matching this array.
                        String[] items = new String[] {
                                paintFragment.getString(R.string.help_website),
                                paintFragment.getString(R.string.quick_tour),
                                paintFragment.getString(R.string.lets_draw),
                                paintFragment.getString(R.string.making_movie),
                        };
                        new AlertDialog.Builder(paintFragment.getActivity())
                                .setTitle(paintFragment.getString(R.string.help))
                                .setItems(items, new PaintFragment$2$2(this))
                                .setNegativeButton(R.string.cancel, null)
                                .show();
                    }
                    break;
            }
        }
        
		@Override
        public void onItemSelected(int type, int resId) {
        	// type picks the group and resId the drawable of the tapped item. The three if blocks
        	// are tested one after another, and the same drawable id can mean different actions
        	// per group: ic_command_image_rotate_left rotates canvas pixels under CANVAS but only
        	// turns the view under TRANSFORM.
        	if (type == CommandType.CANVAS) {
            	switch (resId) {
            	case R.drawable.ic_settings:
                    {
                    	// Four canvas-setting entries whose index goes to PaintFragment$2$3.
                    	// Unlike the other item dialogs, this one adds no cancel button.
                    	String[] items = new String[] {
                                paintFragment.getString(R.string.canvas_size),
                                paintFragment.getString(R.string.resolution),
                                paintFragment.getString(R.string.canvas_background_color),
                                paintFragment.getString(R.string.comic_guide_setting),
                        };
                        new AlertDialog.Builder(paintFragment.getActivity())
                                .setTitle(paintFragment.getString(R.string.canvas_setting))
                                .setItems(items, new PaintFragment$2$3(this))
                                .show();
                    }
                    break;
            	case R.drawable.ic_command_image_rotate_right:
                    // Rotation changes layer content through a static CanvasView call, so the
                    // layer thumbnails are refreshed before the canvas is redrawn. The left-rotate
                    // and flip cases below follow the same order.
                    CanvasView.rotateCanvasRight();
                    paintFragment.mLayerPalette.refreshLayers();
                    paintFragment.mCanvasView.redraw();
                    break;
            	case R.drawable.ic_command_image_rotate_left:
            		CanvasView.rotateCanvasLeft();
                    paintFragment.mLayerPalette.refreshLayers();
                    paintFragment.mCanvasView.redraw();
                    break;
            	case R.drawable.ic_command_reverse:
            		CanvasView.flipCanvas();
                    paintFragment.mLayerPalette.refreshLayers();
                    paintFragment.mCanvasView.redraw();
                    break;
            	case R.drawable.ic_command_canvas_crop:
                    {
                        CanvasView tCanvasView = paintFragment.mCanvasView;
                        boolean tProcessFlag = true;
                        // Trimming the canvas needs an existing selection. Without one, a warning
                        // toast is shown and tProcessFlag stays false, which skips the layer
                        // refresh and redraw.
                        if (PaintActivity.nSelectExists()) {
                            PaintActivity.nCanvasTrim();
                        } else {
                            Toast.makeText(tCanvasView.getContext().
                                            getApplicationContext(),
                                    R.string.message_warning_select_exist,
                                    Toast.LENGTH_LONG).show();
                            tProcessFlag = false;
                        }
                        if (tProcessFlag) {
                        	paintFragment.mLayerPalette.refreshLayers();
                            paintFragment.mCanvasView.redraw();
                        }
                    }
                    break;
            	case R.drawable.ic_command_paste:
                    {
                        CanvasView tCanvasView = paintFragment.mCanvasView;
                        // Operation code 2 is paste, against 0 for cut and 1 for copy in the cases
                        // below, all applied to canvasBitmap. Paste runs without checking for a
                        // selection, and needsRedraw is set before the explicit refresh and
                        // redraw.
                        PaintActivity.nSelectCutCopyPaste(2, tCanvasView.canvasBitmap);
                        tCanvasView.needsRedraw = true;
                        paintFragment.mLayerPalette.refreshLayers();
                        paintFragment.mCanvasView.redraw();
                    }
                    break;
            	case R.drawable.ic_command_cut:
                    {
                        CanvasView tCanvasView = paintFragment.mCanvasView;
                        boolean tProcessFlag = true;
                        if (PaintActivity.nSelectExists()) {
                            // Cut needs a selection. It runs operation 0 on the bitmap, flags a
                            // redraw and then clears the selection. The layer refresh and final
                            // redraw after the if/else run in both outcomes, so a failed cut still
                            // redraws.
                            PaintActivity.nSelectCutCopyPaste(0, tCanvasView.canvasBitmap);
                            tCanvasView.needsRedraw = true;
                            PaintActivity.nSelectClear();
                        } else {
                            Toast.makeText(tCanvasView.getContext().
                                            getApplicationContext(),
                                    R.string.message_warning_select_exist,
                                    Toast.LENGTH_LONG).show();
                            tProcessFlag = false;
                        }
                        if (tProcessFlag) {
                            tCanvasView.redraw();
                        }
                    	paintFragment.mLayerPalette.refreshLayers();
                        paintFragment.mCanvasView.redraw();
                    }
                    break;
            	case R.drawable.ic_command_copy:
                    {
                        CanvasView tCanvasView = paintFragment.mCanvasView;
                        boolean tProcessFlag = true;
                        if (PaintActivity.nSelectExists()) {
                            // Copy runs operation 1 and clears the selection but does not set
                            // needsRedraw. Otherwise it follows the same warning path and
                            // unconditional refresh as cut.
                            PaintActivity.nSelectCutCopyPaste(1, tCanvasView.canvasBitmap);
                            PaintActivity.nSelectClear();
                        } else {
                            Toast.makeText(tCanvasView.getContext().
                                            getApplicationContext(),
                                    R.string.message_warning_select_exist,
                                    Toast.LENGTH_LONG).show();
                            tProcessFlag = false;
                        }
                        if (tProcessFlag) {
                            tCanvasView.redraw();
                        }
                    	paintFragment.mLayerPalette.refreshLayers();
                        paintFragment.mCanvasView.redraw();
                    }
                    break;
            	}
        	}
        	if (type == CommandType.SELECT) {
        		switch (resId) {
        		case R.drawable.ic_command_select_clear:
                    // After clearing, the shortcut bar is synced with the current tool and brush
                    // before the canvas is redrawn.
                    PaintActivity.nSelectClear();
                    paintFragment.mAwesomeShortcut.updateState(paintFragment.mCanvasView.getCurrentToolType(),
                    		paintFragment.mBrushPalette.getCurrentBrush());
                    paintFragment.mCanvasView.redraw();
        			break;
        		case R.drawable.ic_command_select_all:
                    // Clearing first means select-all starts from an empty selection. needsRedraw
                    // is set after the immediate redraw, which leaves the flag set for the
                    // canvas's next check.
                    PaintActivity.nSelectClear();
                    PaintActivity.nSelectAll();
                    paintFragment.mAwesomeShortcut.updateState(paintFragment.mCanvasView.getCurrentToolType(),
                    		paintFragment.mBrushPalette.getCurrentBrush());
                    paintFragment.mCanvasView.redraw();
                	paintFragment.mCanvasView.needsRedraw = true;
        			break;
        		case R.drawable.ic_command_select_inverse:
        			// Inverts the current selection and redraws. This case makes no shortcut-bar
        			// update.
        			PaintActivity.nSelectInverse();
                    paintFragment.mCanvasView.redraw();
                	paintFragment.mCanvasView.needsRedraw = true;
        			break;
        		case R.drawable.ic_command_select_drawarea:
        			// Builds a selection from the drawn alpha of the layer at the active index
        			// reported by PaintActivity.
        			PaintActivity.nSelectDrawingAlpha(PaintActivity.nGetActiveLayer());
                    paintFragment.mAwesomeShortcut.updateState(paintFragment.mCanvasView.getCurrentToolType(),
                    		paintFragment.mBrushPalette.getCurrentBrush());
                    paintFragment.mCanvasView.redraw();
                	paintFragment.mCanvasView.needsRedraw = true;
        			break;
			case R.drawable.ic_tool_transform_free:
				// Free transform goes through startTransform with mode 1, zoom with mode 0, and
				// mesh uses its own fragment method.
				transform(1);
				break;
			case R.drawable.ic_tool_transform_mesh:
				paintFragment.transformMesh();
				break;
			case R.drawable.ic_tool_transform_zoom:
				transform(0);
				break;
			case R.drawable.ic_command_line_over_select:
    			// The border-fill dialog opens only when a selection exists; otherwise the same
    			// selection warning toast as the canvas commands is shown.
    			if (PaintActivity.nSelectExists()) {
    				paintFragment.showDialogFragment(FillSelectBorderDialogFragment.newInstance());
    			} else {
                    Toast.makeText(paintFragment.getActivity().getApplicationContext(),
                            R.string.message_warning_select_exist,
                            Toast.LENGTH_LONG).show();
    			}
				break;
        		}
        	}
        	if (type == CommandType.TRANSFORM) {
        		switch (resId) {
        		case R.drawable.ic_command_reset_size:
                    {
                        CanvasView tCanvasView = paintFragment.mCanvasView;
                        // Rotation is zeroed before resetRotationAndZoom. If a listener is
                        // attached, it hears onViewReset and then onViewChanged(false), in that
                        // order.
                        tCanvasView.viewRotation = 0f;
                        tCanvasView.resetRotationAndZoom();
                        if (tCanvasView.listener != null) {
                            tCanvasView.listener.onViewReset();
                            tCanvasView.listener.onViewChanged(false);
                        }
                    }
        			break;
        		case R.drawable.ic_command_image_rotate_left:
                    {
                        CanvasView tCanvasView = paintFragment.mCanvasView;
                        // Left adds 10 degrees to the view rotation and right subtracts 10, each
                        // passed through MatrixUtil.normalizeAngle before being applied. For
                        // example, from 0 the raw values are 10 and -10. This turns the view only;
                        // canvas pixels are untouched, unlike the CANVAS rotate items.
                        tCanvasView.viewRotation = MatrixUtil.normalizeAngle(tCanvasView.viewRotation +
                                10f);
                        tCanvasView.applyViewRotation();
                    }
        			break;
        		case R.drawable.ic_command_image_rotate_right:
                    {
                        CanvasView tCanvasView = paintFragment.mCanvasView;
                        tCanvasView.viewRotation = MatrixUtil.normalizeAngle(tCanvasView.viewRotation -
                                10f);
                        tCanvasView.applyViewRotation();
                    }
        			break;
        		case R.drawable.ic_command_reverse:
                    {
                        CanvasView tCanvasView = paintFragment.mCanvasView;
                        // Reverses the view into canvasBitmap and only flags needsRedraw, with no
                        // explicit redraw call.
                        PaintActivity.nViewReverse(tCanvasView.canvasBitmap);
                        tCanvasView.needsRedraw = true;
                    }
        			break;
        		}
        		
        	}
		}

        /**
         * True only for OWNER or ADMIN. Because the constants are the equals receivers, a null
         * requesterPermission gives false.
         */
        @Override
        public boolean isEditable() {
        	PaintModel paintModel = PaintModel.getInstance();
        	return Permission.OWNER.equals(paintModel.paintInfo.requesterPermission) ||
        		   Permission.ADMIN.equals(paintModel.paintInfo.requesterPermission);
        }
        
        /**
         * Save is disabled for local mode, a null version or version 0. The null test comes before
         * the comparison with 0, so the later check never sees null. Otherwise it is enabled for
         * OWNER, ADMIN, MODERATOR and WRITER: a WRITER on version 3 outside local mode gets true,
         * while a READER or a null permission gets false.
         */
        @Override
        public boolean isSaveEnabled() {
            if (PaintModel.getInstance().paintInfo.localMode
                    || PaintModel.getInstance().paintInfo.version == null
                    || PaintModel.getInstance().paintInfo.version == 0) {
                return false;
            } else if (Permission.OWNER.equals(PaintModel.getInstance().paintInfo.requesterPermission) ||
                    Permission.ADMIN.equals(PaintModel.getInstance().paintInfo.requesterPermission) ||
                    Permission.MODERATOR.equals(PaintModel.getInstance().paintInfo.requesterPermission) ||
                    Permission.WRITER.equals(PaintModel.getInstance().paintInfo.requesterPermission)) {
                return true;
            } else {
                return false;
            }
        }
    }
