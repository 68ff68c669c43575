/*
 * Reacts to focus changes of the comment input in ContentCommentActivity.
 */
package com.brivoro.android.paint.tablet.ui.activity;

import android.content.Context;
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
            // On focus the comment form is hidden; when focus leaves, the soft keyboard is closed
            // for that view's window.
            contentCommentActivity.setCommentFormVisible(false);
        } else {
            ((InputMethodManager) contentCommentActivity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
}
