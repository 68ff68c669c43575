/*
 * Drives an IllustrationInfoDialogFragment from its illustration model's callbacks. A finished
 * load copies the team name, title and description into the fragment's fields and shows
 * ViewAnimator child 1. A finished update notifies the target fragment and dismisses the dialog.
 * Errors either switch the animator to child 2 or show a toast.
 */
package com.brivoro.android.paint.tablet.ui.dialog;

import android.widget.Toast;

import com.brivoro.android.paint.tablet.model.IllustrationDetailModel;
import com.brivoro.drive.api.json.illustrations.detail.response.IllustrationsDetailResponseBody;

final class DetailListener implements IllustrationDetailModel.IllustrationDetailListener {

    DetailListener(IllustrationInfoDialogFragment fragment) {
        this.fragment = fragment;
    }

    final IllustrationInfoDialogFragment fragment;

    @Override
    public void onLoaded() {
        IllustrationsDetailResponseBody responseBody = fragment.illustrationModel.responseBody;
        fragment.mTextTeamName.setText(responseBody.getRelatedTeam().getName());
        fragment.mEdittextTitle.setText(responseBody.getTitle());
        fragment.mEdittextDescription.setText(responseBody.getDescription());
        fragment.mViewanimator.setDisplayedChild(1);
    }

    /**
     * The target fragment must implement OnConfirmListener, or the cast throws. It is notified
     * before the dialog is dismissed.
     */
    @Override
    public void onUpdated() {
        ((IllustrationInfoDialogFragment.OnConfirmListener) fragment.getTargetFragment()).onConfirmed();
        fragment.dismiss();
    }

    @Override
    public void onError(String messageText) {
        if (fragment.mViewanimator.getDisplayedChild() == 0) {
            // 読み込み中に失敗した場合はネットワークエラー画面に切り替える。
            fragment.mViewanimator.setDisplayedChild(2);
        } else {
            // Once the load has finished and another child is shown, the error only shows a long
            // toast and the current child stays.
            Toast.makeText(fragment.getActivity().getApplicationContext(), messageText, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onUpdateError(String messageText) {
        // Returns to child 1 before reporting the failed update in a long toast.
        fragment.mViewanimator.setDisplayedChild(1);
        Toast.makeText(fragment.getActivity().getApplicationContext(), messageText, Toast.LENGTH_LONG).show();
    }
}
