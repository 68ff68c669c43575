package com.brivoro.android.paint.tablet.ui.dialog;

/**
 * Receives a material property changed in the material property dialog.
 */
public interface MaterialPropDialogListener {
    void onMaterialPropChanged(int prop, int value);
}
