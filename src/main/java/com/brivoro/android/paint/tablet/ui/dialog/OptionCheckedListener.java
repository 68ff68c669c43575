/*
 * Applies a checkbox toggle to one brush option on the owning dialog and then redraws the preview.
 * The type chosen at construction selects the option.
 */
package com.brivoro.android.paint.tablet.ui.dialog;

import android.widget.CompoundButton;

public final class OptionCheckedListener implements CompoundButton.OnCheckedChangeListener {
    /**
     * 0 sets soft edge, 1 sets pattern apply, and any other value sets direction fix. For every
     * value except 0 the dialog is cast to BrushEditDialogFragment, so it must also be one.
     */
    public final int type;
    public final BillingPurchaseCallback dialog;

    public OptionCheckedListener(BillingPurchaseCallback billingPurchaseCallback, int i) {
        this.type = i;
        this.dialog = billingPurchaseCallback;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        Object obj = this.dialog;
        switch (this.type) {
            case 0:
                BillingPurchaseCallback dialog = (BillingPurchaseCallback) obj;
                // Reads the checkbox's own state rather than z; in every case the edit is applied
                // before refreshPreview so the preview shows it.
                dialog.editedBrush.mSoftEdge = dialog.softEdgeCheck.isChecked();
                dialog.refreshPreview();
                return;
            case 1:
                BrushEditDialogFragment dialog1 = (BrushEditDialogFragment) obj;
                // Stores the boolean as an int flag: checked gives 1, unchecked gives 0.
                dialog1.editedBrush.mOptionPtn_Apply = z ? 1 : 0;
                dialog1.refreshPreview();
                return;
            default:
                BrushEditDialogFragment dialog2 = (BrushEditDialogFragment) obj;
                dialog2.editedBrush.mOptionPtn_Direction_fix = z ? 1 : 0;
                dialog2.refreshPreview();
                return;
        }
    }
}
