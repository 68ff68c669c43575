/*
 * Receives the layer palette's callbacks for the owning PaintFragment and turns each into fragment
 * work: canvas redraws, dialogs, breaking-panel modes, permission requests and activity launches.
 * Every method reads or drives fields of the one fragment given to the constructor. Most methods
 * call getActivity(), so they need that fragment to be attached to an activity. Results come back
 * elsewhere. Permission and activity results carry the request codes set here, and the delete and
 * mask dialogs pass control to their own click listeners.
 */
package com.brivoro.android.paint.tablet.ui.fragment;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.util.FileUtil;
import com.brivoro.android.paint.tablet.util.SocialShareHelper;
import com.brivoro.android.paint.tablet.model.PaintInfo;
import com.brivoro.android.paint.tablet.model.PaintModel;
import com.brivoro.android.paint.tablet.ui.activity.PaintActivity;
import com.brivoro.android.paint.tablet.ui.dialog.ColorPickerDialog;
import com.brivoro.android.paint.tablet.ui.dialog.LayerEffectDialog;
import com.brivoro.android.paint.tablet.ui.dialog.LayerRenameDialog;
import com.brivoro.android.paint.tablet.ui.dialog.ViewDialog;
import com.brivoro.android.paint.tablet.ui.widget.LayerPalette;

import java.util.ArrayList;
import java.util.List;

final class PaintFragment$5 implements LayerPalette.LayerListener {
    final PaintFragment fragment;

    PaintFragment$5(PaintFragment paramPaintFragment) {
        this.fragment = paramPaintFragment;
    }

    @Override
    public final void onLayerChanged() {
        fragment.mCanvasView.redraw();
    }

    @Override
    public final void openLayerEditor(int paramInt, String paramString) {
        ColorPickerDialog localColorPickerDialog = ColorPickerDialog.newInstance(paramInt, paramString);
        PaintFragment.access$56000(fragment, localColorPickerDialog);
    }

    @Override
    public final void onLayerNameTapped(String paramString) {
        LayerRenameDialog localLayerRenameDialog = LayerRenameDialog.newInstance(paramString);
        PaintFragment.access$56000(fragment, localLayerRenameDialog);
    }

    @Override
    public final void onLayerListChanged() {
        PaintFragment.access$56000(fragment, new ViewDialog());
    }

    @Override
    public final void onMenuItemSelected(int id) {
        // bool starts as whether storage is usable, with a not-found message id passed to the
        // check. It is forced false below when a runtime permission request is made instead, so in
        // that call no picker or camera opens.
        boolean bool = FileUtil.checkStorageAvailable(fragment.getActivity().getApplicationContext(), R.string.message_externalstorage_not_found_cannot_use);
        String[] arrayOfString;
        // On API 23 and above WRITE_EXTERNAL_STORAGE is a runtime permission. The request code
        // separates the picture item (832) from every other item (848), so the permission result
        // can tell which action was held back.
        if ((Build.VERSION.SDK_INT >= 23) && (!FileUtil.hasStoragePermission(fragment.getActivity().getApplicationContext()))) {
            if (id == R.id.popup_add_layer_picture) {
                arrayOfString = new String[1];
                arrayOfString[0] = "android.permission.WRITE_EXTERNAL_STORAGE";
                fragment.requestPermissions(arrayOfString, 832);
            } else {
                arrayOfString = new String[1];
                arrayOfString[0] = "android.permission.WRITE_EXTERNAL_STORAGE";
                fragment.requestPermissions(arrayOfString, 848);
            }
            bool = false;
        }
        if (bool)
            if (id != R.id.popup_add_layer_camera) {
                if (id == R.id.popup_add_layer_picture) {
                    Intent localIntent = new Intent("android.intent.action.GET_CONTENT");
                    localIntent.setType("image/*");
                    // The picker is limited to image MIME types and is launched through the
                    // fragment's save-aware starter with request code 608.
                    fragment.startActivityWithSave(localIntent, 608);
                }
            } else {
                Intent localIntent = new Intent("android.media.action.IMAGE_CAPTURE");
                // The capture URI is passed to the camera as the output extra and is also written
                // to paintInfo.imageUri and saved to preferences before launching, so the location
                // is stored outside this call.
                Uri localUri = SocialShareHelper.createImageUri(fragment.getActivity().getApplicationContext());
                localIntent.putExtra("output", localUri);
                PaintInfo localPaintInfo = PaintModel.getInstance().paintInfo;
                localPaintInfo.imageUri = localUri.toString();
                PaintModel.getInstance().paintInfo = localPaintInfo;
                PaintModel.getInstance().savePreferences(fragment.getActivity().getApplicationContext());
                fragment.startActivityWithSave(localIntent, 624);
            }
    }

    @Override
    public final void onFilterSelected(int id) {
        // The all-layers filter opens panel 10 and then reaches the switch's default return. The
        // line-art case is the only one that leaves the switch: it sets the add-layer flag to true
        // before showing panel 6.
        if (id == R.id.textViewLayerFilterAll)
            fragment.changeBreakingPanel(10);
        switch (id) {
            default:
                return;
            case R.id.textViewFilterHsv:
                fragment.changeBreakingPanel(3);
                return;
            case R.id.textViewFilterGauss:
                fragment.changeBreakingPanel(4);
                return;
            case R.id.textViewFilterMosaic:
                fragment.changeBreakingPanel(5);
                return;
            case R.id.textViewFilterLineart:
        }
        fragment.mBreakingPanel.setAddLayer(true);
        fragment.changeBreakingPanel(6);
    }

    @Override
    public final void onLayerAlphaEdit() {
        fragment.changeBreakingPanel(7);
    }

    @Override
    public final void onLayerBlendEdit() {
        fragment.changeBreakingPanel(8);
    }

    @Override
    public final void onDeleteLayerRequested(String paramString) {
        // The dialog body is inflated without a parent. The description row is made visible (0)
        // only for a non-empty string; otherwise it keeps the layout's own visibility.
        View localView = fragment.getActivity().getLayoutInflater().inflate(R.layout.layout_dialog_with_checkbox, null);
        CheckBox localCheckBox = (CheckBox) localView.findViewById(R.id.check_with_dialog);
        localCheckBox.setText(fragment.getString(R.string.remember_text));
        TextView localTextView = (TextView) localView.findViewById(R.id.text_view_description);
        if (!TextUtils.isEmpty(paramString)) {
            localTextView.setText(paramString);
            localTextView.setVisibility(0);
        }
        // The positive listener gets the checkbox so it can read the remember choice at click
        // time. The cancel button has a null listener, so it only dismisses.
        new AlertDialog.Builder(fragment.getActivity()).setMessage(fragment.getActivity().getApplicationContext().getResources().getString(R.string.message_agree_delete)).setView(localView).setPositiveButton(fragment.getActivity().getApplicationContext().getResources().getString(R.string.delete), new PaintFragment$5$1(this, localCheckBox))
            .setNegativeButton(fragment.getActivity().getApplicationContext().getResources().getString(R.string.cancel), null)
            .show();
    }

    @Override
    public final void onEffectEdit() {
        new LayerEffectDialog();
        // The dialog comes from the effect factory. The fragment is set as its target with request
        // code 0, and the dialog is shown on the fragment's manager with no tag.
        LayerEffectDialog localLayerEffectDialog = (LayerEffectDialog) LayerEffectDialog.newEffectInstance();
        localLayerEffectDialog.setTargetFragment(this.fragment, 0);
        localLayerEffectDialog.show(fragment.getFragmentManager(), null);
    }

    @Override
    public final void onHalftoneEdit() {
        new LayerEffectDialog();
        // Same steps as onEffectEdit, but the dialog comes from the layer factory.
        LayerEffectDialog localLayerEffectDialog = (LayerEffectDialog) LayerEffectDialog.newLayerInstance();
        localLayerEffectDialog.setTargetFragment(this.fragment, 0);
        localLayerEffectDialog.show(fragment.getFragmentManager(), null);
    }

    @Override
    public final void onClippingApplied() {
        fragment.mCanvasView.redraw();
        PaintFragment.access$56300(fragment);
    }

    @Override
    public final void onNoticeRequested(int itemId) {
        // Only the mask and stencil items are handled, and the stencil item redraws the canvas
        // first. Any other id does nothing.
        switch (itemId) {
            case R.id.popup_add_layer_mask:
                PaintFragment.access$56400(fragment);
                return;
            case R.id.popup_add_layer_stencil:
                fragment.mCanvasView.redraw();
                PaintFragment.access$56500(fragment);
        }
    }

    @Override
    public final void onLayerMaskStencil() {
        int j;
        String[] arrayOfString = new String[3];
        arrayOfString[0] = fragment.getString(R.string.layer_effect_none);
        arrayOfString[1] = fragment.getString(R.string.layer_name_mask);
        arrayOfString[2] = fragment.getString(R.string.layer_name_stencil);
        // Mask type 0 selects the mask entry, 1 the stencil entry, anything else "none"
        int i = PaintActivity.nGetLayerMaskType(PaintActivity.nGetActiveLayer());
        if (i == 0) {
            j = 1;
        } else {
            j = 0;
        }
        if (i == 1) {
            j = 2;
        }
        // A one-element list holds the chosen index, and the same list object is passed to both
        // the choice listener and the OK listener. It starts at the preselected index j; for
        // example, a stencil layer (type 1) starts at 2.
        List localList = new ArrayList();
        localList.add(Integer.valueOf(j));
        new AlertDialog.Builder(fragment.getActivity()).setTitle(R.string.layer_prop_mask_stencil).setSingleChoiceItems(arrayOfString, j, new PaintFragment$5$3(this, localList)).setPositiveButton(R.string.ok, new PaintFragment$5$2(this, localList)).setNegativeButton(R.string.cancel, null).show();
    }

    @Override
    public final void onMultiSelectLockClick() {
        PaintFragment.access$56600(fragment);
    }
}
