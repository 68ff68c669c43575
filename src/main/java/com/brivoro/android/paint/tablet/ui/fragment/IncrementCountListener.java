/*
 * Increments the number displayed in the given text view on click, reading and writing the count
 * through the view's text.
 */
package com.brivoro.android.paint.tablet.ui.fragment;

import android.view.View;
import android.widget.TextView;

final class IncrementCountListener implements View.OnClickListener {
    final PaintFragment fragment;
    final TextView countView;

    IncrementCountListener(PaintFragment fragment, TextView countView) {
        this.fragment = fragment;
        this.countView = countView;
    }

    @Override
    public void onClick(View view) {
        Integer countInteger = new Integer(countView.getText().toString());
        // Only values up to 9 grow, so 4 gives 5 and 10 stays 10; text that is not an integer
        // makes the parse above throw NumberFormatException.
        if (countInteger <= 9) {
            ++countInteger;
        }
        countView.setText(String.valueOf(countInteger));
    }
}
