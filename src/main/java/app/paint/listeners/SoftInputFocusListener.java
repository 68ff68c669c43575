/*
 * Uses the panel only to obtain the InputMethodManager. The window token comes from the view that
 * lost focus, and HIDE_NOT_ALWAYS leaves open a keyboard the user showed explicitly.
 */
package app.paint.listeners;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.brivoro.android.paint.tablet.ui.widget.BreakingPanel;

/**
 * Hides the soft keyboard when a view loses focus.
 */
public final class SoftInputFocusListener implements View.OnFocusChangeListener {

    public final BreakingPanel panel;

    public SoftInputFocusListener(BreakingPanel panel) {
        this.panel = panel;
    }

    @Override
    public final void onFocusChange(View view, boolean focus) {
        // Gaining focus does nothing here.
        if(!focus)
            ((InputMethodManager) panel.getContext().getSystemService(Context.INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }
}
