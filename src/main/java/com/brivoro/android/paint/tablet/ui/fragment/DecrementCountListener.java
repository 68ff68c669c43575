/*
 * Decrements the number displayed in the given text view on click, using the view's text as the
 * only storage for the count.
 */
package com.brivoro.android.paint.tablet.ui.fragment;

import android.view.View;
import android.widget.TextView;

final class DecrementCountListener implements View.OnClickListener {
    final PaintFragment fragment;
    final TextView countView;

    DecrementCountListener(PaintFragment fragment, TextView countView) {
        this.fragment = fragment;
        this.countView = countView;
    }

    @Override
    public void onClick(View view) {
        // Text that is not a whole number makes this constructor throw NumberFormatException
        // before anything is written.
        Integer countInteger = new Integer(countView.getText().toString());
        // Values below 2 are rewritten unchanged, so 3 gives 2 and 1 gives 1.
        if (countInteger >= 2) {
            --countInteger;
        }
        countView.setText(String.valueOf(countInteger));
    }
}
