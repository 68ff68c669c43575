/*
 * Handles the two retry buttons of IllustrationInfoDialogFragment, chosen by mode. Mode 0 shows
 * the animator's first child and asks the fragment's loader to reload the illustration detail. Any
 * other mode first checks that neither the detail task nor the update task is running. It then
 * stores the edited title and description on the loader, serializes an update request with
 * Jackson, and starts a new ApiRequestTask2 against the illustration's _update endpoint.
 */
package com.brivoro.android.paint.tablet.ui.dialog;

import android.content.Context;
import android.os.AsyncTask;
import android.view.View;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.brivoro.android.paint.tablet.api.ApiRequestTask2;
import com.brivoro.android.paint.tablet.api.ApiRequestFactory;
import com.brivoro.drive.api.json.comics.create.response.ComicsCreateResponse;
import com.brivoro.drive.api.json.illustrations.detail.response.IllustrationsDetailResponseBody;
import com.brivoro.drive.api.json.illustrations.update.request.IllustrationsUpdateRequest;
import com.brivoro.drive.api.json.illustrations.update.request.IllustrationsUpdateRequestBody;

import annotation.FontAndIllustrationLoader;
import annotation.ArtworkCallback;
import ad.listener.ValuePair;

public final class IllustrationRetryListener implements View.OnClickListener {

    public final int mode;
    public final IllustrationInfoDialogFragment fragment;

    public IllustrationRetryListener(IllustrationInfoDialogFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        switch (this.mode) {
            case 0: {
                // illustration detail
                IllustrationInfoDialogFragment fragment = this.fragment;
                // Both modes switch the animator to child 0 before their request starts.
                fragment.mViewanimator.setDisplayedChild(0);
                fragment.loader.loadIllustrationDetail(
                        fragment.getActivity().getApplicationContext(),
                        fragment.getArguments().getLong("artwork_id"));
                return;
            }
            default: {
                // illustration update
                IllustrationInfoDialogFragment fragment = this.fragment;
                FontAndIllustrationLoader loader = fragment.loader;

                // A tap while either task has RUNNING status is dropped, so this branch never
                // starts an update while one of them is in flight; pending or finished tasks do
                // not block it.
                AsyncTask detailTask = (ApiRequestTask2) loader.illustrationDetailRequest;
                if (detailTask != null && detailTask.getStatus() == AsyncTask.Status.RUNNING) {
                    return;
                }
                AsyncTask updateTask = (ApiRequestTask2) loader.requestCache;
                if (updateTask != null && updateTask.getStatus() == AsyncTask.Status.RUNNING) {
                    return;
                }
                fragment.mViewanimator.setDisplayedChild(0);

                // The edited title and description are stored on the loader first and read back
                // from loader.teams below to build the request body.
                ValuePair request = new ValuePair();
                // Title and description are taken as plain strings from the edit fields, empty
                // strings included.
                request.first = fragment.mEdittextTitle.getText().toString();
                request.second = fragment.mEdittextDescription.getText().toString();
                loader.teams = request;

                Context context = fragment.getActivity().getApplicationContext();
                Long artworkId = fragment.getArguments().getLong("artwork_id");
                // The new task replaces requestCache, so the guard above sees it on the next tap;
                // ArtworkCallback with index 1 receives its result.
                loader.requestCache = new ApiRequestTask2(ComicsCreateResponse.class, 3,
                        new ArtworkCallback(loader, 1));
                // For artwork id 42, the URL is the API base followed by
                // /drive-api/v1/illustrations/42/_update/.
                String url = ApiRequestFactory.getApiUrl(context)
                        + "/drive-api/v1/illustrations/" + artworkId + "/_update/";
                ValuePair update = (ValuePair) loader.teams;
                // loader.comics is cast to an IllustrationsDetailResponseBody; when it is null,
                // the color mode is left unset in the body.
                IllustrationsDetailResponseBody detail = (IllustrationsDetailResponseBody) loader.comics;
                // If Jackson fails to serialize the request, json stays null and execute receives
                // null as the body.
                String json = null;
                try {
                    IllustrationsUpdateRequest updateRequest = new IllustrationsUpdateRequest();
                    IllustrationsUpdateRequestBody body = new IllustrationsUpdateRequestBody();
                    body.setTitle(update.first);
                    body.setDescription(update.second);
                    if (detail != null) {
                        body.setColorMode(detail.getColorMode());
                    }
                    updateRequest.setBody(body);
                    json = new ObjectMapper().writeValueAsString(updateRequest);
                } catch (JsonProcessingException e) {
                    // the request is sent without a body
                }
                ((ApiRequestTask2) loader.requestCache).execute(context, url, json);
                return;
            }
        }
    }
}
