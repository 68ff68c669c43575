/*
 * On each click, raises the whole number shown in a text view by one; the text is the count's only
 * storage and is parsed and rewritten every time.
 */
package com.brivoro.android.paint.tablet.ui.fragment;

import android.view.View;
import android.widget.TextView;

final class IncrementCountButtonListener implements View.OnClickListener {
    final PaintFragment fragment;
    final TextView countView;

    IncrementCountButtonListener(PaintFragment fragment, TextView countView) {
        this.fragment = fragment;
        this.countView = countView;
    }

    @Override
    public void onClick(View view) {
        Integer countInteger = new Integer(countView.getText().toString());
        // The ceiling is 10: 9 becomes 10, while 10 is written back as 10.
        if (countInteger <= 9) {
            ++countInteger;
        }
        countView.setText(String.valueOf(countInteger));
    }
}
