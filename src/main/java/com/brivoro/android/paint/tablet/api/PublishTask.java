/*
 * Runs one of two background jobs, chosen by the constructor. With a ResultDispatcher (mode 0), it
 * turns a synced brush preferences response into brush and eraser lists and hands them to the sync
 * callback. With no argument (mode 1), it reads a saved file and publishes it through four
 * requests in turn: create an upload, post the file to the returned URL, mark the upload
 * completed, and publish the illustration. Fields written in doInBackground are read in
 * onPostExecute on the main thread, and two of them change type by mode.
 */
package com.brivoro.android.paint.tablet.api;

import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.databind.JsonMappingException;
import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.model.Brush;
import com.brivoro.android.paint.tablet.model.publish.FileUploadInfo;
import com.brivoro.android.paint.tablet.model.publish.PublishResponse;
import com.brivoro.android.paint.tablet.model.publish.UploadCreateResponse;
import com.brivoro.android.paint.tablet.model.publish.UploadCreateResponseBody;
import com.brivoro.android.paint.tablet.model.publish.UploadDetailResponse;
import com.brivoro.android.paint.tablet.model.publish.UploadDetailResponseBody;
import com.brivoro.android.paint.tablet.ui.activity.ArtworkPostCallback;
import com.brivoro.android.paint.tablet.ui.dialog.SyncCallback;
import com.brivoro.android.paint.tablet.ui.dialog.SyncDialogFragment;
import com.brivoro.android.paint.tablet.util.AppObjectMapper;
import com.brivoro.android.paint.tablet.util.AppUtils;
import com.brivoro.android.paint.tablet.util.BrushStore;
import com.brivoro.android.paint.tablet.util.BrushUtils;
import com.brivoro.drive.api.json.preferences.alpacabrushes.get.response.PrefAlpacaBrushesGetResponse;
import com.brivoro.drive.api.json.resources.BrushGroup;
import com.brivoro.drive.api.json.resources.BrushSettings;
import com.brivoro.drive.api.json.resources.enums.ContentType;

import com.brivoro.android.paint.tablet.enums.ContentType2;
import com.brivoro.android.paint.tablet.enums.UploadStatus;
import com.squareup.okhttp.Call;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.MultipartBuilder;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;
import com.squareup.okhttp.ResponseBody;

import annotation.ContestPublisher;
import annotation.PublishSession;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.Serializable;
import java.net.URI;
import java.util.ArrayList;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

public final class PublishTask extends AsyncTask<Object, Integer, Object> {
    /**
     * 0 means brush sync and 1 means publishing; every overridden method switches on this value.
     */
    public final int mode;

    /**
     * The publishing constructor sets no listener and leaves both Serializable fields null. A
     * ContestPublisher must be assigned to listener before onPostExecute can report anything.
     */
    public PublishTask() {
        super();
        this.mode = 1;
    }

    /**
     * Holds a ResultDispatcher in mode 0 and a ContestPublisher in mode 1, and is cleared on
     * cancel.
     */
    public Object listener;
    /**
     * In mode 0 this is the ArrayList of synced brushes. In mode 1 it is the upload id as a
     * String, set once the file post succeeds.
     */
    public Serializable brushesOrUploadId;
    /**
     * In mode 0 this is the ArrayList of erasers. In mode 1 it is an UploadStatus, set only when
     * completion reports EXPIRED, REJECTED or PROCESS_REJECTED.
     */
    public Serializable erasersOrStatus;
    /**
     * Each failure overwrites this, so it holds the latest message, which onPostExecute shows or
     * forwards.
     */
    public String errorMessage;
    public PublishTask(ResultDispatcher listener) {
        super();
        this.mode = 0;

        this.listener = listener;
        brushesOrUploadId = new ArrayList();
        erasersOrStatus = new ArrayList();
    }

    /**
     * Builds a Brush from one settings entry and files it in the brush or eraser list. It returns
     * false, with errorMessage set, when a needed resource cannot be ensured, and that false makes
     * doInBackground stop.
     */
    public boolean addBrush(Context context, BrushSettings brushSettings) {
        Brush brush = new Brush();
        brush.mArtworkId = brushSettings.getArtworkId();
        // The update time is the device clock at the moment of import.
        brush.mServerUpdatedAt = System.currentTimeMillis();
        BrushUtils.applySettings(brushSettings, brush);
        BrushUtils.copyPropertiesToDefault(brush, brush);
        ArrayList brushes = (ArrayList) brushesOrUploadId;
        // 種別の序数で振り分け: 8 は消しゴム、1〜5 と 10 はリソースの確認が必要
        switch (brushSettings.getType().ordinal()) {
        // Routing depends on the enum's declaration order, so inserting or reordering constants
        // changes which ordinals mean an eraser or a brush that needs a resource.
        case 1:
        case 2:
        case 3:
        case 4:
        case 5:
        case 10:
            if (BrushStore.ensureBrushResource(context, brush)) {
                brushes.add(brush);
            } else {
                errorMessage = context.getString(R.string.message_failure_sync);
                return false;
            }
            break;

        case 8:
            ((ArrayList) erasersOrStatus).add(brush);
            break;

        default:
            brushes.add(brush);
        }
        return true;
    }

    @Override
    public final Object doInBackground(Object[] params) {

        switch (mode) {
        case 0:
            // Mode 0 expects params to hold a Context followed by the preferences response.
            Context context0 = (Context) params[0];
            PrefAlpacaBrushesGetResponse response = (PrefAlpacaBrushesGetResponse) params[1];

            // Erasers from the response go straight to the eraser list without a resource check.
            // Top-level brushes, and then each group's brushes, go through addBrush.
            for (BrushSettings erasers : response.getBody().getErasers()) {
                Brush eraser = new Brush();
                eraser.mArtworkId = erasers.getArtworkId();
                eraser.mServerUpdatedAt = System.currentTimeMillis();
                BrushUtils.applySettings(erasers, eraser);
                BrushUtils.copyPropertiesToDefault(eraser, eraser);
                ((ArrayList) erasersOrStatus).add(eraser);
            }

            for (BrushSettings brush : response.getBody().getBrushes()) {
                if (!addBrush(context0, brush)) {
                    // The first brush whose resource cannot be ensured ends the job with false.
                    // The lists keep what was added so far, but onPostExecute does not use them on
                    // false.
                    return false;
                }
            }

            for (BrushGroup brushGroup : response.getBody().getGroups()) {
                for (BrushSettings brush : brushGroup.getBrushes()) {
                    if (!addBrush(context0, brush)) {
                        return false;
                    }
                }
            }

            return true;

        default:
            // Mode 1 expects a Context, a file name, a directory path and an optional title. Path
            // and name are joined as-is, so the path must end with a separator.
            Context context = (Context) params[0];
            String fileName = (String) params[1];
            String filePath = (String) params[2];
            String optTitleName = params.length > 3 ? (String) params[3] : null;

            // ランダムなファイル名を生成
            String generatedFileName = UUID.randomUUID().toString();

            // ファイルの読み込み
            byte[] buffer = new byte[4096];
            int n;
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            FileInputStream input;
            // The whole file is buffered in memory, because its bytes are hashed, sized and posted
            // as one body.
            try {
                input = new FileInputStream(filePath + fileName);
                while ((n = input.read(buffer)) != -1) {
                    bos.write(buffer, 0, n);
                }
                bos.close();
                input.close();
            } catch (IOException e2) {
                // A read failure ends mode 1 before any request is sent. onPostExecute then passes
                // errorMessage to the session listener.
                errorMessage = context.getString(R.string.message_warning_cannot_save_in_device);
                return null;
            }
            byte[] data = bos.toByteArray();

            String md5hash = AppUtils.md5Hex(data);
            // For example, a 5000-byte file gives a byteSize of 5000L; the round trip through a
            // string leaves the value unchanged.
            Long byteSize = Long.parseLong(String.valueOf(data.length));
            ContentType2 imageRefType = ContentType2.ILLUSTRATION;
            UploadCreateResponseBody uploadCreateResponseBody = null;
            String apiUrl = ApiRequestFactory.getApiUrl(context);

            Response response1 = null;

            // アップロード作成
            String url = apiUrl + "/upload-api/v1/_create/";
            OkHttpClient httpClientBuilder = new OkHttpClient();
            // Create the upload. On an HTTP error or exception, response1 stays null and every
            // later request is skipped.
            try {
                Request request = ApiRequestFactory.createPostRequest(context, url,
                        ApiRequestFactory.buildUploadCreateJson(md5hash, imageRefType, byteSize));
                Call createCall = httpClientBuilder.newCall(request);

                Response createResponse = createCall.execute();
                if (!createResponse.isSuccessful()) {
                    errorMessage = ApiRequestFactory.getErrorMessage(context, createResponse);
                } else {
                    response1 = createResponse;
                }
            } catch (NullPointerException e1) {
                errorMessage = context.getString(R.string.message_network_error);
            } catch (IOException e1) {
                errorMessage = context.getString(R.string.message_network_error);
            }

            if (response1 != null) {
                try {
                    String json = response1.body().string();

                    UploadCreateResponse uploadCreateResponse = new AppObjectMapper().readValue(json,
                            UploadCreateResponse.class);
                    // A response code starting with S counts as success. Any other code becomes
                    // the error message, and the file is not posted.
                    if (uploadCreateResponse.getCode().startsWith("S")) {
                        uploadCreateResponseBody = uploadCreateResponse.getBody();
                    } else {
                        errorMessage = uploadCreateResponse.getCode();
                    }
                } catch (JsonParseException e1) {
                    errorMessage = context.getString(R.string.message_network_error);
                } catch (JsonMappingException e1) {
                    errorMessage = context.getString(R.string.message_network_error);
                } catch (IOException e1) {
                    errorMessage = context.getString(R.string.message_network_error);
                }
            }

            String uploadInfoJson = null;

            if (uploadCreateResponseBody != null) {
                FileUploadInfo fileUploadInfo = new FileUploadInfo();
                fileUploadInfo.setUuid(uploadCreateResponseBody.getUuid());
                fileUploadInfo.setFilePropertyName(uploadCreateResponseBody.getFilePropertyName());
                fileUploadInfo.setFormData(uploadCreateResponseBody.getFormData());
                fileUploadInfo.setUrl(URI.create(uploadCreateResponseBody.getUrl()));

                // The server sees this random UUID with .mdp appended, not the local file name.
                String fileNameFinal = generatedFileName + ".mdp";
                String fileType = ContentType.IMAGE_VND_FIREALPACA.toString();

                // アップロードAPI
                OkHttpClient httpUploadClientBuilder = new OkHttpClient();
                // 30 * 1000 ms gives 30-second connect and read timeouts, but only for the file
                // post; the other clients leave timeouts unset.
                httpUploadClientBuilder.setConnectTimeout(30 * 1000, TimeUnit.MILLISECONDS);
                httpUploadClientBuilder.setReadTimeout(30 * 1000, TimeUnit.MILLISECONDS);

                MultipartBuilder multipartBuilder = new MultipartBuilder().type(MultipartBuilder.FORM);
                // The form fields come unchanged from the create response's formData, and the file
                // part is added after all of them.
                multipartBuilder.addFormDataPart("AWSAccessKeyId", fileUploadInfo.getFormData().getAwsAccessKeyId());
                multipartBuilder.addFormDataPart("key", fileUploadInfo.getFormData().getKey());
                multipartBuilder.addFormDataPart("policy", fileUploadInfo.getFormData().getPolicy());
                multipartBuilder.addFormDataPart("success_action_status", fileUploadInfo.getFormData().getSuccessActionStatus());
                multipartBuilder.addFormDataPart("signature", fileUploadInfo.getFormData().getSignature());
                // The Content-Type field and the file part's media type carry the same value.
                multipartBuilder.addFormDataPart("Content-Type", fileType);
                multipartBuilder.addFormDataPart(fileUploadInfo.getFilePropertyName(),
                        fileNameFinal,
                        RequestBody.create(MediaType.parse(fileType), data));
                RequestBody multipartBody = multipartBuilder.build();

                try {
                    Request.Builder requestBuilder = new Request.Builder();
                    requestBuilder.addHeader("Accept-Charset", "utf-8");
                    // The post goes to the URL returned by the create call, not to the API base.
                    requestBuilder.url(fileUploadInfo.getUrl().toURL());
                    requestBuilder.method("POST", multipartBody);
                    Request httpPostRequest = requestBuilder.build();

                    Call call = httpUploadClientBuilder.newCall(httpPostRequest);
                    // Only a success status with a body moves on to completion. An error status,
                    // like any exception, leaves uploadInfoJson null and ends the publish with a
                    // network error message.
                    Response postResponse = call.execute();
                    ResponseBody postBody = postResponse.body();
                    if (postBody != null) {
                        uploadInfoJson = postBody.string();
                    }
                    if (!postResponse.isSuccessful()) {
                        uploadInfoJson = null;
                        errorMessage = context.getString(R.string.message_network_error);
                    }
                } catch (Exception e) {
                    uploadInfoJson = null;
                    errorMessage = context.getString(R.string.message_network_error);
                }
            }

            if (uploadInfoJson != null) {
                // This is the upload id from the create response. It is stored for onPostExecute
                // and reused as the file id when publishing.
                String uuid = uploadCreateResponseBody.getId().toString();
                brushesOrUploadId = uuid;

                UploadDetailResponseBody uploadDetailResponseBody = null;

                // アップロード完了
                apiUrl = ApiRequestFactory.getApiUrl(context);
                // Mark the upload completed. The upload id is part of the path.
                url = apiUrl + "/upload-api/v1/" + uuid + "/_create_completed/";
                OkHttpClient completedHttpClientBuilder = new OkHttpClient();

                response1 = null;

                try {
                    // The completion request sends an empty body object.
                    Request request = ApiRequestFactory.createPostRequest(context, url, "{\"body\":{}}");
                    Call createCall = completedHttpClientBuilder.newCall(request);

                    Response completedResponse = createCall.execute();
                    if (!completedResponse.isSuccessful()) {
                        errorMessage = ApiRequestFactory.getErrorMessage(context, completedResponse);
                    } else {
                        response1 = completedResponse;
                    }
                } catch (NullPointerException e1) {
                    errorMessage = context.getString(R.string.message_network_error);
                } catch (IOException e1) {
                    errorMessage = context.getString(R.string.message_network_error);
                }

                if (response1 != null) {
                    try {
                        String json = response1.body().string();
                        UploadDetailResponse uploadResponse = new AppObjectMapper().readValue(json,
                                UploadDetailResponse.class);
                        if (uploadResponse.getCode().startsWith("S")) {
                            // These three statuses stop the job before publishing. The status is
                            // kept for onPostExecute, which passes it on in place of a contents
                            // id.
                            if (UploadStatus.EXPIRED.equals(uploadResponse.getBody().getStatus())
                                    || UploadStatus.REJECTED.equals(uploadResponse.getBody().getStatus())
                                    || UploadStatus.PROCESS_REJECTED.equals(uploadResponse.getBody().getStatus())) {
                                erasersOrStatus = uploadResponse.getBody().getStatus();
                            } else {
                                // Any other status lets publishing go ahead.
                                uploadDetailResponseBody = uploadResponse.getBody();
                            }
                        } else {
                            errorMessage = uploadResponse.getCode();
                        }
                    } catch (JsonParseException e1) {
                        errorMessage = context.getString(R.string.message_network_error);
                    } catch (JsonMappingException e1) {
                        errorMessage = context.getString(R.string.message_network_error);
                    } catch (IOException e1) {
                        errorMessage = context.getString(R.string.message_network_error);
                    }
                }

                // Publish. This is reached only when completion succeeded with an accepted status.
                if (uploadDetailResponseBody != null) {
                    // 作品公開

                    String fileId = uploadCreateResponseBody.getId().toString();
                    apiUrl = ApiRequestFactory.getApiUrl(context);
                    url = apiUrl + "/web-publish-api/v1/illustration/_create/";

                    Response response3 = null;
                    OkHttpClient httpClientBuilder2 = new OkHttpClient();
                    try {
                        Request request = ApiRequestFactory.createPostRequest(context, url,
                                ApiRequestFactory.buildPublishJson(fileId, optTitleName, null));
                        Call createCall = httpClientBuilder2.newCall(request);

                        response3 = createCall.execute();
                        // Unlike the earlier requests, a failure here returns null at once.
                        if (!response3.isSuccessful()) {
                            errorMessage = ApiRequestFactory.getErrorMessage(context, response3);
                            return null;
                        }
                    } catch (NullPointerException e1) {
                        errorMessage = context.getString(R.string.message_network_error);
                        return null;
                    } catch (IOException e1) {
                        errorMessage = context.getString(R.string.message_network_error);
                        return null;
                    }

                    if (response3 != null) {
                        try {
                            String json = response3.body().string();
                            PublishResponse publishResponse = new AppObjectMapper().readValue(json,
                                    PublishResponse.class);
                            // On success this returns the contents id, which onPostExecute passes
                            // to checkPublishStatus together with the upload id.
                            if (publishResponse.getCode().startsWith("S")) {
                                return publishResponse.getContentsId();
                            }
                            // On failure this step takes the server's message text, unlike the
                            // earlier steps, which use the response code.
                            errorMessage = publishResponse.getMessage();
                        } catch (JsonParseException e) {
                            errorMessage = context.getString(R.string.message_network_error);
                        } catch (JsonMappingException e) {
                            errorMessage = context.getString(R.string.message_network_error);
                        } catch (IOException e) {
                            errorMessage = context.getString(R.string.message_network_error);
                        }
                    }
                }
            }

            // Every path that did not return a contents id ends here with null. errorMessage or
            // the stored status tells onPostExecute what happened.
            return null;
        }
    }

    @Override
    public final void onPostExecute(Object result) {

        switch (mode) {
        case 0:
            // The dispatcher only decides whether to notify; the SyncCallback itself is read from
            // ResultDispatcher.INSTANCE.target.
            ResultDispatcher resultDispatcher = (ResultDispatcher) listener;
            // Mode 0 always returns a Boolean, so the unboxing below never meets null.
            Boolean b = (Boolean) result;
            if (resultDispatcher != null) {
                if (b) {
                    SyncCallback syncCallback = (SyncCallback) ResultDispatcher.INSTANCE.target;
                    if (syncCallback != null) {
                        // On success, the callback gets the brush list first and the eraser list
                        // second.
                        syncCallback.applySyncedItems((ArrayList) brushesOrUploadId, (ArrayList) erasersOrStatus);
                    }
                } else {
                    SyncCallback syncCallback = (SyncCallback) ResultDispatcher.INSTANCE.target;
                    if (syncCallback != null) {
                        // On failure, the error is shown as a long toast and the sync dialog's
                        // progress is hidden.
                        SyncDialogFragment fragment = syncCallback.fragment;
                        Toast.makeText(fragment.getActivity().getApplicationContext(), errorMessage,
                                Toast.LENGTH_LONG).show();
                        SyncDialogFragment.hideProgress(fragment);
                    }
                }
            }
            break;

        default:
            String contentsId = (String) result;
            ContestPublisher contestPublisher = (ContestPublisher) listener;
            if (contestPublisher != null) {
                UploadStatus publishStatus = (UploadStatus) erasersOrStatus;
                // A stored status means publishing was skipped, so contentsId is null and the
                // status alone is passed on.
                if (publishStatus != null) {
                    contestPublisher.checkPublishStatus(null,
                        null,
                        (publishStatus));
                } else if (contentsId != null) {
                    // publishStatus is always null here; the upload id comes from
                    // brushesOrUploadId.
                    contestPublisher.checkPublishStatus(contentsId,
                        ((String) brushesOrUploadId),
                        (publishStatus));
                } else {
                    // With neither a status nor a contents id, the failure goes to the session's
                    // listener rather than to the ContestPublisher.
                    ArtworkPostCallback postCallback = PublishSession.INSTANCE.listener;
                    if (postCallback != null) {
                        postCallback.onFailure(errorMessage);
                    }
                }
            }
        }
    }

    @Override
    public final void onCancelled() {
        // Both modes drop the listener and run the default cancel handling; onPostExecute does not
        // run after a cancel.
        switch (mode) {
        case 0:
            this.listener = null;
            super.onCancelled();
            break;

        default:
            this.listener = null;
            super.onCancelled();
        }

    }
}
