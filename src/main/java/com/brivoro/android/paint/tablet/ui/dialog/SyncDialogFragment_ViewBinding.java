/*
 * Connects SyncDialogFragment's annotated fields to views. The constructor looks up six required
 * views by id in the inflated layout and assigns them, and unbind clears the target reference and
 * then nulls the same six fields. A missing view, or one of the wrong type, makes the lookup fail,
 * and the quoted field description is used in the error message.
 */
package com.brivoro.android.paint.tablet.ui.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivoro.android.paint.tablet.R;

public class SyncDialogFragment_ViewBinding implements Unbinder {
  public SyncDialogFragment target;

  @UiThread
  public SyncDialogFragment_ViewBinding(SyncDialogFragment target, View source) {
    this.target = target;

    // The materials checkbox is not among these six, so the fragment looks it up itself.
    target.mButtonSyncBrushes = Utils.findRequiredViewAsType(source, R.id.button_sync_brushes, "field 'mButtonSyncBrushes'", Button.class);
    target.mButtonSyncPresetBrushes = Utils.findRequiredViewAsType(source, R.id.button_sync_preset_brushes, "field 'mButtonSyncPresetBrushes'", Button.class);
    target.mCheckBoxOverwriteBrushes = Utils.findRequiredViewAsType(source, R.id.checkBoxOverwriteBrushes, "field 'mCheckBoxOverwriteBrushes'", CheckBox.class);
    target.mButtonSyncPalettes = Utils.findRequiredViewAsType(source, R.id.button_sync_palettes, "field 'mButtonSyncPalettes'", Button.class);
    target.mCheckBoxOverwritePalettes = Utils.findRequiredViewAsType(source, R.id.checkBoxOverwritePalettes, "field 'mCheckBoxOverwritePalettes'", CheckBox.class);
    target.mButtonSyncMaterials = Utils.findRequiredViewAsType(source, R.id.button_sync_materials, "field 'mButtonSyncMaterials'", Button.class);
  }

  @Override
  public final void unbind() {
    SyncDialogFragment target = this.target;
    // Clearing target first makes a second unbind throw instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mButtonSyncBrushes = null;
    target.mButtonSyncPresetBrushes = null;
    target.mCheckBoxOverwriteBrushes = null;
    target.mButtonSyncPalettes = null;
    target.mCheckBoxOverwritePalettes = null;
    target.mButtonSyncMaterials = null;
  }
}
