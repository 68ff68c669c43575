/*
 * Click handler that retries loading the project's details: it shows the busy child 0 and asks the
 * comic model to reload the artwork given in the dialog's arguments.
 */
package com.brivoro.android.paint.tablet.ui.dialog;

import android.view.View;

final class ProjectInfoDialogFragment$3 implements android.view.View.OnClickListener {
    final ProjectInfoDialogFragment fragment;

    ProjectInfoDialogFragment$3(ProjectInfoDialogFragment dialogFragment) {
        fragment = dialogFragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.mViewanimator.setDisplayedChild(0);
        fragment.comicModel.load(fragment.getActivity().getApplicationContext(), fragment.getArguments().getLong("artwork_id"));
    }
}
