package com.brivoro.android.paint.tablet.ui.activity;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

public final class DialogManager implements View.OnFocusChangeListener {
    public final ContentCommentActivity activity;

    public DialogManager(ContentCommentActivity contentCommentActivity) {
        this.activity = contentCommentActivity;
    }

    @Override // android.view.View.OnFocusChangeListener
    public final void onFocusChange(View view, boolean hasFocus) {
        ContentCommentActivity contentCommentActivity = this.activity;
        if (hasFocus) {
            contentCommentActivity.setCommentFormVisible(false);
        } else {
            ((InputMethodManager) contentCommentActivity.getSystemService("input_method")).hideSoftInputFromWindow(view.getWindowToken(), 2);
        }
    }
}
