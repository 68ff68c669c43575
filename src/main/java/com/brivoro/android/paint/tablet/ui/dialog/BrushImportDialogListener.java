package com.brivoro.android.paint.tablet.ui.dialog;

/**
 * Receives the .mdp brush file chosen for import.
 */
public interface BrushImportDialogListener {
    void onMdpBrushSelected(String fileName);
}
