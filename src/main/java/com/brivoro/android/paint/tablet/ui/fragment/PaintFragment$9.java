/*
 * Handles breaking panel events for the owning PaintFragment. Cancel and confirm buttons restore
 * the command panels and refresh the canvas and layer list. Line-art and material confirmations
 * ask follow-up questions, and comment events keep annotations in step. The follow-up dialogs are
 * not cancelable, so they close only through a button. Their listeners continue the flow:
 * PaintFragment$9$1 reopens the line-art panel, PaintFragment$9$3 adds and locks layers, and
 * PaintFragment$9$2 only refreshes.
 */
package com.brivoro.android.paint.tablet.ui.fragment;

import android.app.AlertDialog;
import android.widget.Toast;

import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.util.AnalyticsEvents;
import com.brivoro.android.paint.tablet.model.AnnotationRepository;
import com.brivoro.android.paint.tablet.ui.activity.BillingActivity;
import com.brivoro.android.paint.tablet.ui.activity.PaintActivity;
import com.brivoro.android.paint.tablet.ui.widget.BreakingPanel;

final class PaintFragment$9 implements BreakingPanel.BreakingPanelListener {
    final PaintFragment fragment;

    PaintFragment$9(PaintFragment paramPaintFragment) {
        this.fragment = paramPaintFragment;
    }

    @Override
    public final void onCancel() {
        fragment.restoreCommandPanels();
        fragment.mCanvasView.redraw();
    }

    @Override
    public final void onApply() {
        // mCanvasView is checked for null, and the redraw is skipped when it is missing.
        if (fragment.mCanvasView != null)
            fragment.mCanvasView.redraw();
    }

    @Override
    public final void onButton(int id) {
        // Ids the outer switch does not match go to the inner one. Alpha OK restores panels and
        // refreshes layers, blend OK only restores panels, and other ids do nothing. The line-art
        // fix id falls out of the outer switch to the code after it.
        switch (id) {
            default:
                switch (id) {
                    case R.id.button_ok_layer_alpha:
                        fragment.restoreCommandPanels();
                        fragment.mLayerPalette.refreshLayers();
                        return;
                    case R.id.button_ok_layer_blend:
                        fragment.restoreCommandPanels();
                        break;
                    default:
                        break;
                }
                return;
            case R.id.button_add_picture_layer_lineart_cancel:
                fragment.restoreCommandPanels();
                fragment.mCanvasView.redraw();
                fragment.mLayerPalette.refreshLayers();
                return;
            case R.id.button_add_picture_layer_material_cancel:
                // Material cancel calls nDeleteLayer before restoring panels, unlike line-art
                // cancel, which leaves the layers as they are.
                PaintActivity.nDeleteLayer();
                fragment.restoreCommandPanels();
                fragment.mCanvasView.redraw();
                fragment.mLayerPalette.refreshLayers();
                return;
            case R.id.button_add_picture_layer_material_fix:
                fragment.restoreCommandPanels();
                fragment.mCanvasView.redraw();
                fragment.mLayerPalette.refreshLayers();
                // No has a null listener, so only Yes continues to the line-art panel.
                new AlertDialog.Builder(fragment.getActivity()).setMessage(R.string.message_lineart).setPositiveButton(R.string.yes, new PaintFragment$9$1(this))
                    .setNegativeButton(R.string.no, null)
                    .setCancelable(false)
                    .show();
                return;
            case R.id.button_add_picture_layer_lineart_fix:
        }
        fragment.restoreCommandPanels();
        new AlertDialog.Builder(fragment.getActivity()).setMessage(R.string.message_ondraw_lineart).setPositiveButton(R.string.yes, new PaintFragment$9$3(this))
            .setNegativeButton(R.string.no, new PaintFragment$9$2(this))
            .setCancelable(false)
            .show();
    }

    @Override
    public final void onPreview() {
        fragment.mCanvasView.redraw();
        fragment.mLayerPalette.refreshLayers();
    }

    @Override
    public final void onPremiumRequired() {
        // Analytics event 11 is sent, then billing starts with request code 912 for the fragment's
        // result handling.
        AnalyticsEvents.sendNoAdOptionClick(11);
        fragment.startActivityForResult(BillingActivity.createIntent(fragment.getActivity()), 912);
    }

    @Override
    public final void onCommentVisibilityChanged() {
        fragment.refreshAnnotations();
    }

    @Override
    public final void onCommentPosted() {
        // The repository is cleared and annotations are hidden before the panels are restored.
        AnnotationRepository.getInstance().clear();
        fragment.hideAnnotations();
        fragment.restoreCommandPanels();
    }

    @Override
    public final void onCommentPanelToggled() {
        // The refresh waits for the panel's next layout pass through PaintFragment$9$4 rather than
        // running now.
        fragment.mBreakingPanel.getViewTreeObserver().addOnGlobalLayoutListener(new PaintFragment$9$4(this));
    }

    @Override
    public final void onMessage(String s) {
        // 1 is Toast.LENGTH_LONG.
        Toast.makeText(fragment.getActivity(), s, 1).show();
    }
}
