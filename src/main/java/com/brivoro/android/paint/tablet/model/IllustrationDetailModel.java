/*
 * Loads one illustration's detail from the drive API, keeping the full reply body in detailBody
 * and a copy of the title and description in detail, then calls onDetailLoaded. Failures of this
 * load go to onError. onActionComplete and onActionError are driven by IllustrationDetailCallback
 * instances built with this model, so the listener can tell the two kinds of request apart.
 */
package com.brivoro.android.paint.tablet.model;

import android.content.Context;

import com.brivoro.android.paint.tablet.api.ApiRequestFactory;
import com.brivoro.android.paint.tablet.api.ApiRequestTask;
import com.brivoro.drive.api.json.illustrations.detail.response.IllustrationsDetailResponse;
import com.brivoro.drive.api.json.illustrations.detail.response.IllustrationsDetailResponseBody;

public final class IllustrationDetailModel {
    public IllustrationDetail detail;
    /**
     * Overwritten by each successful load; null before the first.
     */
    public IllustrationsDetailResponseBody detailBody;

    public ApiRequestTask detailTask;
    public ApiRequestTask extraTask;

    public IllustrationDetailListener listener;
    public interface IllustrationDetailListener {
        void onDetailLoaded();
        void onActionComplete();
        void onError(String errorMessage);
        void onActionError(String errorMessage);
    }

    /**
     * イラスト詳細の読み込みを開始する
     *
     * @param context
     * @param illustrationId
     */
    public void loadDetail(Context context, final Long illustrationId) {
        // A fresh task on each call, since an AsyncTask runs only once; detailTask always points
        // at the latest.
        detailTask = new ApiRequestTask<>(IllustrationsDetailResponse.class, new ApiRequestTask.TypedResultCallback() {
            @Override
            public void onSuccess(Object result) {
                IllustrationsDetailResponse response = (IllustrationsDetailResponse) result;
                IllustrationsDetailResponseBody body = response.getBody();
                detailBody = body;

                detail = new IllustrationDetail();
                detail.title = body.getTitle();
                detail.description = body.getDescription();

                if (listener != null) {
                    listener.onDetailLoaded();
                }
            }

            @Override
            public void onError(String errorMessage) {
                if (listener != null) {
                    listener.onError(errorMessage);
                }
            }
        });
        // The illustration id goes in the URL path, and the request body is empty.
        String url = ApiRequestFactory.getApiUrl(context) + "/drive-api/v1/illustrations/" + illustrationId + "/";
        String json = ApiRequestFactory.emptyBodyJson();
        detailTask.execute(context, url, json);
    }

}
