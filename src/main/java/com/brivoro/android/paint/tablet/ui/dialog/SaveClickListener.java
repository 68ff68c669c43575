package com.brivoro.android.paint.tablet.ui.dialog;

import android.content.Context;
import android.os.AsyncTask;
import android.view.View;

import com.brivoro.android.paint.tablet.api.ApiRequestFactory;
import com.brivoro.android.paint.tablet.api.ApiRequestTask;
import com.brivoro.android.paint.tablet.model.IllustrationDetail;
import com.brivoro.android.paint.tablet.model.IllustrationDetailCallback;
import com.brivoro.android.paint.tablet.model.IllustrationDetailModel;
import com.brivoro.drive.api.json.comics.create.response.ComicsCreateResponse;

final class SaveClickListener implements View.OnClickListener {
    SaveClickListener(IllustrationInfoDialogFragment fragment) {
        this.fragment = fragment;
    }

    final IllustrationInfoDialogFragment fragment;

    @Override
    public void onClick(View v) {
        IllustrationDetailModel model = fragment.illustrationModel;
        // 読み込みまたは更新の通信中は何もしない
        if (model.loadTask != null && model.loadTask.getStatus().equals(AsyncTask.Status.RUNNING)
                || model.updateTask != null && model.updateTask.getStatus().equals(AsyncTask.Status.RUNNING)) {
            return;
        }

        // Shows the loading child while saving; onUpdateError switches back to child 1.
        fragment.mViewanimator.setDisplayedChild(0);

        IllustrationDetail detail = new IllustrationDetail();
        detail.title = fragment.mEdittextTitle.getText().toString();
        detail.description = fragment.mEdittextDescription.getText().toString();
        // The edited values go on the model because the request body is built from model.detail.
        fragment.illustrationModel.detail = detail;

        IllustrationDetailModel updateModel = fragment.illustrationModel;
        Context context = fragment.getActivity().getApplicationContext();
        // A missing key makes getLong return 0.
        Long artworkId = fragment.getArguments().getLong("artwork_id");
        updateModel.updateTask = new ApiRequestTask<>(ComicsCreateResponse.class, new IllustrationDetailCallback(updateModel));
        // For example, an artworkId of 42 gives the base URL +
        // "/drive-api/v1/illustrations/42/_update/".
        String url = ApiRequestFactory.getBaseUrl(context) + "/drive-api/v1/illustrations/" + artworkId
                + "/_update/";
        // The body combines the edited fields with the response from the earlier load.
        String body = ApiRequestFactory.createIllustrationUpdateBody(updateModel.detail, updateModel.responseBody);
        updateModel.updateTask.execute(context, url, body);
    }
}
