/*
 * Runs setup that needs the dialog to be on screen, choosing the work by type. Type 0 binds a
 * brush detail fragment to the dialog's content view and starts observing the current brush. Any
 * other type colours the positive button of an AlertDialog.
 */
package app.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.brivoro.android.paint.tablet.R;

public final class DialogShowListener implements DialogInterface.OnShowListener {

    public final int type;
    public final Fragment fragment;
    /**
     * Declared as KeyEvent.Callback because both View and Dialog implement it; type 0 casts it to
     * a View and every other type casts it to an AlertDialog.
     */
    public final KeyEvent.Callback callback;


    public DialogShowListener(Fragment fragment, KeyEvent.Callback callback, int type) {
        this.type = type;
        this.fragment = fragment;
        this.callback = callback;
    }


    @Override
    public final void onShow(DialogInterface dialogInterface) {
        KeyEvent.Callback view = this.callback;
        Fragment fragment = this.fragment;
        switch (type) {
            case 0:
                BrushDetailFragment detail = (BrushDetailFragment) fragment;
                detail.bindViews((View) view);
                // Observing with the view lifecycle owner removes the observer when the fragment's
                // view is destroyed.
                detail.viewModel.currentBrush.observe(detail.getViewLifecycleOwner(), new BrushObserver(detail, 1));
                return;
            default:
                MaterialListFragment materialList = (MaterialListFragment) fragment;
                // AlertDialog creates its buttons when it is shown, so getButton is called here in
                // onShow rather than when the dialog is built.
                materialList.getClass();
                ((AlertDialog) view).getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(materialList.getResources().getColor(R.color.gnt_red, null));
                return;
        }
    }
}
