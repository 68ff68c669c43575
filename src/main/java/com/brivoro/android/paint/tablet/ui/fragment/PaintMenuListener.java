/*
 * Routes taps from the paint screen's command bar, its grouped canvas actions and its file popup
 * menu to one PaintFragment, acting directly on that fragment's views, dialogs, popup windows and
 * fields. Canvas edits go through static native PaintActivity calls and are usually followed by a
 * layer refresh and a repaint, so the Java views match the native state. List dialogs hand the
 * chosen index to a PaintFragmentDialogClickListener built with this listener and a selector
 * number, so each list's item order decides which action runs. The opacity popup reports back
 * through this class's OpaqueRateListener side. Shared state such as the open alert dialog, both
 * popup windows, the progress dialog and the sonar pen connection lives on the fragment and is
 * read and replaced here.
 */
package com.brivoro.android.paint.tablet.ui.fragment;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.PointF;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.DrawableRes;
import androidx.annotation.IdRes;
import androidx.appcompat.app.AlertDialog;

import com.brivoro.android.paint.tablet.util.SonarPenWrapper;
import app.paint.AdFeature;
import app.paint.AdGate;
import app.paint.listeners.CommandHost;
import app.paint.tool.BrushTool;
import app.ui.PaintDialogClickListener;
import app.ui.PaintFragmentDialogClickListener;
import app.ui.StepClickListener;

import annotation.PaintDocumentController;

import app.brush.popup.OpaqueRateListener;

import com.brarorix.sonarpen.SonarPenUtilities;
import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.api.ApiRequestFactory;
import com.brivoro.android.paint.tablet.ui.activity.BillingActivity2;
import com.brivoro.android.paint.tablet.ui.activity.OperationGuideActivity;
import com.brivoro.android.paint.tablet.ui.activity.PaintActivity;
import com.brivoro.android.paint.tablet.ui.activity.SettingsActivity;
import com.brivoro.android.paint.tablet.ui.activity.WelcomeActivity;
import com.brivoro.android.paint.tablet.ui.dialog.DialogActionClickListener2;
import com.brivoro.android.paint.tablet.ui.dialog.FillSelectBorderDialogFragment;
import com.brivoro.android.paint.tablet.ui.dialog.SyncDialogFragment;
import com.brivoro.android.paint.tablet.ui.popup.OpaqueRateSettingPopup;
import com.brivoro.android.paint.tablet.ui.popup.TouchCalibrationPopup;
import com.brivoro.android.paint.tablet.util.AdsHelper;
import com.brivoro.android.paint.tablet.util.AnalyticsTracker;
import com.brivoro.android.paint.tablet.util.AppUtils;
import com.brivoro.android.paint.tablet.util.BrushUtils;
import com.brivoro.android.paint.tablet.util.MaterialUtils;
import com.brivoro.android.paint.tablet.util.ScreenUtils;
import com.brivoro.drive.api.json.resources.enums.Permission;

import com.brivoro.android.paint.tablet.enums.ToolType;

/**
 * Keeps no state besides the fragment, and every callback dereferences getActivity(), getView() or
 * requireContext() without a fallback, so callbacks must only arrive while the fragment is
 * attached and has a view.
 */
public final class PaintMenuListener implements CommandHost, OpaqueRateListener {
    /**
     * Final and never reassigned, so each instance serves exactly one fragment for its whole life.
     */
    public final PaintFragment fragment;

    public PaintMenuListener(PaintFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void handleCommandClick(@IdRes int id) {
        PaintFragment f = fragment;

        // The spoit button toggles. If another tool is active it switches to SPOIT_TOOL and tints
        // the button with the accent colour. Otherwise it switches back and restores the white
        // icon. The return keeps the undo and redo checks below from running for this id.
        if (id == R.id.button_command_spoil) {
            if (!f.mCanvasView.getCurrentToolType().equals(ToolType.SPOIT_TOOL)) {
                f.mCanvasView.trySetTool(ToolType.SPOIT_TOOL);
                f.mFloatingMenu.changeSpoitButtonActive();
                f.mCommandMenu.spoilButton.setColorFilter(f.mCommandMenu.getResources().getColor(R.color.accent));
            } else {
                // The tool to return to comes from getAction() of the current tool, not from a
                // separately saved previous tool.
                f.mCanvasView.trySetTool(f.mCanvasView.getCurrentTool().getAction());
                f.mFloatingMenu.changeSpoitButtonInactive();
                f.mCommandMenu.setSpoilIconWhite();
            }
            return;
        }
        // Ids other than spoit, undo and redo are ignored.
        if (id == R.id.button_command_undo) {
            f.undo();
        } else if (id == R.id.button_command_redo) {
            f.redo();
        }
    }

    @Override
    public final void onCommandToggled(@IdRes int id, boolean checked) {
        PaintFragment f = fragment;

        // Decided on every call. On phones the colour, material and layer panels share one
        // sidePanelLayout and differ only by the animator child (0, 2 and 1). On tablets each
        // palette is its own view and is toggled on its own.
        boolean isPhone = ScreenUtils
                .isPhone(f.getActivity().getApplicationContext());
        if (isPhone) {
            if (id == R.id.button_command_tool_panel) {
                f.mToolMenu.setVisibility(checked ? View.VISIBLE : View.GONE);
            } else if (id == R.id.button_command_color_panel) {
                // The child is switched even when unchecked, so hiding the colour panel also moves
                // the animator to child 0 before the shared layout is set to GONE.
                f.sidePanelAnimator.setDisplayedChild(0);
                if (checked) {
                    // The side panel state is recorded only when a panel is shown, not when it is
                    // hidden.
                    f.mCommandMenu.setSidePanelState(0);
                }

                f.sidePanelLayout.setVisibility(checked ? View.VISIBLE : View.GONE);
                if (checked) {
                    // While a prompt dialog is already showing, the toggle returns before
                    // counting, so repeated taps during that time do not advance unusedCounter.
                    if (f.alertDialog != null && f.alertDialog.isShowing()) {
                        return;
                    }
                    // The counter rises on each counted opening of the colour panel, and the
                    // prompt can fire only when it equals exactly 2. For example, the second
                    // opening can prompt, but later values such as 3 or 4 never match.
                    f.unusedCounter++;
                    if (f.unusedCounter == 2
                            && AdsHelper.shouldShowAd(f.requireContext(), false)) {
                        // Only users for whom BrushUtils.hasReward is false get the prompt, and
                        // only when AdsHelper allows an ad.
                        if (!BrushUtils.hasReward(f.requireContext())) {
                            // Clearing pendingAction and every queued mainHandler message before
                            // showing, and again from the dismiss listener, means nothing queued
                            // on that handler runs while or after this dialog is open.
                            f.pendingAction = 0;
                            f.mainHandler.removeCallbacksAndMessages(null);
                            // The positive button delegates to PaintDialogClickListener with
                            // selector 1. The negative button only dismisses.
                            f.alertDialog = new AlertDialog.Builder(f.requireContext())
                                    .setTitle(R.string.premium_inducement_title_brush)
                                    .setMessage(R.string.premium_inducement_message_reward)
                                    .setNegativeButton(R.string.cancel, null)
                                    .setPositiveButton(R.string.ok, new PaintDialogClickListener(f, 1))
                                    .create();
                            f.alertDialog.setOnDismissListener(dialog -> f.mainHandler.removeCallbacksAndMessages(null));
                            f.alertDialog.show();
                            AdGate adGate = f.itemViewModel;
                            AdFeature feature = AdFeature.PREMIUM_BRUSH;
                            // AlertDialog creates its buttons during show(), so the positive
                            // button can only be fetched and enabled or disabled after the show
                            // call above.
                            Button ok = f.alertDialog.getButton(DialogInterface.BUTTON_POSITIVE);
                            // Premium users get OK enabled at once. Everyone else gets it
                            // disabled, and an ad-shown record for PREMIUM_BRUSH is made against
                            // the activity.
                            if (adGate.isPremium()) {
                                ok.setEnabled(true);
                            } else {
                                ok.setEnabled(false);
                                f.itemViewModel.recordAdShown(f.requireActivity(), feature);
                            }
                            return;
                        }
                    }
                }

            } else if (id == R.id.button_command_material_panel) {
                // Child 2 is the material palette. Its content is refreshed only when it is being
                // shown.
                f.sidePanelAnimator.setDisplayedChild(2);
                if (checked) {
                    f.mCommandMenu.setSidePanelState(2);
                    f.mMaterialPalette.refresh();
                }

                f.sidePanelLayout.setVisibility(checked ? View.VISIBLE : View.GONE);
            } else if (id == R.id.button_command_layer_panel) {
                // Child 1 is the layer palette, and it needs no refresh here.
                f.sidePanelAnimator.setDisplayedChild(1);
                if (checked) {
                    f.mCommandMenu.setSidePanelState(1);
                }

                f.sidePanelLayout.setVisibility(checked ? View.VISIBLE : View.GONE);
            }

        } else {

            // On tablets, the tool and colour panels toggle freely. The layer and material panels
            // exclude each other: showing one hides the other and deselects its command button, so
            // the button state matches what is visible.
            if (id == R.id.button_command_tool_panel) {
                f.mToolMenu.setVisibility(checked ? View.VISIBLE : View.GONE);

            } else if (id == R.id.button_command_color_panel) {
                f.mBrushPalette.setVisibility(checked ? View.VISIBLE : View.GONE);

            } else if (id == R.id.button_command_layer_panel) {
                f.mLayerPalette.setVisibility(checked ? View.VISIBLE : View.GONE);
                if (checked && f.mMaterialPalette.getVisibility() == View.VISIBLE) {
                    f.mMaterialPalette.setVisibility(View.GONE);
                    f.mCommandMenu
                            .setButtonSelected(R.id.button_command_material_panel, false);
                }
            } else if (id == R.id.button_command_material_panel) {
                f.mMaterialPalette.setVisibility(checked ? View.VISIBLE : View.GONE);
                if (checked && f.mMaterialPalette.getVisibility() == View.VISIBLE) {
                    f.mLayerPalette.setVisibility(View.GONE);
                    f.mCommandMenu.setButtonSelected(R.id.button_command_layer_panel, false);
                    f.mMaterialPalette.refresh();
                }
            }
        }
    }

    @Override
    public final void onCommandAction(int group, @DrawableRes int id) {
        // The group selects the menu. Group 2 changes canvas content, group 3 works on the
        // selection and layer transforms, and group 4 changes only the view through
        // nSetViewRotate, nViewReverse and nZoomFit. The id is the drawable resource of the tapped
        // item, and other groups are ignored.
        PaintFragment f = fragment;

        if (group == 2) {

            // The same rotate and reverse drawables also appear in group 4, so the group test
            // above is what separates editing the canvas from turning the view.
            if (id == R.drawable.ic_command_image_rotate_left) {
                // The argument 0, 1 or 2 is chosen by which item was tapped. The layer palette is
                // refreshed so its thumbnails follow the native change before the canvas repaints.
                PaintActivity.nCanvasRotate(0);
                f.mLayerPalette.refreshLayers();
                f.mCanvasView.paintCanvas();
            } else if (id == R.drawable.ic_command_image_rotate_right) {
                PaintActivity.nCanvasRotate(1);
                f.mLayerPalette.refreshLayers();
                f.mCanvasView.paintCanvas();
            } else if (id == R.drawable.ic_command_reverse) {
                PaintActivity.nCanvasRotate(2);
                f.mLayerPalette.refreshLayers();
                f.mCanvasView.paintCanvas();
            } else if (id == R.drawable.ic_command_cut) {
                // Cut needs an existing selection, or only a warning toast is shown. After
                // cutting, needsRedraw is set and the selection is cleared. The refresh and
                // repaint after the if-else run in both branches.
                if (PaintActivity.nSelectExists()) {
                    PaintActivity.nSelectCutCopyPaste(0, f.mCanvasView.canvasBitmap);
                    f.mCanvasView.needsRedraw = true;
                    PaintActivity.nSelectClear();
                    f.mCanvasView.paintCanvas();
                } else {
                    Toast.makeText(f.mCanvasView.getContext().getApplicationContext(),
                            R.string.message_warning_select_exist, Toast.LENGTH_LONG).show();
                }
                f.mLayerPalette.refreshLayers();
                f.mCanvasView.paintCanvas();
            } else if (id == R.drawable.ic_command_copy) {
                if (PaintActivity.nSelectExists()) {
                    // Copy uses mode 1 and also clears the selection, but unlike cut it does not
                    // set needsRedraw.
                    PaintActivity.nSelectCutCopyPaste(1, f.mCanvasView.canvasBitmap);
                    PaintActivity.nSelectClear();
                    f.mCanvasView.paintCanvas();
                } else {
                    Toast.makeText(f.mCanvasView.getContext().getApplicationContext(),
                            R.string.message_warning_select_exist, Toast.LENGTH_LONG).show();
                }
                f.mLayerPalette.refreshLayers();
                f.mCanvasView.paintCanvas();
            } else if (id == R.drawable.ic_command_paste) {
                // Paste uses mode 2 and runs without checking for a selection.
                PaintActivity.nSelectCutCopyPaste(2, f.mCanvasView.canvasBitmap);
                f.mCanvasView.needsRedraw = true;
                f.mLayerPalette.refreshLayers();
                f.mCanvasView.paintCanvas();
            } else if (id == R.drawable.ic_command_canvas_crop) {
                // Trimming needs a selection. The layers are refreshed and the canvas is repainted
                // only when the trim actually ran.
                if (PaintActivity.nSelectExists()) {
                    PaintActivity.nCanvasTrim();
                    f.mLayerPalette.refreshLayers();
                    f.mCanvasView.paintCanvas();
                } else {
                    Toast.makeText(f.mCanvasView.getContext().getApplicationContext(),
                            R.string.message_warning_select_exist, Toast.LENGTH_LONG).show();
                }
            } else if (id == R.drawable.ic_settings) {
                // The array order sets the index passed to PaintFragmentDialogClickListener with
                // selector 2, so reordering these entries changes which canvas setting opens.
                final String[] menuData = {
                        f.getString(R.string.canvas_size),
                        f.getString(R.string.resolution),
                        f.getString(R.string.canvas_background_color),
                        f.getString(R.string.comic_guide_setting),
                };
                new AlertDialog.Builder(f.getActivity())
                        .setTitle(f.getString(R.string.canvas_setting))
                        .setItems(menuData, new PaintFragmentDialogClickListener(this, 2))
                        .show();
            }
        } else if (group == 3) {
            if (id == R.drawable.ic_command_select_all) {
                // The old selection is cleared before selecting all. The shortcut bar is then
                // updated for the current tool and brush, since the available actions depend on
                // whether a selection exists.
                PaintActivity.nSelectClear();
                PaintActivity.nSelectAll();
                f.mAwesomeShortcut.updateForTool(f.mCanvasView.getCurrentToolType(), f.mBrushPalette.getCurrentBrush());
                f.mCanvasView.paintCanvas();
                f.mCanvasView.needsRedraw = true;
            } else if (id == R.drawable.ic_command_select_clear) {
                PaintActivity.nSelectClear();
                f.mAwesomeShortcut.updateForTool(f.mCanvasView.getCurrentToolType(), f.mBrushPalette.getCurrentBrush());
                f.mCanvasView.paintCanvas();
            } else if (id == R.drawable.ic_command_select_inverse) {
                // Inversion repaints but, unlike the neighbouring selection commands, does not
                // update the shortcut bar.
                PaintActivity.nSelectInverse();
                f.mCanvasView.paintCanvas();
                f.mCanvasView.needsRedraw = true;
            } else if (id == R.drawable.ic_command_select_drawarea) {
                // Builds a selection from the drawn pixels of the layer whose index
                // nGetActiveLayer returns.
                PaintActivity.nSelectDrawingAlpha(PaintActivity.nGetActiveLayer());
                f.mAwesomeShortcut.updateForTool(f.mCanvasView.getCurrentToolType(), f.mBrushPalette.getCurrentBrush());
                f.mCanvasView.paintCanvas();
                f.mCanvasView.needsRedraw = true;
            } else if (id == R.drawable.ic_command_line_over_select) {
                // The border fill dialog opens only when a selection exists. Otherwise the same
                // warning toast as cut and copy is shown.
                if (PaintActivity.nSelectExists()) {
                    FillSelectBorderDialogFragment dialog =
                            new FillSelectBorderDialogFragment();
                    f.showDialog(dialog);
                } else {
                    Toast.makeText(f.getActivity().getApplicationContext(),
                            R.string.message_warning_select_exist, Toast.LENGTH_LONG).show();
                }
            } else if (id == R.drawable.ic_tool_transform_zoom) {
                // The transform mode number (0 here, 1 for free) is passed straight to the
                // fragment's static helper.
                PaintFragment.startLayerTransform(f, 0);
            } else if (id == R.drawable.ic_tool_transform_free) {
                PaintFragment.startLayerTransform(f, 1);
            } else if (id == R.drawable.ic_tool_transform_mesh) {
                // The mesh settings layout is inflated with no parent because an AlertDialog hosts
                // it. The four StepClickListeners, modes 0 to 3, step the X and Y split counts
                // shown in the two text views. The positive button reads both views through
                // DialogActionClickListener2 with selector 2.
                LayoutInflater inflater = f.getActivity().getLayoutInflater();
                View layout = inflater.inflate(R.layout.layout_mesh_transeform_setting, null);

                ImageButton buttonSplitXIncrease =
                        (ImageButton) layout.findViewById(
                                R.id.image_button_split_x_plus);
                ImageButton buttonSplitXDecrease
                        = (ImageButton) layout.findViewById(R.id.image_button_split_x_minus);
                TextView textSplitX = (TextView) layout.findViewById(R.id.text_split_x);
                ImageButton buttonSplitYIncrease
                        = (ImageButton) layout.findViewById(R.id.image_button_split_y_plus);
                ImageButton buttonSplitYDecrease
                        = (ImageButton) layout.findViewById(R.id.image_button_split_y_minus);
                TextView textSplitY
                        = (TextView) layout.findViewById(R.id.text_split_y);
                buttonSplitXIncrease.setOnClickListener(new StepClickListener(textSplitX, 0));
                buttonSplitXDecrease.setOnClickListener(new StepClickListener(textSplitX, 1));
                buttonSplitYIncrease.setOnClickListener(new StepClickListener(textSplitY, 2));
                buttonSplitYDecrease.setOnClickListener(new StepClickListener(textSplitY, 3));
                new AlertDialog.Builder(f.getActivity())
                        .setTitle(f.getString(R.string.mesh_transform))
                        .setView(layout)
                        .setPositiveButton(f.getString(R.string.ok), new DialogActionClickListener2(f, textSplitX, textSplitY, 2))
                        .setNegativeButton(f.getString(R.string.cancel), null)
                        .show();
            }
        } else if (group == 4) {
            if (id == R.drawable.ic_command_image_rotate_left) {
                // The rotation is kept in degrees, moved by 10 on each tap and passed through
                // normalizeAngle. The native call expects radians, so 30 degrees becomes about
                // 0.5236.
                f.mCanvasView.rotation = AppUtils.normalizeAngle(f.mCanvasView.rotation + 10.0F);
                PaintActivity.nSetViewRotate(f.mCanvasView.canvasBitmap, (float) Math.toRadians(f.mCanvasView.rotation));
                f.mCanvasView.needsRedraw = true;
            } else if (id == R.drawable.ic_command_image_rotate_right) {
                f.mCanvasView.rotation = AppUtils.normalizeAngle(f.mCanvasView.rotation - 10.0F);
                PaintActivity.nSetViewRotate(f.mCanvasView.canvasBitmap, (float) Math.toRadians(f.mCanvasView.rotation));
                f.mCanvasView.needsRedraw = true;
            } else if (id == R.drawable.ic_command_reverse) {
                // Mirrors only the view into canvasBitmap, leaving the layer data alone.
                PaintActivity.nViewReverse(f.mCanvasView.canvasBitmap);
                f.mCanvasView.needsRedraw = true;
            } else if (id == R.drawable.ic_command_reset_size) {
                // The Java-side rotation is zeroed together with the native rotation and mirror,
                // so later 10-degree steps start from 0 again. The view is then fit to the screen
                // and painted.
                f.mCanvasView.rotation = 0.0f;
                PaintActivity.nClearRotMirror(f.mCanvasView.canvasBitmap);
                f.mCanvasView.needsRedraw = true;
                PaintActivity.nZoomFit();
                PaintActivity.nPaint(f.mCanvasView.canvasBitmap);

                // The zoom readouts are updated only when a listener is attached. The listener is
                // assumed to be a PaintMenuListener2.
                if (f.mCanvasView.listener != null) {
                    ((PaintMenuListener2) f.mCanvasView.listener).showZoomPercent();
                    ((PaintMenuListener2) f.mCanvasView.listener).showZoomStatus(false);
                }
            }

        }
    }

    @Override
    public final void onPopupItemSelected(int itemId) {
        PaintFragment f = fragment;

        if (itemId == R.id.popup_file_login) {
            // The login source is tracked as 2 here and as 14 in the sync branch. Both open
            // WelcomeActivity with request code 256, so both results come back on the same code.
            AnalyticsTracker.trackLoginSource(2);

            Intent intent = new Intent(f.getActivity(), WelcomeActivity.class);
            f.startActivityForResult(intent, 256);
        } else if (itemId == R.id.popup_save_new) {
            // The list order gives the index handed to PaintFragmentDialogClickListener with
            // selector 0, so device comes first and online second.
            final String[] menuData = {
                    f.getString(R.string.device),
                    f.getString(R.string.online),
            };
            new AlertDialog.Builder(f.getActivity())
                    .setTitle(f.getString(R.string.save_destination))
                    .setItems(menuData, new PaintFragmentDialogClickListener(this, 0))
                    .setNegativeButton(R.string.cancel, null)
                    .show();
        } else if (itemId == R.id.popup_file_save_new_local) {
            // Save as new local file
            Permission p = Permission.READER;
            PaintDocumentController controller = PaintDocumentController.INSTANCE;
            // Read-only is checked first so its toast appears even when a later guard would also
            // block. The later guards return silently: a running transfer, an ongoing touch, or a
            // progress dialog already showing.
            if (p.equals(controller.info.requesterPermission)) {
                Toast.makeText(
                        f.getActivity().getApplicationContext(), R.string.message_read_only, Toast.LENGTH_SHORT
                ).show();
                return;
            }
            if (controller.isTransferRunning()) {
                // another file operation is running
                return;
            }
            if (PaintActivity.nIsTouching()) {
                // drawing is ongoing, so the document cannot be saved
                return;
            }
            if (f.progressDialog != null && f.progressDialog.isShowing()) {
                // another saving operation is taking place; bail out early
                return;
            }

            // The progress dialog is shown before the save starts, and that showing progress
            // dialog is what the guard above uses to reject a second save.
            f.showProgress(R.string.saving);
            // Saving as new discards the current session before startSave. The overwrite branch
            // below runs the same guards but calls startSave without discarding.
            controller.discardSession(f.getActivity().getApplicationContext());
            controller.startSave(f.getActivity().getApplicationContext(), false);

        } else if (itemId == R.id.popup_file_save) {
            // Overwrite current file
            if (Permission.READER.equals(PaintDocumentController.INSTANCE.info.requesterPermission)) {
                Toast.makeText(
                        f.getActivity().getApplicationContext(), R.string.message_read_only, Toast.LENGTH_SHORT
                ).show();
                return;
            }
            if (PaintDocumentController.INSTANCE.isTransferRunning()) {
                // another file operation is running
                return;
            }
            if (PaintActivity.nIsTouching()) {
                // drawing is ongoing, so the document cannot be saved
                return;
            }
            if (f.progressDialog != null && f.progressDialog.isShowing()) {
                // another saving operation is taking place; bail out early
                return;
            }

            f.showProgress(R.string.saving);
            PaintDocumentController.INSTANCE.startSave(f.getActivity().getApplicationContext(), false);

        } else if (itemId == R.id.popup_file_sync) {
            // Sync needs a login. Otherwise a toast is shown, source 14 is tracked and
            // WelcomeActivity opens with request code 256.
            if (ApiRequestFactory.isLoggedIn(f.getActivity().getApplicationContext())) {
                // Open the sync dialog
                SyncDialogFragment dialog = new SyncDialogFragment();
                f.showDialog(dialog);
            } else {
                Toast.makeText(f.getActivity().getApplicationContext(),
                        R.string.message_you_need_to_login,
                        Toast.LENGTH_LONG).show();
                AnalyticsTracker.trackLoginSource(14);

                Intent intent = new Intent(f.getActivity(), WelcomeActivity.class);
                f.startActivityForResult(intent, 256);
            }
        } else if (itemId == R.id.popup_timelapse_start) {
            // Only the fragment flag changes here; the toast confirms the new state.
            f.setTimelapse(true);
            Toast.makeText(f.getActivity(), R.string.message_timelapse_enable,
                    Toast.LENGTH_SHORT).show();
        } else if (itemId == R.id.popup_timelapse_end) {
            f.setTimelapse(false);
            Toast.makeText(f.getActivity(), R.string.message_timelapse_disable,
                    Toast.LENGTH_SHORT).show();
        } else if (itemId == R.id.popup_export) {
            // The storage check runs first and may show its own toast. On Android 11 (API R) and
            // later no write permission is asked for. Earlier versions request
            // WRITE_EXTERNAL_STORAGE with code 768 when it is missing and skip the export this
            // time. The export runs only when both flags are true.
            boolean storageReady = MaterialUtils.checkStorageOrToast(
                    f.getActivity().getApplicationContext(),
                    R.string.message_externalstorage_not_found_cannot_use
            );
            boolean hasPermission = true;
            //noinspection StatementWithEmptyBody
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                // Not needed
            } else {
                if (!MaterialUtils.hasStoragePermission(f.getActivity().getApplicationContext())) {
                    hasPermission = false;
                    f.requestPermissions(
                            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                            768
                    );
                }
            }
            if (storageReady && hasPermission) {
                f.exportImage();
            }
        } else if (itemId == R.id.popup_opaque_rate_setting) {
            // Any previous main popup is dismissed first, so only one is open at a time. The sizes
            // of -2 are WRAP_CONTENT. The popup is placed with gravity 0 at 0,0 in the fragment
            // view's window, and popupX and popupY are reset to that same origin.
            OpaqueRateSettingPopup content = new OpaqueRateSettingPopup(f.getActivity(), null);
            content.setListener(this);
            if (f.popupWindow != null) {
                f.popupWindow.dismiss();
            }
            f.popupX = 0;
            f.popupY = 0;
            f.popupWindow = new PopupWindow(content, -2, -2, true);
            f.popupWindow.setOutsideTouchable(false);
            f.popupWindow.setFocusable(false);
            f.popupWindow.showAtLocation(f.getView(), 0, 0, 0);
        } else if (itemId == R.id.popup_touch_calibration) {
            // The calibration popup is filled with the canvas's current touch offset, and its
            // display is updated before it is shown. It uses the separate subPopupWindow, so it
            // does not replace the main popup, and it reports through FragmentCallback with
            // selector 5.
            TouchCalibrationPopup content = new TouchCalibrationPopup(f.getActivity(), null);
            PointF offset = f.mCanvasView.getTouchOffset();
            content.offsetX = offset.x;
            content.offsetY = offset.y;

            content.updateOffsetDisplay();

            content.setListener(new FragmentCallback(this, 5));
            if (f.subPopupWindow != null) {
                f.subPopupWindow.dismiss();
            }
            f.subPopupX = 0;
            f.subPopupY = 0;
            f.subPopupWindow = new PopupWindow(content, -2, -2, true);
            f.subPopupWindow.setOutsideTouchable(false);
            f.subPopupWindow.setFocusable(false);
            f.subPopupWindow.showAtLocation(f.getView(), 0, 0, 0);
        } else if (itemId == R.id.popup_paint_finish) {
            f.requestClose();
        } else if (itemId == R.id.popup_file_settings) {
            Intent intent = new Intent(f.getActivity(), SettingsActivity.class);
            f.startActivityForResult(intent, 288);
        } else if (itemId == R.id.popup_operation_guide) {
            if (f.getActivity() != null) {
                Intent intent = new Intent(f.getActivity().getApplicationContext(),
                        OperationGuideActivity.class);
                f.startActivity(intent);
            }
        } else if (itemId == R.id.popup_sonar_pen_calibration) {
            // The SonarPenWrapper is created once, on first use, and is registered with the canvas
            // view and the fragment callback. Later calibrations reuse it.
            if (f.sonarPenConnection == null) {
                f.sonarPenConnection = new SonarPenWrapper(f.getActivity());
                f.sonarPenConnection.addView(f.mCanvasView);
                f.sonarPenConnection.addCallback(f);
            }
            f.sonarPenConnection.startCalibrationApp();

        } else if (itemId == R.id.popup_sonar_pen_start) {
            f.startSonarPen();
        } else if (itemId == R.id.popup_sonar_pen_stop) {
            // Stopping clears the connected flag, both stylus pressure flags on BrushTool and the
            // controller's sonar mode, and stores false under pref_last_sonarpen_used. The wrapper
            // is stopped and the toast shown only if a connection object exists.
            f.sonarPenConnected = false;
            BrushTool.stylusPressureOn = false;
            BrushTool.stylusPressureOnAlt = false;

            PaintDocumentController.INSTANCE.sonarModeEnabled = false;
            AppUtils.setBooleanPref(
                    f.getActivity().getApplicationContext(),
                    "pref_last_sonarpen_used",
                    false
            );

            if (f.sonarPenConnection != null) {
                f.sonarPenConnection.stop();
                Toast.makeText(f.getActivity().getApplicationContext(),
                        f.getString(R.string.sonar_pen_disconnected),
                        Toast.LENGTH_LONG).show();
            }
        } else if (itemId == R.id.popup_file_help) {
            // The entry order gives the index passed to PaintFragmentDialogClickListener with
            // selector 1, so reordering changes which help item opens.
            final String[] menuData = {
                    f.getString(R.string.help_website),
                    f.getString(R.string.quick_tour),
                    f.getString(R.string.lets_draw),
                    f.getString(R.string.making_movie),
            };
            new AlertDialog.Builder(f.getActivity())
                    .setTitle(f.getString(R.string.help))
                    .setItems(menuData, new PaintFragmentDialogClickListener(this, 1))
                    .setNegativeButton(R.string.cancel, null)
                    .show();
        } else if (itemId == R.id.popup_no_ad) {
            // The billing screen uses request code 912 and settings uses 288, so the fragment can
            // tell their results apart.
            Intent intent = BillingActivity2.createIntent(f.getActivity());
            f.startActivityForResult(intent, 912);
        } else if (itemId == R.id.popup_file_canvas_comment) {
            f.showBreakingPanel(9); // hides the tool menu and the palettes, on phones and tablets
        }
    }
}
