/*
 * Routes events from the brush shortcut, palettes, canvas, menus and material picker into one
 * PaintFragment, updating that fragment's widgets and the canvas tool. Each callback reads the
 * fragment's widget fields, changes one or more of them, and often finishes by repainting the
 * canvas or refreshing the layer palette. The canvas's current tool is the main shared state: many
 * callbacks read it to choose a branch, and they call trySetTool before updateForTool so the
 * shortcut is refreshed from the tool just set. The mode given at construction only changes how
 * opacity and width events are handled. Apart from that mode and the fragment reference, the class
 * holds no state of its own.
 */
package com.brivoro.android.paint.tablet.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Toast;

import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.model.Brush;
import com.brivoro.android.paint.tablet.model.MaterialItem;
import com.brivoro.android.paint.tablet.ui.activity.PaintActivity;
import com.brivoro.android.paint.tablet.ui.dialog.SnapListDialogFragment;
import com.brivoro.android.paint.tablet.ui.widget.BreakingPanel;
import com.brivoro.android.paint.tablet.ui.widget.CanvasView;
import com.brivoro.android.paint.tablet.ui.widget.CommandMenu;
import com.brivoro.android.paint.tablet.ui.widget.LayerPalette;
import com.brivoro.android.paint.tablet.util.MaterialUtils;
import com.brivoro.android.paint.tablet.util.ScreenUtils;
import com.brivoro.drive.api.json.resources.enums.MaterialType;

import annotation.AnnotationsRepository;
import annotation.MaterialGroupKind;

import app.paint.tool.PaintTool;

import app.ui.SwitchMaps;

import app.paint.listeners.ToolActionListener;
import app.paint.listeners.PaletteCallback;
import app.paint.listeners.MaterialPasteListener;
import app.paint.listeners.BrushShortcutListener2;
import app.paint.listeners.CanvasCallback;
import app.paint.listeners.MenuCallback;

import com.brivoro.android.paint.tablet.enums.ToolType;

import java.util.ArrayList;

/**
 * One object implements six listener interfaces so that every widget can report to the same
 * PaintFragment through a single instance.
 */
public final class PaintFragmentCallbacks implements BrushShortcutListener2, ToolActionListener, CanvasCallback, MaterialPasteListener, PaletteCallback, MenuCallback {
    /**
     * Only the value 0 is tested: with 0, opacity and width go through the brush palette and
     * update the status text; any other value, negatives included, takes the default branches,
     * which change only the shortcut.
     */
    public final int mode;
    /**
     * Every callback dereferences this fragment's widget fields without null checks, so callbacks
     * must not arrive before those fields are set or after the fragment is detached, since
     * getActivity() would then return null.
     */
    public final PaintFragment fragment;

    public PaintFragmentCallbacks(PaintFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    /**
     * Passes both values straight to the shortcut, colour first and then alpha, with no clamping
     * or conversion here.
     */
    @Override
    public void updateShortcutColorAndAlpha(int mCurrentColor, int alpha) {
        PaintFragment paintFragment = this.fragment;
        paintFragment.mBrushShortcut.setColor(mCurrentColor);
        paintFragment.mBrushShortcut.setAlpha(alpha );
    }

    /**
     * In mode 0 the palette owns the opacity value and the shortcut copies it; in any other mode
     * only the shortcut's alpha changes and the status text stays as it was.
     */
    @Override
    public void onOpacityChanged(int progress) {
        PaintFragment paintFragment = this.fragment;
        switch (mode) {
            case 0: {
                paintFragment.mBrushPalette.setBrushOpaque(progress);
                // The shortcut reads the value back from the palette instead of using progress, so
                // it shows whatever value the palette actually stored.
                paintFragment.mBrushShortcut.setAlpha(paintFragment.mBrushPalette.getBrushOpaque());

                // Builds two lines: the guide message, then the clarity label with the value and a
                // percent sign. For example, with a stored opacity of 40 the second line reads
                // "<clarity> 40 %". The view's visibility is not changed here; showOpacityStatus
                // makes it visible.
                String statusText = paintFragment.getString(R.string.message_circle_seek_bar_guide) +
                        "\n" + paintFragment.getString(R.string.clarity) +
                        " " + paintFragment.mBrushPalette.getBrushOpaque() +
                        " " + "%";
                paintFragment.mTextViewCircleSeekBarStatus.setText(statusText);
                break;
            }
            default:{
                paintFragment.mBrushShortcut.setAlpha(progress);
                break;
            }
        }
    }

    /**
     * The fade-out starts before the view is made INVISIBLE, which keeps its layout space. This is
     * the same view the width status uses, so hiding either one hides whichever text is showing.
     */
    @Override
    public void hideOpacityStatus() {
        PaintFragment paintFragment = this.fragment;
        paintFragment.mTextViewCircleSeekBarStatus.startAnimation(AnimationUtils.loadAnimation(paintFragment.getActivity().getApplicationContext(), R.anim.fade_out_short));
        paintFragment.mTextViewCircleSeekBarStatus.setVisibility(View.INVISIBLE);
    }

    /**
     * Uses the same text format as mode 0 of onOpacityChanged, so a change to the format must be
     * made in both places. The view appears at once, with no fade-in.
     */
    @Override
    public void showOpacityStatus() {
        PaintFragment paintFragment = this.fragment;
        String statusText = paintFragment.getString(R.string.message_circle_seek_bar_guide) +
                "\n" + paintFragment.getString(R.string.clarity) +
                " " + paintFragment.mBrushPalette.getBrushOpaque() +
                " " + "%";
        paintFragment.mTextViewCircleSeekBarStatus.setText(statusText);
        paintFragment.mTextViewCircleSeekBarStatus.setVisibility(View.VISIBLE);
    }

    /**
     * Mode 0 updates the palette and then mirrors the palette's width onto the shortcut and the
     * status text; other modes write progress directly to the shortcut.
     */
    @Override
    public void onWidthChanged(int progress) {
        PaintFragment paintFragment = this.fragment;
        switch (mode) {
            case 0: {
                // above 50 px the width moves at least 2 px per step
                if (paintFragment.mBrushPalette.getBrushWidth() > 50) {
                    // The width tested above is the value before this change. Example at width 60:
                    // progress 1 becomes max(1, 2) = 2, progress -1 becomes min(-1, -2) = -2, and
                    // progress 0 also becomes 2 because zero takes this non-negative branch.
                    if (progress < 0) {
                        paintFragment.mBrushPalette.setBrushWidth(Math.min(progress, -2));
                    } else {
                        paintFragment.mBrushPalette.setBrushWidth(Math.max(progress, 2));
                    }
                } else {
                    paintFragment.mBrushPalette.setBrushWidth(progress);
                }
                // As with opacity, the shortcut is given the palette's stored width, not the raw
                // progress.
                paintFragment.mBrushShortcut.setWidth(paintFragment.mBrushPalette.getBrushWidth());

                // Example: a stored width of 12 gives a second line of "<width> 12 px".
                String statusText = paintFragment.getString(R.string.message_circle_seek_bar_guide) + "\n" + paintFragment.getString(R.string.width) +
                        " " + paintFragment.mBrushPalette.getBrushWidth() +
                        " " + "px";
                paintFragment.mTextViewCircleSeekBarStatus.setText(statusText);
                break;
            }
            default:{
                paintFragment.mBrushShortcut.setWidth(progress);
                break;
            }
        }
    }

    /**
     * Mirrors hideOpacityStatus on the same shared status view.
     */
    @Override
    public void hideWidthStatus() {
        PaintFragment paintFragment = this.fragment;
        paintFragment.mTextViewCircleSeekBarStatus.startAnimation(AnimationUtils.loadAnimation(paintFragment.getActivity().getApplicationContext(), R.anim.fade_out_short));
        paintFragment.mTextViewCircleSeekBarStatus.setVisibility(View.INVISIBLE);
    }

    /**
     * Shows the palette's current width in the same format that mode 0 of onWidthChanged uses.
     */
    @Override
    public void showWidthStatus() {
        PaintFragment paintFragment = this.fragment;
        String statusText = paintFragment.getString(R.string.message_circle_seek_bar_guide) +
                "\n" + paintFragment.getString(R.string.width) +
                " " + paintFragment.mBrushPalette.getBrushWidth() +
                " " + "px";
        paintFragment.mTextViewCircleSeekBarStatus.setText(statusText);
        paintFragment.mTextViewCircleSeekBarStatus.setVisibility(View.VISIBLE);
    }

    /**
     * Dispatches on the clicked view id. Every path that does not return early, including ids no
     * case handles, ends with the shortcut refresh at the bottom.
     */
    @Override
    public void onMenuItemClick(int item) {
        PaintFragment paintFragment = this.fragment;
        switch (item) {
            case R.id.button_clear_edge_keep: {
                // Passes the canvas bitmap to the static key-up call. onBrushSelected makes the
                // same call first, before every brush change.
                PaintActivity.nKeyUpControlEvent(paintFragment.mCanvasView.canvasBitmap);
                break;
            }
            case R.id.button_set_edge_keep:{
                PaintActivity.nKeyDownControlEvent(paintFragment.mCanvasView.canvasBitmap);
                break;
            }
            // Repaints before refreshing the layer list, so the palette is rebuilt after the
            // canvas has been drawn.
            case R.id.button_add_koma:{
                paintFragment.mCanvasView.paintCanvas();
                paintFragment.mLayerPalette.refreshLayers();
                break;
            }
            case R.id.button_set_mark_point:{
                paintFragment.mCanvasView.trySetTool(ToolType.SCRIPT_BRUSH_MARK_TOOL);
                paintFragment.mCanvasView.paintCanvas();
                break;
            }
            case R.id.button_clear_mark_point: {
                // Passes -1 for both coordinates, then repaints. The shortcut is refreshed here
                // and refreshed once more after the switch.
                PaintActivity.nScriptMarkPoint(-1.0f, -1.0f);
                paintFragment.mCanvasView.paintCanvas();
                paintFragment.mAwesomeShortcut.updateForTool(paintFragment.mCanvasView.getCurrentToolType(), paintFragment.mBrushPalette.getCurrentBrush());
                break;
            }
            case R.id.button_awesome_undo_line: {
                // Hands the canvas to the current tool's onDetach and then refreshes the layer
                // list.
                PaintTool currentTool = paintFragment.mCanvasView.getCurrentTool();
                CanvasView cavnas = paintFragment.mCanvasView;
                currentTool.onDetach(cavnas );
                paintFragment.mLayerPalette.refreshLayers();
                break;
            }
            case R.id.button_awesome_fix_line: {
                // The checks run in a fixed order: folder or text layer, locked, hidden, then a
                // non-exclusive tool. The first one that fails shows its toast and returns, which
                // also skips the shortcut refresh after the switch.
                if (PaintActivity.isActiveLayerFolderOrText()) {
                    Toast.makeText(paintFragment.getActivity().getApplicationContext(), R.string.message_warning_invalid_layer, Toast.LENGTH_SHORT).show();
                    return;
                }
                if (PaintActivity.isActiveLayerLocked()) {
                    Toast.makeText(
                            paintFragment.getActivity().getApplicationContext(), R.string.message_warning_locked_layer, Toast.LENGTH_SHORT).show();
                    return;
                }
                if (PaintActivity.isActiveLayerHidden()) {
                    Toast.makeText(paintFragment.getActivity().getApplicationContext()
                            , R.string.message_warning_invisible_layer, Toast.LENGTH_SHORT).show();
                    return;
                }
                if (!paintFragment.mCanvasView.getCurrentTool().isExclusive()) {
                    Toast.makeText(paintFragment.getActivity().getApplicationContext(), R.string.message_add_draw_figure_point, Toast.LENGTH_SHORT).show();
                    return;
                }

                CanvasView canvasView = paintFragment.mCanvasView;
                // onCommit gets both the bitmap and the canvas and runs first; onCancel runs after
                // it with the bitmap alone. Calling them the other way round would cancel the tool
                // before its commit.
                canvasView.getCurrentTool().onCommit(canvasView.canvasBitmap, canvasView);
                canvasView.getCurrentTool().onCancel(canvasView.canvasBitmap);

                paintFragment.mLayerPalette.refreshLayers();
                break;
            }
        }
        // Runs for every menu id that reaches the end of the switch, so the shortcut always
        // matches the tool that is current after the action.
        paintFragment.mAwesomeShortcut.updateForTool(paintFragment.mCanvasView.getCurrentToolType(), paintFragment.mBrushPalette.getCurrentBrush());
    }

    /**
     * Always sends the key-up event first. After that only three groups of current tools react:
     * pen and eraser, select pen and select eraser, and the six figure tools; any other tool
     * returns with nothing more done.
     */
    @Override
    public void onBrushSelected(Brush brush) {
        PaintFragment paintFragment = this.fragment;
        PaintActivity.nKeyUpControlEvent(paintFragment.mCanvasView.canvasBitmap);
        if (ToolType.PEN_TOOL.equals(paintFragment.mCanvasView.getCurrentToolType()) || ToolType.ERASER_TOOL.equals(paintFragment.mCanvasView.getCurrentToolType())) {
            // A brush whose mType equals 5 selects the eraser side of the pair, and any other
            // mType selects the pen side. For example, PEN_TOOL with an mType 5 brush becomes
            // ERASER_TOOL.
            if (5 == brush.mType) {
                paintFragment.mCanvasView.trySetTool(ToolType.ERASER_TOOL);
                paintFragment.mAwesomeShortcut.updateForTool(paintFragment.mCanvasView.getCurrentToolType(), brush);
            } else {
                paintFragment.mCanvasView.trySetTool(ToolType.PEN_TOOL);
                paintFragment.mAwesomeShortcut.updateForTool(paintFragment.mCanvasView.getCurrentToolType(), brush);
            }

            // In this branch the canvas is repainted only while nGetScriptMarkMode is true; both
            // paths return, so the figure-tool handling below never runs for a pen or eraser.
            if (PaintActivity.nGetScriptMarkMode()) {
                paintFragment.mCanvasView.paintCanvas();
                return;
            }
            return;
        }

        // The same mType rule as above, but this branch always repaints after refreshing the
        // shortcut.
        if (ToolType.SELECT_PEN_TOOL.equals(paintFragment.mCanvasView.getCurrentToolType()) || ToolType.SELECT_ERASER_TOOL.equals(paintFragment.mCanvasView.getCurrentToolType())) {
            if (5 == brush.mType) {
                paintFragment.mCanvasView.trySetTool(ToolType.SELECT_ERASER_TOOL);
            } else {
                paintFragment.mCanvasView.trySetTool(ToolType.SELECT_PEN_TOOL);
            }

            paintFragment.mAwesomeShortcut.updateForTool(paintFragment.mCanvasView.getCurrentToolType(), brush);
            paintFragment.mCanvasView.paintCanvas();
            return;
        }

        // Any tool other than line, polyline, curve, rect, ellipse or polygon stops here.
        if (!ToolType.DRAW_LINE_TOOL.equals(paintFragment.mCanvasView.getCurrentToolType())
                && !ToolType.DRAW_POLYLINE_TOOL.equals(paintFragment.mCanvasView.getCurrentToolType())
                && !ToolType.DRAW_CURVE_TOOL.equals(paintFragment.mCanvasView.getCurrentToolType()) &&
                !ToolType.DRAW_RECT_TOOL.equals(paintFragment.mCanvasView.getCurrentToolType()) &&

                !ToolType.DRAW_ELLIPSE_TOOL.equals(paintFragment.mCanvasView.getCurrentToolType())
                && !ToolType.DRAW_POLYGON_TOOL.equals(paintFragment.mCanvasView.getCurrentToolType())) {
            return;
        }
        // Calls trySetTool with the figure tool that is already active, then refreshes the
        // shortcut with the new brush and repaints.
        paintFragment.mCanvasView.trySetTool(paintFragment.mCanvasView.getCurrentToolType());
        paintFragment.mAwesomeShortcut.updateForTool(paintFragment.mCanvasView.getCurrentToolType(), brush);
        paintFragment.mCanvasView.paintCanvas();
    }

    /**
     * The transparent-colour flag is false only for checkedId 0; any other value, including
     * negative ones, sets it to true.
     */
    @Override
    public void onCleannessChanged(int checkedId) {
        PaintFragment paintFragment = this.fragment;

        paintFragment.mCanvasView.setCleannessState(checkedId);
        if (checkedId == 0) {
            paintFragment.mFloatingMenu.setTransparentColor(false);
        } else {
            paintFragment.mFloatingMenu.setTransparentColor(true);
        }
    }

    /**
     * Forwards the value as the first argument of setColor, with both flags false.
     */
    @Override
    public void onBrushPaletteValueChanged(int hsvtype) {
        PaintFragment fragment = this.fragment;
        fragment.mBrushPalette.setColor(hsvtype, false, false);
    }

    /**
     * Goes through the same dispatch path as onCommandMenuItem, with the select-clear id fixed.
     */
    @Override
    public void onSelectClearRequested() {
        PaintFragment fragment = this.fragment;
        fragment.mCommandMenu.dispatchFloatingCommand(R.id.button_floating_select_clear);
    }

    @Override
    public void onCommandMenuItem(int itemId) {
        PaintFragment fragment = this.fragment;
        fragment.mCommandMenu.dispatchFloatingCommand(itemId);
    }

    /**
     * Shows a long toast using the activity as context. If the shared annotation repository is
     * empty, the breaking panel's animator is switched to child index 1 first; the comments are
     * refreshed in every case.
     */
    @Override
    public void showMessage(String message) {
        PaintFragment fragment = this.fragment;
        Toast.makeText(fragment.getActivity(), message, Toast.LENGTH_LONG).show();
        BreakingPanel breakingPanel = fragment.mBreakingPanel;
        if (AnnotationsRepository.instance.annotations.size() == 0) {
            breakingPanel.commentViewAnimator.setDisplayedChild(1);
        }
        breakingPanel.refreshComments();
    }

    /**
     * Passes the raw list through unchanged; no element types are checked here.
     */
    @Override
    public void updateShortcutList(ArrayList itemList) {
        PaintFragment fragment = this.fragment;
        fragment.mBrushShortcut.setPaletteItems(itemList);
    }

    /**
     * Finds the clear-layer view and calls the palette's own onClick with it, reusing the
     * palette's handler. If the lookup finds nothing, null is passed to onClick.
     */
    @Override
    public void onClearLayerClicked() {
        PaintFragment fragment = this.fragment;
        LayerPalette layerPalette = fragment.mLayerPalette;
        View clearlayer = layerPalette.findViewById(R.id.textViewClearLayer);
        layerPalette.onClick(clearlayer);
    }

    /**
     * Only the floating clear-layer id does anything, through the same simulated click as
     * onClearLayerClicked; any other id is ignored.
     */
    @Override
    public void onLayerMenuItem(int id) {
        PaintFragment fragment = this.fragment;
        LayerPalette layerPalette = fragment.mLayerPalette;
        if (id == R.id.button_floating_layer_clear) {
            View clearlayer = layerPalette.findViewById(R.id.textViewClearLayer);
            layerPalette.onClick(clearlayer);
        }
    }

    /**
     * Refreshes the fragment's comment buttons and then applies the same empty-repository check
     * and comment refresh as showMessage.
     */
    @Override
    public void onBreakingPanelReset() {
        PaintFragment fragment = this.fragment;
        fragment.refreshCommentButtons();
        BreakingPanel breakingPanel = fragment.mBreakingPanel;
        if (AnnotationsRepository.instance.annotations.size() == 0) {
            breakingPanel.commentViewAnimator.setDisplayedChild(1);
        }
        breakingPanel.refreshComments();
    }

    /**
     * SwitchMaps.materialTypeMap turns the enum's ordinal into a case number. Cases 1 and 2 share
     * one branch, case 3 has its own, and any other number returns at default; the position of
     * default in the switch does not stop case 3 from matching.
     */
    @Override
    public void onMaterialTypeSelected(MaterialType materialType) {
        PaintFragment fragment = this.fragment;
        switch (SwitchMaps.materialTypeMap[materialType.ordinal()]) {
            case 1:
            case 2: {
                fragment.showBreakingPanel(2);
                fragment.mCanvasView.paintCanvas();
                break;
            }
            default:
                return;

            case 3: {
                Context context = fragment.getContext();
                MaterialItem pendingItem = MaterialUtils.pendingItem;
                // A pending item is removed from the HISTORY group of its type, then passed to
                // addToHistory with 12 as the last argument. The static is cleared afterwards so a
                // later call does not process the same item again.
                if (pendingItem != null) {
                    MaterialType type = pendingItem.getMaterialType();
                    MaterialGroupKind kind = MaterialGroupKind.HISTORY;
                    MaterialUtils.removeFromList(context, type, kind, pendingItem);
                    MaterialUtils.addToHistory(context, pendingItem.getMaterialType(), kind, pendingItem, 12);
                    MaterialUtils.pendingItem = null;
                }
                // Checks the control tool's radio button and repaints, whether or not there was a
                // pending item.
                fragment.mToolMenu.toolRadioGroup.check(R.id.radioButton_tool_control);
                fragment.mCanvasView.paintCanvas();
                // Only on phones is the side panel hidden and the command menu's side-panel state
                // set to -1; on other screens both are left unchanged.
                if (ScreenUtils.isPhone(fragment.getActivity().getApplicationContext())) {
                    fragment.sidePanelLayout.setVisibility(View.GONE);
                    CommandMenu menu = fragment.mCommandMenu;
                    menu.setSidePanelState(-1);
                }

                fragment.mLayerPalette.refreshLayers();
                fragment.mMaterialPalette.refresh();
                break;
            }
        }
    }

    /**
     * Acts only while SNAP_SETTING_TOOL is current. The active radio id chooses pen, eraser,
     * select pen or select eraser, and any other id leaves the snap tool in place.
     */
    public void restoreToolAfterSnap() {
        PaintFragment fragment = this.fragment;
        if (ToolType.SNAP_SETTING_TOOL.equals(fragment.mCanvasView.getCurrentToolType())) {
            if (fragment.mToolMenu.getActiveToolId() == R.id.radioButton_tool_pen) {
                fragment.mCanvasView.trySetTool(ToolType.PEN_TOOL);
                return;
            }
            if (fragment.mToolMenu.getActiveToolId() == R.id.radioButton_tool_eraser) {
                fragment.mCanvasView.trySetTool(ToolType.ERASER_TOOL);
                return;
            }
            if (fragment.mToolMenu.getActiveToolId() == R.id.radioButton_tool_select_pen) {
                fragment.mCanvasView.trySetTool(ToolType.SELECT_PEN_TOOL);
                return;
            }
            if (fragment.mToolMenu.getActiveToolId() == R.id.radioButton_tool_select_eraser) {
                fragment.mCanvasView.trySetTool(ToolType.SELECT_ERASER_TOOL);
            }
        }
    }

    /**
     * The chosen action travels in the arguments Bundle under the key "action_type". Setting the
     * PaintFragment as the target fragment with request code 0 gives the dialog a path to return
     * results to it. The dialog is shown with a null tag.
     */
    public void showActionDialog(int action) {
        Bundle args = new Bundle();
        args.putInt("action_type", action);
        SnapListDialogFragment dialog = new SnapListDialogFragment();
        dialog.setArguments(args);
        PaintFragment fragment = this.fragment;
        dialog.setTargetFragment(fragment, 0);
        dialog.show(fragment.getFragmentManager(), (String) null);
    }

    /**
     * Does nothing at all if the requested tool is already current. Otherwise it switches the
     * tool, updates the brush palette when needed, resets the eyedropper button and icon, and sets
     * the tool-panel icon.
     */
    public void onToolChanged(ToolType toolType) {
        PaintFragment fragment = this.fragment;
        ToolType activeToolType = fragment.mCanvasView.getCurrentToolType();
        if (!toolType.equals(activeToolType)) {
            // activeToolType was read before this call, so the check below compares the previous
            // tool with the new one. Ordinals 27 to 32 are the tools given the straight line,
            // polyline, polygon, rect, circle and curve icons below. For example, 27 to 30 skips
            // the palette call, while 0 to 27 makes it.
            fragment.mCanvasView.trySetTool(toolType);
            // switching between two figure drawing tools keeps the brush palette as it is
            switch (activeToolType.ordinal()) {
                case 27:
                case 28:
                case 29:
                case 30:
                case 31:
                case 32: {
                    switch (toolType.ordinal()) {
                        case 27:
                        case 28:
                        case 29:
                        case 30:
                        case 31:
                        case 32: {
                            break;
                        }
                        default:{

                            fragment.mBrushPalette.onToolChanged(toolType);
                        }
                    }
                    break;
                }
                default: {
                    fragment.mBrushPalette.onToolChanged(toolType);
                }
            }
            // Every real tool change sets the eyedropper controls back to inactive, on both the
            // floating menu and the command menu.
            fragment.mFloatingMenu.changeSpoitButtonInactive();
            fragment.mCommandMenu.setSpoilIconWhite();

            CommandMenu commandMenu = fragment.mCommandMenu;
            // The icon follows the requested toolType, not a re-read of the canvas's tool. Because
            // the cases use enum ordinals, reordering ToolType's constants would change which icon
            // each tool gets. Ordinals with no case, such as 3, leave the icon unchanged.
            switch (toolType.ordinal()) {
                case 27:{
                    commandMenu.toolPanelButton.setImageResource(R.drawable.ic_tool_draw_straight_line);
                    break;
                }
                case 32:{
                    commandMenu.toolPanelButton.setImageResource(R.drawable.ic_tool_draw_curve_line);
                    break;
                }
                case 28:{
                    commandMenu.toolPanelButton.setImageResource(R.drawable.ic_tool_draw_polygonal_line);
                    break;
                }
                case 30:{
                    commandMenu.toolPanelButton.setImageResource(R.drawable.ic_tool_draw_rect);
                    break;
                }
                case 31:{
                    commandMenu.toolPanelButton.setImageResource(R.drawable.ic_tool_draw_circle);
                    break;
                }
                case 29:{
                    commandMenu.toolPanelButton.setImageResource(R.drawable.ic_tool_draw_polygon);
                    break;
                }
                case 19:{
                    commandMenu.toolPanelButton.setImageResource(R.drawable.ic_tool_control);
                    break;
                }
                case 0:{
                    commandMenu.toolPanelButton.setImageResource(R.drawable.ic_tool_pen);
                    break;
                }
                case 1:
                {
                    commandMenu.toolPanelButton.setImageResource(R.drawable.ic_tool_eraser);
                    break;
                }
                case 4:{
                    commandMenu.toolPanelButton.setImageResource(R.drawable.ic_tool_fill_rect);
                    break;
                }
                case 5:{
                    commandMenu.toolPanelButton.setImageResource(R.drawable.ic_tool_fill_ellipse);
                    break;
                }
                case 6:{
                    commandMenu.toolPanelButton.setImageResource(R.drawable.ic_tool_fill_polygon);
                    break;
                }
                case 20:{
                    commandMenu.toolPanelButton.setImageResource(R.drawable.ic_tool_text);
                    break;
                }
                case 7:{
                    commandMenu.toolPanelButton.setImageResource(R.drawable.ic_tool_bucket);
                    break;
                }
                case 15:{
                    commandMenu.toolPanelButton.setImageResource(R.drawable.ic_tool_select_pen);
                    break;
                }
                case 16:{
                    commandMenu.toolPanelButton.setImageResource(R.drawable.ic_tool_select_eraser);
                    break;
                }
                case 35:{
                    commandMenu.toolPanelButton.setImageResource(R.drawable.ic_tool_lasso_eraser);
                    break;
                }
                case 14:{
                    commandMenu.toolPanelButton.setImageResource(R.drawable.ic_tool_wand);
                    break;
                }
                case 13:{
                    commandMenu.toolPanelButton.setImageResource(R.drawable.ic_tool_select_rope);
                    break;
                }
                case 10:{
                    commandMenu.toolPanelButton.setImageResource(R.drawable.ic_tool_select_rect);
                    break;
                }
                case 12:{
                    commandMenu.toolPanelButton.setImageResource(R.drawable.ic_tool_select_polygon);
                    break;
                }
                case 11:{
                    commandMenu.toolPanelButton.setImageResource(R.drawable.ic_tool_select_ellipse);
                    break;
                }
                case 18:{
                    commandMenu.toolPanelButton.setImageResource(R.drawable.ic_tool_split);
                    break;
                }
                case 8:{
                    commandMenu.toolPanelButton.setImageResource(R.drawable.ic_tool_gradation_line);
                    break;
                }
                case 9:{
                    commandMenu.toolPanelButton.setImageResource(R.drawable.ic_tool_gradation_circle);
                    break;
                }
                case 2:{
                    commandMenu.toolPanelButton.setImageResource(R.drawable.ic_tool_move);
                    break;
                }
                case 34:{
                    commandMenu.toolPanelButton.setImageResource(R.drawable.ic_action_pan_tool);
                    break;
                }
                default: {
                    break;
                }
            }
        }
    }

    @Override
    public void onSpoitToolMenuSelected(int activeToolId) {
        PaintFragment fragment = this.fragment;

        // The eyedropper is replaced by the tool it stored as previous before the menu selection
        // runs, so checkToolForFloatingButton starts from that tool rather than from the eyedropper.
        if (ToolType.SPOIT_TOOL.equals(fragment.mCanvasView.getCurrentToolType())) {
            // getAction on the eyedropper tool supplies the ToolType that the canvas switches back
            // to.
            PaintTool drawTool = fragment.mCanvasView.getCurrentTool();
            CanvasView canvasView = fragment.mCanvasView;

            canvasView.trySetTool(drawTool.getAction());
            fragment.mFloatingMenu.changeSpoitButtonInactive();
            fragment.mCommandMenu.setSpoilIconWhite();
        }
        // Runs whether or not the eyedropper was active.
        fragment.mToolMenu.checkToolForFloatingButton(activeToolId);
    }

    /**
     * Passes the flag straight to the brush palette.
     */
    @Override
    public void setBrushPaletteEnabled(boolean enabled) {
        PaintFragment fragment = this.fragment;
        fragment.mBrushPalette.setEnabled(enabled);
    }

    /**
     * Repaints without refreshing any palette or shortcut.
     */
    @Override
    public void refreshCanvas() {
        PaintFragment fragment = this.fragment;
        fragment.mCanvasView.paintCanvas();
    }
}
