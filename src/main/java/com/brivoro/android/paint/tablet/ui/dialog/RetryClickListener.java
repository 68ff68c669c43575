package com.brivoro.android.paint.tablet.ui.dialog;

import android.view.View;

final class RetryClickListener implements View.OnClickListener {
    RetryClickListener(IllustrationInfoDialogFragment fragment) {
        this.fragment = fragment;
    }

    final IllustrationInfoDialogFragment fragment;

    @Override
    public void onClick(View v) {
        // The loading child is shown first so that a repeated failure in onError switches back to
        // the error screen.
        fragment.mViewanimator.setDisplayedChild(0);
        fragment.illustrationModel.loadDetail(fragment.getActivity().getApplicationContext(), fragment.getArguments().getLong("artwork_id"));
    }
}
