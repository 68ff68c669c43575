/*
 * Receives the palette fetch result for SyncDialogFragment and also provides applySyncedItems for
 * brush and eraser lists. onSuccess passes non-empty palette colors to the target PaintFragment
 * together with the overwrite-palettes checkbox state. applySyncedItems either replaces or extends
 * the view model's custom brushes and erasers and saves them with BrushUtils. Each path here ends
 * with a toast followed by hiding the dialog's progress.
 */
package com.brivoro.android.paint.tablet.ui.dialog;

import android.content.Context;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.MutableLiveData;

import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.api.ResponseListener;
import com.brivoro.android.paint.tablet.model.Brush;
import com.brivoro.android.paint.tablet.ui.fragment.PaintFragment;
import com.brivoro.android.paint.tablet.util.BrushUtils;
import com.brivoro.drive.api.json.preferences.palettes.get.response.PrefPalettesGetResponse;
import com.brivoro.drive.api.json.resources.PaletteColor;

import app.ui.BrushIdPredicate;
import app.paint.BrushViewModel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Objects;

public final class SyncCallback implements ResponseListener {

    public final SyncDialogFragment fragment;

    public SyncCallback(SyncDialogFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * The dialog's overwrite-brushes checkbox decides between replacing the lists with the synced
     * ones and appending the synced ones to the current lists.
     */
    public void applySyncedItems(ArrayList<Brush> syncedBrushes, ArrayList<Brush> syncedErasers) {

        SyncDialogFragment dialog = this.fragment;
        Fragment targetFragment = dialog.getTargetFragment();
        // Only in overwrite mode, a null or empty eraser list is replaced by one new Brush named
        // with R.string.eraser, so overwriting always leaves at least one eraser.
        if ((syncedErasers == null || syncedErasers.size() == 0) && dialog.mCheckBoxOverwriteBrushes.isChecked()) {
            // サーバーから取得してきたブラシリストの中に消しゴムがない場合
            syncedErasers = new ArrayList<>();
            Context context = dialog.getActivity().getApplicationContext();
            String name = context.getString(R.string.eraser);
            Brush eraser = new Brush(5, true, false, false,
                    20.0F, 0.0F, 1.0F, name);
            syncedErasers.add(eraser);
        }

        // Without a target fragment, or when it has no context, nothing is applied, but the toast
        // and hideProgress still run.
        if (targetFragment != null) {

            boolean overwriteBrushes = dialog.mCheckBoxOverwriteBrushes.isChecked();
            PaintFragment paintFragment = (PaintFragment) targetFragment;
            if (paintFragment.getContext() != null) {

                BrushViewModel vm = paintFragment.canvasViewModel;
                Context context = paintFragment.requireContext();

                // 通常ブラシ
                ArrayList<Brush> brushes;
                MutableLiveData brushesMutableData = vm.customBrushes;
                boolean fixBrush = false;
                if (overwriteBrushes) {
                    brushes = syncedBrushes;
                    // fixBrush records whether the active brush matched any brush in the list
                    // about to be replaced; it is checked before the new list is stored.
                    fixBrush = Objects.requireNonNull((List<Brush>) brushesMutableData.getValue()).stream().anyMatch(new BrushIdPredicate(vm.activeBrush.getValue(), 1));
                    BrushUtils.saveBrushList(context, brushes);
                } else {
                    // In append mode, the synced brushes are added to the end of a copy of the
                    // current list, so syncedBrushes must be non-null; for example, 3 current and
                    // 2 synced give 5.
                    brushes = new ArrayList<>((Collection<Brush>) brushesMutableData.getValue());
                    brushes.addAll(syncedBrushes);
                }
                brushesMutableData.setValue(brushes);
                BrushUtils.saveBrushList(context, brushes);
                // When the replaced list contained the active brush, the first new brush becomes
                // active; if the new list is empty, the default brush is selected and brushMode is
                // reset to 0.
                if (overwriteBrushes && fixBrush) {
                    if (brushes.isEmpty()) {
                        vm.selectDefaultBrush();
                        vm.brushMode.setValue(0);
                    } else {
                        vm.activeBrush.setValue(brushes.get(0));
                    }
                }

                // 消しゴム
                vm = paintFragment.canvasViewModel;
                context = paintFragment.requireContext();
                ArrayList<Brush> erasers;
                MutableLiveData erasersMutableData = vm.customErasers;
                fixBrush = false;
                // Erasers go through the same steps, using customErasers, activeEraser and
                // eraserMode.
                if (overwriteBrushes) {
                    erasers = syncedErasers;
                    // Uses the same pattern as the brushes, but against the active eraser and
                    // the current erasers.
                    fixBrush = Objects.requireNonNull((List<Brush>) erasersMutableData.getValue()).stream().anyMatch(new BrushIdPredicate(vm.activeEraser.getValue(), 1));
                    BrushUtils.saveEraserList(context, erasers);
                } else {
                    erasers = new ArrayList<>((Collection<Brush>) erasersMutableData.getValue());
                    erasers.addAll(syncedErasers);
                }
                erasersMutableData.setValue(erasers);
                BrushUtils.saveEraserList(context, erasers);
                if (overwriteBrushes && fixBrush) {
                    if (erasers.isEmpty()) {
                        vm.selectDefaultEraser();
                        vm.eraserMode.setValue(0);
                    } else {
                        vm.activeEraser.setValue(erasers.get(0));
                    }
                }
            }
        }

        Toast.makeText(this.fragment.getActivity().getApplicationContext(), R.string.message_finished_processing, Toast.LENGTH_LONG).show();
        SyncDialogFragment.hideProgress(this.fragment);
    }

    @Override
    public void onSuccess(Object object) {
        PrefPalettesGetResponse response = (PrefPalettesGetResponse) object;
        // getBody and getColors are used without null checks, so the response must carry a color
        // list.
        List<PaletteColor> list = response.getBody().getColors();
        // An empty color list shows the no_data toast and leaves the palette untouched.
        if (list.size() != 0) {
            SyncDialogFragment dialog = this.fragment;
            Fragment targetFragment = dialog.getTargetFragment();
            if (targetFragment != null) {
                boolean overwritePalettes = dialog.mCheckBoxOverwritePalettes.isChecked();
                // pass the palette colors to PaintFragment
                ((PaintFragment) targetFragment).updateColorPalette(list, overwritePalettes);
            }
            Toast.makeText(dialog.getActivity().getApplicationContext(), R.string.message_finished_processing, Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(this.fragment.getActivity().getApplicationContext(), R.string.no_data, Toast.LENGTH_LONG).show();
        }
        SyncDialogFragment.hideProgress(this.fragment);
    }

    @Override
    public void onFailure(String errorMessage) {
        // The failure message from the request is shown as it is, before the progress is hidden.
        Toast.makeText(this.fragment.getActivity().getApplicationContext(), errorMessage, Toast.LENGTH_LONG).show();
        SyncDialogFragment.hideProgress(this.fragment);
    }
}
