/*
 * Restarts a failed page fetch by showing PageEditDialog's ViewAnimator child 0 and then calling
 * fetchItem again.
 */
package com.brivoro.android.paint.tablet.ui.dialog;

import android.view.View;

final class RetryClickListener implements View.OnClickListener {
    final PageEditDialog fragment;

    RetryClickListener(PageEditDialog fragment) {

        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.viewAnimator.setDisplayedChild(0);
        fragment.fetchItem();
    }
}
