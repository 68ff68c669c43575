/*
 * Shows the outcome of a purchase restore on a BillingActivity2. It dismisses the progress dialog
 * and, if items were restored, lists them in a dialog with a single OK button. It builds dialogs,
 * so it must run on the main thread.
 */
package com.brivoro.android.paint.tablet.ui.activity;

import android.app.AlertDialog;
import android.app.Dialog;

import com.brivoro.android.paint.tablet.R;

import java.util.ArrayList;
import java.util.Iterator;

public final class RestoreDialogRunnable implements Runnable {
    public final BillingActivity2 activity;
    public final boolean canceled;
    public final ArrayList restoredItems;

    public RestoreDialogRunnable(BillingActivity2 billingActivity2, boolean canceled, ArrayList arrayList) {
        this.activity = billingActivity2;
        this.canceled = canceled;
        this.restoredItems = arrayList;
    }

    @Override
    public final void run() {
        BillingActivity2 billingActivity2 = this.activity;
        // Nothing happens, not even dismissing the progress dialog, when the activity is finishing
        // or destroyed or the run was canceled, since a dialog shown then would have no live
        // window.
        if (!billingActivity2.isFinishing() && !billingActivity2.isDestroyed() && !this.canceled) {
            Dialog dialog = billingActivity2.progressDialog;
            if (dialog != null) {
                dialog.dismiss();
            }
            ArrayList arrayList = this.restoredItems;
            // With an empty list, only the progress dialog is dismissed. Each element must be a
            // String; two items A and B give two lines, each made of a bullet mark, the item and a
            // newline.
            if (arrayList.size() > 0) {
                // One bulleted line per restored item
                String str = "";
                Iterator it = arrayList.iterator();
                while (it.hasNext()) {
                    str = str + "\u30fb" + (String) it.next() + "\n";
                }
                // The dialog is not cancelable, so it closes only through the OK button.
                new AlertDialog.Builder(billingActivity2).setMessage(billingActivity2.getString(R.string.message_subs_restore_item) + "\n" + str).setPositiveButton(billingActivity2.getApplicationContext().getResources().getString(R.string.ok), new DialogButtonClickListener(2)).setCancelable(false).show();
            }
        }
    }
}
