/*
 * On each click, lowers the whole number shown in a text view by one; the text itself holds the
 * count and is parsed and written back every time.
 */
package com.brivoro.android.paint.tablet.ui.fragment;

import android.view.View;
import android.widget.TextView;

final class DecrementCountButtonListener implements View.OnClickListener {
    final PaintFragment fragment;
    final TextView countView;

    DecrementCountButtonListener(PaintFragment fragment, TextView countView) {
        this.fragment = fragment;
        this.countView = countView;
    }

    @Override
    public void onClick(View view) {
        Integer countInteger = new Integer(countView.getText().toString());
        // The floor is 1: 5 becomes 4, but 1 is written back as 1.
        if (countInteger >= 2) {
            --countInteger;
        }
        countView.setText(String.valueOf(countInteger));
    }
}
