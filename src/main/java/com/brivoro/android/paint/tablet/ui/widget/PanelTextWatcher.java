package com.brivoro.android.paint.tablet.ui.widget;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

/**
 * Watches the BreakingPanel's comment box: the send button can be used only while there is text
 * to send.
 */
public final class PanelTextWatcher implements TextWatcher {

    public final BreakingPanel panel;

    public PanelTextWatcher(BreakingPanel panel) {
        this.panel = panel;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        panel.commentSendButton.setEnabled(!TextUtils.isEmpty(s));
    }
}
