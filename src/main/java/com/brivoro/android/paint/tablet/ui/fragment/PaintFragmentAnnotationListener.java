/*
 * Receives the outcome of an AnnotationRepository request for PaintFragment. Success calls
 * refreshAnnotations, failure shows the message as a long toast, and either outcome hides the
 * fragment's mBreakingPanel.
 */
package com.brivoro.android.paint.tablet.ui.fragment;

import android.widget.Toast;

import com.brivoro.android.paint.tablet.model.AnnotationRepository;

final class PaintFragmentAnnotationListener implements AnnotationRepository.AnnotationListener {
    final PaintFragment fragment;

    PaintFragmentAnnotationListener(PaintFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess() {
        fragment.refreshAnnotations();
        fragment.mBreakingPanel.hide();
    }

    @Override
    public void onError(String message) {
        Toast.makeText(fragment.getActivity(), message, Toast.LENGTH_LONG).show();
        fragment.mBreakingPanel.hide();
    }
}
