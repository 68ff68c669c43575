/*
 * Callbacks that a PaintFragment's panels use to hide the breaking panel, repaint the canvas and
 * refresh the tool menu and the layer and material palettes. They also handle the layer-panel
 * buttons, some of which ask for confirmation. The filter path runs a filter task when AppUtils
 * allows that filter. Otherwise it stores the filter type and argument in the fragment's
 * adLimitState and pendingFilterParams and opens the billing screen for a result. Every method
 * works through the one fragment passed to the constructor.
 */
package com.brivoro.android.paint.tablet.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.model.TPerlinInfo;
import com.brivoro.android.paint.tablet.ui.activity.BillingActivity2;
import com.brivoro.android.paint.tablet.ui.activity.PaintActivity;
import com.brivoro.android.paint.tablet.ui.widget.ToolMenu;
import com.brivoro.android.paint.tablet.util.AnalyticsTracker;
import com.brivoro.android.paint.tablet.util.AppUtils;

import app.paint.listeners.PanelFragment;

import java.io.Serializable;

public final class BillingPurchaseCallback implements PanelFragment {

    /**
     * Every method reads or writes this fragment's views and fields, so one instance serves
     * exactly one fragment.
     */
    @NonNull
    public final PaintFragment paintFragment;

    public BillingPurchaseCallback(@NonNull PaintFragment paintFragment) {

        this.paintFragment = paintFragment;
    }

    public final void resetCanvasAndMenu() {
        paintFragment.hideBreakingPanel();
        ToolMenu toolMenu = this.paintFragment.mToolMenu;
        // mToolMenu may be null, so the gradation options are refreshed only when it exists; the
        // canvas is repainted either way.
        if (toolMenu != null) {
            toolMenu.updateGradationOptions();
        }
        paintFragment.mCanvasView.paintCanvas();
    }

    /**
     * Each call adds another listener to the panel's view tree, and every listener is built around
     * this callback.
     */
    public final void listenBreakingPanelLayout() {
        paintFragment.mBreakingPanel.getViewTreeObserver()
                .addOnGlobalLayoutListener(new BreakingPanelLayoutListener(this));
    }

    public final void showMessage(String message) {
        ToolMenu toolMenu = this.paintFragment.mToolMenu;
        // The gradation options are refreshed before the toast is shown, even though the message
        // itself does not depend on them.
        if (toolMenu != null) {
            toolMenu.updateGradationOptions();
        }
        Toast.makeText(
                this.paintFragment.getActivity(),
                message,
                Toast.LENGTH_LONG)
                .show();
    }

    public final void refreshCanvasAndLayers() {
        this.paintFragment.mCanvasView.paintCanvas();
        this.paintFragment.mLayerPalette.refreshLayers();
    }

    /**
     * Ids not matched by any case fall through the switch and do nothing.
     */
    public final void onLayerButtonClick(int id) {
        switch (id) {
            case R.id.button_add_picture_layer_lineart_cancel:
                // Lineart cancel only hides the panel and redraws; unlike material cancel, it
                // makes no native layer call.
                this.paintFragment.hideBreakingPanel();
                this.paintFragment.mCanvasView.paintCanvas();
                this.paintFragment.mLayerPalette.refreshLayers();
                break;
            case R.id.button_add_picture_layer_lineart_fix:
                // The dialog cannot be cancelled, so the user must answer: yes gives
                // LayerDialogClickListener mode 2 and no gives mode 1.
                this.paintFragment.hideBreakingPanel();
                (new AlertDialog.Builder(this.paintFragment.getActivity()))
                        .setMessage(R.string.message_ondraw_lineart)
                        .setPositiveButton(R.string.yes, new LayerDialogClickListener(this, 2))
                        .setNegativeButton(R.string.no, new LayerDialogClickListener(this, 1))
                        .setCancelable(false)
                        .show();
                break;
            case R.id.button_add_picture_layer_material_cancel:
                // The native nDeleteLayer runs before the panel is hidden and refreshed, so the
                // redraw and layer list come after it.
                PaintActivity.nDeleteLayer();
                this.paintFragment.hideBreakingPanel();
                this.paintFragment.mCanvasView.paintCanvas();
                this.paintFragment.mLayerPalette.refreshLayers();
                break;
            case R.id.button_add_picture_layer_material_fix:
                this.paintFragment.hideBreakingPanel();
                // The canvas and layers are refreshed before the dialog opens; only yes has a
                // listener (mode 0), and a null listener for no just dismisses the dialog.
                this.paintFragment.mCanvasView.paintCanvas();
                this.paintFragment.mLayerPalette.refreshLayers();
                (new AlertDialog.Builder(this.paintFragment.getActivity()))
                        .setMessage(R.string.message_lineart)
                        .setPositiveButton(R.string.yes, new LayerDialogClickListener(this, 0))
                        .setNegativeButton(R.string.no, null)
                        .setCancelable(false)
                        .show();
                break;
            case R.id.button_ok_layer_blend:
                this.paintFragment.hideBreakingPanel();
                break;

            // Alpha OK also refreshes the layer list, while blend OK only hides the panel.
            case R.id.button_ok_layer_alpha:
                this.paintFragment.hideBreakingPanel();
                this.paintFragment.mLayerPalette.refreshLayers();
                break;
        }
    }

    public final void refreshMaterialPalette() {
        this.paintFragment.hideBreakingPanel();
        ToolMenu toolMenu = this.paintFragment.mToolMenu;
        if (toolMenu != null) {
            toolMenu.updateGradationOptions();
        }
        this.paintFragment.mCanvasView.paintCanvas();
        this.paintFragment.mMaterialPalette.refresh();
    }

    /**
     * This is the only method here that checks mCanvasView for null before repainting.
     */
    public final void refreshCanvas() {
        if (this.paintFragment.mCanvasView != null) {
            this.paintFragment.mCanvasView.paintCanvas();
        }
    }

    /**
     * contentType is the filter type value, which is its type id plus one (BreakingPanel passes 8
     * to 14). argument must match that type: int[][] for 7, int[] for 8 and 12, double[] for 9 to
     * 11, and TPerlinInfo for 13. Any other type throws ClassCastException. Ids outside 7 to 13 run
     * no filter.
     */
    public final void runTaskForType(@NonNull Serializable argument, int contentType) {
        // The switch works on the type id; for example, contentType 8 gives id 7, which casts the
        // argument to int[][] and runs PerlinToneFilterTask in mode 1.
        int id = contentType - 1;
        switch (id) {
            case 7:
                // Each case asks its AppUtils check first; when the filter is allowed, the task
                // gets the fragment's context cast to Activity, and otherwise billing starts with
                // the unchanged contentType.
                if (AppUtils.canApplyTone(this.paintFragment.getActivity()))
                    new PerlinToneFilterTask(this, (Activity) this.paintFragment.getContext(), (int[][]) argument, 1).execute();
                else
                    saveStateAndStartBilling(argument, contentType);
                break;
            case 8:
                if (AppUtils.canApplyChromaticAberration(this.paintFragment.getActivity()))
                    new ArrayFilterTask(this, (Activity) this.paintFragment.getContext(), (int[]) argument, 0).execute();
                else
                    saveStateAndStartBilling(argument, contentType);
                break;
            case 9:
                if (AppUtils.canApplyUnsharpMask(this.paintFragment.getActivity()))
                    new DoubleParamFilterTask(this, (Activity) this.paintFragment.getContext(), (double[]) argument, 0).execute();
                else
                    saveStateAndStartBilling(argument, contentType);
                break;
            case 10:
                if (AppUtils.canApplyMotionBlur(this.paintFragment.getActivity()))
                    new DoubleParamFilterTask(this, (Activity) this.paintFragment.getContext(), (double[]) argument, 1).execute();
                else
                    saveStateAndStartBilling(argument, contentType);
                break;
            case 11:
                if (AppUtils.canApplyLensBlur(this.paintFragment.getActivity()))
                    new DoubleParamFilterTask(this, (Activity) this.paintFragment.getContext(), (double[]) argument, 2).execute();
                else
                    saveStateAndStartBilling(argument, contentType);
                break;
            case 12:
                if (AppUtils.canApplyWagara(this.paintFragment.getActivity()))
                    new ArrayFilterTask(this, (Activity) this.paintFragment.getContext(), (int[]) argument, 1).execute();
                else
                    saveStateAndStartBilling(argument, contentType);
                break;
            case 13:
                if (AppUtils.canApplyCustomNoise(this.paintFragment.getActivity()))
                    new PerlinToneFilterTask(this, (Activity) this.paintFragment.getContext(), (TPerlinInfo) argument, 0).execute();
                else
                    saveStateAndStartBilling(argument, contentType);
                break;
            // An unknown id starts neither a task nor billing.
            default:
                // ignore
                break;
        }

        // This runs after every branch, including the billing path and unknown ids.
        ToolMenu toolMenu = this.paintFragment.mToolMenu;
        if (toolMenu != null) {
            toolMenu.updateGradationOptions();
        }
    }

    /**
     * Called when a filter is not allowed, before the billing screen opens.
     */
    public final void saveStateAndStartBilling(Serializable argument, int contentType) {
        AnalyticsTracker.trackNoAdOption(11);
        AnalyticsTracker.trackOpenBillingScreen("レイヤーフィルター", "");
        // contentType is stored as received, not decremented, next to the argument, so the
        // fragment keeps both across the billing activity.
        this.paintFragment.adLimitState = contentType;
        this.paintFragment.pendingFilterParams = argument;
        Intent intent = BillingActivity2.createIntent(this.paintFragment.getActivity());
        // 913 is the request code that the fragment's onActivityResult receives back from the
        // billing screen.
        this.paintFragment.startActivityForResult(intent, 913);
    }
}
