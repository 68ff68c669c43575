/*
 * Carries out the paint fragment's popup menu choices. These are notice dialogs for mask, stencil
 * and clip-blend layers, adding a layer from the camera or from a picked image, and opening the
 * breaking panel for a chosen filter. Each method works through the fragment, its activity and,
 * for the camera, the PaintDocumentController singleton. Permission, camera and picker results
 * return to the fragment under the request codes set here.
 */
package com.brivoro.android.paint.tablet.ui.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.widget.CheckBox;

import androidx.appcompat.app.AlertDialog;

import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.util.AppUtils;
import com.brivoro.android.paint.tablet.util.PreferenceUtil;

import app.ui.NoticeDontShowListener;

import app.paint.listeners.PopupMenuListener;

import annotation.PaintInfo;
import annotation.PaintDocumentController;

public final class PaintPopupActions implements PopupMenuListener {
    public final PaintFragment fragment;

    public PaintPopupActions(PaintFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void showLayerNotice(int resId) {
        final PaintFragment fragment = this.fragment;
        // Only the mask and stencil ids show a notice; any other id does nothing.
        switch (resId) {
            case R.id.popup_add_layer_mask:
                final View hint = fragment.getActivity().getLayoutInflater().inflate(R.layout.layout_dialog_with_checkbox, null);

                final CheckBox checkBox = hint.findViewById(R.id.check_with_dialog);
                checkBox.setText(fragment.getString(R.string.remember_text));

                new AlertDialog.Builder(fragment.getActivity())
                        .setMessage(fragment.getActivity().getApplicationContext().getResources().getString(R.string.message_mask_layer_notice))
                        .setView(hint)
                        .setPositiveButton(fragment.getActivity().getApplicationContext().getResources().getString(R.string.ok),
                                new NoticeDontShowListener(fragment, checkBox, 0))
                        .show();
                break;
            case R.id.popup_add_layer_stencil:
                // Only the stencil branch repaints the canvas before its notice appears.
                fragment.mCanvasView.paintCanvas();
                final View hint2 = fragment.getActivity().getLayoutInflater().inflate(R.layout.layout_dialog_with_checkbox, null);

                final CheckBox checkBox2 = hint2.findViewById(R.id.check_with_dialog);
                checkBox2.setText(fragment.getString(R.string.remember_text));

                new AlertDialog.Builder(fragment.getActivity())
                        .setMessage(fragment.getActivity().getApplicationContext().getResources().getString(R.string.message_stencil_layer_notice))
                        .setView(hint2)
                        .setPositiveButton(fragment.getActivity().getApplicationContext().getResources().getString(R.string.ok),
                                new NoticeDontShowListener(fragment, checkBox2, 1))
                        .show();
                break;
            default:
                break;
        }
    }

    @Override
    public void refreshCanvas() {
        fragment.mCanvasView.paintCanvas();
    }

    @Override
    public void showClipBlendNotice() {
        fragment.mCanvasView.paintCanvas();
        // The canvas is repainted before the notice is built. OK has no listener, so it only
        // closes the dialog.
        final AlertDialog.Builder builder = new AlertDialog.Builder(fragment.getActivity())
                .setMessage(R.string.message_clip_folder_blend_through)
                .setPositiveButton(R.string.ok, null);
        builder.show();
    }

    @Override
    public void onAddLayerSelected(int itemId) {
        final PaintFragment fragment = this.fragment;
        // The storage check's result is kept, but below API 30 a missing permission forces it to
        // false, so the method returns right after making the request.
        boolean storageAvailable = AppUtils.checkExternalStorage(fragment.getActivity().getApplicationContext(),
                R.string.message_externalstorage_not_found_cannot_use);
        // Below Android 11 the storage permission is requested first; the request code tells which item asked
        if (Build.VERSION.SDK_INT < 30 && !AppUtils.hasStoragePermission(fragment.getActivity().getApplicationContext())) {
            if (itemId == R.id.popup_add_layer_picture) {
                // Code 832 marks a request from the picture item and 848 a request from any other
                // item, such as the camera. Neither the camera nor the picker is started on this
                // call.
                fragment.requestPermissions(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 832);
            } else {
                fragment.requestPermissions(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 848);
            }
            storageAvailable = false;
        }
        if (!storageAvailable) {
            return;
        }
        // For the camera item, the output Uri is stored in PaintInfo.imageUri and saved through
        // the controller before the capture activity starts with code 624.
        if (itemId == R.id.popup_add_layer_camera) {
            Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
            Uri uri = PreferenceUtil.createCameraUri(fragment.getActivity().getApplicationContext());
            // "output" is the value of MediaStore.EXTRA_OUTPUT, the extra that tells the capture
            // activity where to write the photo.
            intent.putExtra("output", uri);
            PaintDocumentController controller = PaintDocumentController.INSTANCE;
            PaintInfo paintInfo = controller.info;
            paintInfo.imageUri = uri.toString();
            controller.info = paintInfo;
            controller.saveLastPaintInfo(fragment.getActivity().getApplicationContext(), true);
            fragment.startActivityWithBackup(624, intent);
            return;
        }
        // The picture item opens a content picker for any image type under code 608. Any other
        // item id starts nothing.
        if (itemId == R.id.popup_add_layer_picture) {
            Intent intent = new Intent("android.intent.action.GET_CONTENT");
            intent.setType("image/*");
            fragment.startActivityWithBackup(608, intent);
        }
    }

    @Override
    public void onFilterSelected(int itemId) {
        final PaintFragment fragment = this.fragment;
        // Each filter item opens the breaking panel with its own number: HSV 3, Gauss 4, mosaic 5,
        // line art 6 and the all-layers filter 10. Other ids are ignored.
        switch (itemId) {
            case R.id.textViewFilterHsv:
                fragment.showBreakingPanel(3);
                break;
            case R.id.textViewFilterMosaic:
                fragment.showBreakingPanel(5);
                break;
            case R.id.textViewFilterLineart:
                // Layer adding is switched on before panel 6 opens; LayerDialogClickListener opens
                // the same panel with it switched off.
                fragment.mBreakingPanel.setAddLayer(true);
                fragment.showBreakingPanel(6);
                break;
            case R.id.textViewFilterGauss:
                fragment.showBreakingPanel(4);
                break;
            case R.id.textViewLayerFilterAll:
                fragment.showBreakingPanel(10);
                break;
            default:
                break;
        }
    }
}
