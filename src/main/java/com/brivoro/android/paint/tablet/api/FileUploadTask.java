/*
 * Uploads a local MDP file and publishes it as an illustration, off the main thread. uploadFile
 * runs a chain of steps. It reads the file into memory, asks the upload API for a slot using the
 * file's MD5 hash and size, and POSTs the bytes as a multipart form to the returned storage URL.
 * It then notifies completion, publishes, and returns the contents ID. Each step returns null on
 * failure, and the chain stops at the first null. The steps share errorMessage, status and
 * fileName with onPostExecute, which reports a rejection, a publish or an error.
 */
package com.brivoro.android.paint.tablet.api;

import java.util.UUID;

import android.content.Context;
import android.os.AsyncTask;

import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.databind.JsonMappingException;
import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.enums.ContentType2;
import com.brivoro.android.paint.tablet.enums.UploadStatus;
import com.brivoro.android.paint.tablet.model.publish.FileUploadInfo;
import com.brivoro.android.paint.tablet.model.publish.PublishResponse;
import com.brivoro.android.paint.tablet.model.publish.UploadCreateResponse;
import com.brivoro.android.paint.tablet.model.publish.UploadCreateResponseBody;
import com.brivoro.android.paint.tablet.model.publish.UploadDetailResponse;
import com.brivoro.android.paint.tablet.model.publish.UploadDetailResponseBody;
import com.brivoro.android.paint.tablet.util.BrivoroObjectMapper;
import com.brivoro.android.paint.tablet.util.AppUtils;
import com.brivoro.drive.api.json.resources.enums.ContentType;
import com.squareup.okhttp.ResponseBody;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.MultipartBuilder;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.net.URI;
import java.util.concurrent.TimeUnit;


/**
 * アップロードタスク
  */
public class FileUploadTask extends AsyncTask<Object, Void, Object> {
    private static final String TAG = "al";

    private String errorMessage;

    /**
     * Set only by completeUpload when the upload ends as EXPIRED, REJECTED or PROCESS_REJECTED; a
     * non-null value makes onPostExecute report that status instead of an error.
     */
    private UploadStatus status;
    /**
     * Holds the ID from the create step as a string and is passed to onPublished with the contents
     * ID after a publish.
     */
    private String fileName;

    /**
     * インタフェース
     */
    public interface FileUploadCallback {
        /**
         * onPublished covers two cases: after a publish, contentsId and fileName are set and
         * status is null; after a rejection, both strings are null and status is set.
         */
        void onPublished(String contentsId, String fileName, UploadStatus status);
        void onError(String errorMessage);
    }

    private FileUploadCallback callback;

    /**
     * コンストラクタ
     * @param callback callback
     */
    public FileUploadTask(FileUploadCallback callback) {
        super();

        this.callback = callback;
    }

    /**
     * アップロードファイルを特定ローカルフォルダーから読み入れ、upload-api/v1経由で Amazon S3にアップロードする
     * @param params params
     * @return contentsId
     */
    private String uploadFile(Object... params) {
        // The params are a Context, the MDP file name and its directory. The two strings are
        // joined directly, so the directory must end with a separator.
        Context context = (Context) params[0];
        String mdpFileName = (String) params[1];
        String workDirectory = (String) params[2];

        // A random UUID names the uploaded part, so the stored part name does not depend on the
        // local file name.
        String baseName = UUID.randomUUID().toString();

        // MDPファイルを読んでバイト列に変換
        byte[] fileArray;
        byte[] buffer = new byte[4096];
        int readSize;
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        // The whole file is read into memory in 4096-byte chunks, because the hash, the size and
        // the upload body all need the complete byte array.
        try {
            FileInputStream fis = new FileInputStream(workDirectory + mdpFileName);
            while ((readSize = fis.read(buffer)) != -1) {
                os.write(buffer, 0, readSize);
            }
            os.close();
            fis.close();
            fileArray = os.toByteArray();
        } catch (IOException e) {
            errorMessage = context.getString(R.string.message_warning_cannot_save_in_device);
            return null;
        }

        String hash = AppUtils.md5Hex(fileArray);
        // The byte count, an int, becomes the Long size that the create request expects.
        Long fileSize = Long.parseLong(String.valueOf(fileArray.length));

        // STEP1: Amazon S3アップロード受付リクエスト(_create)
        UploadCreateResponseBody createResponseBody =
                createUpload(context, hash, ContentType2.ILLUSTRATION, fileSize);
        if (createResponseBody == null) {
            return null;
        }

        // The slot's UUID, form field name, signed form data and target URL are copied into a
        // FileUploadInfo, which is all that putFile needs.
        FileUploadInfo info = new FileUploadInfo();
        info.setUuid(createResponseBody.getUuid());
        info.setFilePropertyName(createResponseBody.getFilePropertyName());
        info.setFormData(createResponseBody.getFormData());
        info.setUrl(URI.create(createResponseBody.getUrl()));

        // STEP2: Amazon S3ファイルアップロード
        String result = putFile(info, fileArray, baseName + ".mdp");
        // putFile leaves errorMessage untouched and returns null for an error status, a missing
        // body or an exception, so the network error message is set here.
        if (result == null) {
            errorMessage = context.getString(R.string.message_network_error);
            return null;
        }

        // STEP3: アップロード完了通知(_create_completed)
        fileName = createResponseBody.getId().toString();
        UploadDetailResponseBody completedResponseBody =
                completeUpload(context, fileName);
        if (completedResponseBody == null) {
            return null;
        }

        // publish
        String contentsId = publishIllustration(context, createResponseBody.getId().toString());
        if (contentsId == null) {
            return null;
        }

        return contentsId;
    }

    //****************************************************************
    // API 実装
    //****************************************************************

    private UploadCreateResponseBody createUpload(
            Context context, String hash, ContentType2 fileType, Long fileSize) {

        // createUpload sends the hash, type and size and returns the response body that describes
        // the upload slot.
        String path = ApiRequestFactory.getApiUrl(context) + "/upload-api/v1/_create/";

        String json = ApiRequestFactory.uploadCreateJson(hash, fileType, fileSize);

        OkHttpClient client = new OkHttpClient();
        Response response;

        try {
            Request request = ApiRequestFactory.buildPostRequest(context, path, json);
            response = client.newCall(request).execute();

            if (!response.isSuccessful()) {
                errorMessage = ApiRequestFactory.getErrorMessage(context, response);
                return null;
            }
        } catch (NullPointerException e) {
            errorMessage = context.getString(R.string.message_network_error);
            e.printStackTrace();
            return null;
        } catch (IOException e) {
            errorMessage = context.getString(R.string.message_network_error);
            e.printStackTrace();
            return null;
        }

        try {
            final String stringValue = response.body().string();

            // レスポンスをパースする
            BrivoroObjectMapper mapper = new BrivoroObjectMapper();
            UploadCreateResponse uploadCreateResponse =
                    mapper.readValue(stringValue, UploadCreateResponse.class);

            if (uploadCreateResponse.getCode().startsWith("S")) {
                // 成功
                return uploadCreateResponse.getBody();
            }

            // A non-"S" code sets errorMessage to the code alone, with no message text.
            errorMessage = uploadCreateResponse.getCode();
            return null;
        } catch (JsonParseException e) {
            errorMessage = context.getString(R.string.message_network_error);
            e.printStackTrace();
            return null;
        } catch (JsonMappingException e) {
            errorMessage = context.getString(R.string.message_network_error);
            e.printStackTrace();
            return null;
        } catch (IOException e) {
            errorMessage = context.getString(R.string.message_network_error);
            e.printStackTrace();
            return null;
        }
    }

    /**
     * putFile is static and writes no fields, so a caller sees only null on failure; that is why
     * uploadFile sets the network message itself.
     */
    private static String putFile(FileUploadInfo info, byte[] fileArray, String name) {

        // Amazon S3に向けて実行のため、別のプロパティを設定して、コネクションを作る。
        OkHttpClient client = new OkHttpClient();
        // A separate client with 30-second connect and read timeouts is used for the storage host.
        client.setConnectTimeout(30000L, TimeUnit.MILLISECONDS);
        client.setReadTimeout(30000L, TimeUnit.MILLISECONDS);

        MultipartBuilder builder = new MultipartBuilder();
        // Each of these form fields comes from the form data in the create response, except
        // Content-Type, which is the fixed MDP content type.
        builder.addFormDataPart("AWSAccessKeyId", info.getFormData().getAwsAccessKeyId());
        builder.addFormDataPart("key", info.getFormData().getKey());
        builder.addFormDataPart("policy", info.getFormData().getPolicy());
        builder.addFormDataPart("success_action_status", info.getFormData().getSuccessActionStatus());
        builder.addFormDataPart("signature", info.getFormData().getSignature());
        builder.addFormDataPart("Content-Type", ContentType.IMAGE_VND_FIREALPACA.toString());

        // MDPファイルの添付
        builder.addFormDataPart(info.getFilePropertyName(), name,
                RequestBody.create(MediaType.parse(ContentType.IMAGE_VND_FIREALPACA.toString()), fileArray));

        RequestBody requestBody = builder.build();

        Response response;
        String stringValue;
        try {
            // The target URL comes from the create response. The raw response text is returned
            // unparsed, and any non-null string counts as success.
            response = client.newCall(
                    (new Request.Builder()).header("Accept-Charset", "utf-8")
                            .url(info.getUrl().toURL())
                            .method("POST", requestBody)
                            .build()).execute();

            ResponseBody responseBody = response.body();
            // A non-2xx status or a missing body counts as failure here.
            if (!response.isSuccessful() || responseBody == null) {
                return null;
            }

            stringValue = responseBody.string();

        } catch  (IOException e) {
            return null;
        } catch (Exception e) {
            return null;
        }

        return stringValue;
    }

    /**
     * アップロード完了通知
     * @param context context
     * @param id id
     * @return response body
     */
    private UploadDetailResponseBody completeUpload(Context context, String id) {

        // completeUpload posts the empty-body JSON to the _create_completed path of the given
        // upload ID.
        String path = ApiRequestFactory.getApiUrl(context)
                + "/upload-api/v1/" + id + "/_create_completed/";

        String json = ApiRequestFactory.emptyBodyJson();

        OkHttpClient client = new OkHttpClient();
        Response response;

        try {
            Request request = ApiRequestFactory.buildPostRequest(context, path, json);
            response = client.newCall(request).execute();

            if (!response.isSuccessful()) {
                errorMessage = ApiRequestFactory.getErrorMessage(context, response);
                return null;
            }
        } catch (NullPointerException e) {
            errorMessage = context.getString(R.string.message_network_error);
            e.printStackTrace();
            return null;
        } catch (IOException e) {
            errorMessage = context.getString(R.string.message_network_error);
            e.printStackTrace();
            return null;
        }

        try {
            final String stringValue = response.body().string();

            // レスポンスをパースする
            BrivoroObjectMapper mapper = new BrivoroObjectMapper();
            UploadDetailResponse uploadDetailResponse =
                    mapper.readValue(stringValue, UploadDetailResponse.class);

            // A success code alone is not enough; an expired or rejected status is stored in
            // status and null is returned, so the chain stops without setting errorMessage.
            if (uploadDetailResponse.getCode().startsWith("S")) {
                // 成功

                // 登録NGの時
                if (UploadStatus.EXPIRED.equals(uploadDetailResponse.getBody().getStatus())
                        || UploadStatus.REJECTED.equals(uploadDetailResponse.getBody().getStatus())
                        || UploadStatus.PROCESS_REJECTED.equals(
                                uploadDetailResponse.getBody().getStatus())) {
                    status = uploadDetailResponse.getBody().getStatus();
                    return null;
                }

                return uploadDetailResponse.getBody();
            }

            // As in createUpload, a non-"S" code becomes the whole errorMessage.
            errorMessage = uploadDetailResponse.getCode();
            return null;
        } catch (JsonParseException e) {
            errorMessage = context.getString(R.string.message_network_error);
            e.printStackTrace();
            return null;
        } catch (JsonMappingException e) {
            errorMessage = context.getString(R.string.message_network_error);
            e.printStackTrace();
            return null;
        } catch (IOException e) {
            errorMessage = context.getString(R.string.message_network_error);
            e.printStackTrace();
            return null;
        }
    }

    /**
     * イラスト公開
     * @param context context
     * @param id id
     * @return String
     */
    private String publishIllustration(Context context, String id) {

        // publishIllustration posts the upload ID to the illustration create endpoint and returns
        // the contents ID from the response.
        String path = ApiRequestFactory.getApiUrl(context) + "/web-publish-api/v1/illustration/_create/";

        String json = ApiRequestFactory.publishJson(id);

        OkHttpClient client = new OkHttpClient();
        Response response;

        try {
            Request request = ApiRequestFactory.buildPostRequest(context, path, json);
            response = client.newCall(request).execute();

            if (!response.isSuccessful()) {
                errorMessage = ApiRequestFactory.getErrorMessage(context, response);
                return null;
            }
        } catch (NullPointerException e) {
            errorMessage = context.getString(R.string.message_network_error);
            e.printStackTrace();
            return null;
        } catch (IOException e) {
            errorMessage = context.getString(R.string.message_network_error);
            e.printStackTrace();
            return null;
        }

        try {
            final String stringValue = response.body().string();

            // レスポンスをパースする
            BrivoroObjectMapper mapper = new BrivoroObjectMapper();
            PublishResponse publishResponse =
                    mapper.readValue(stringValue, PublishResponse.class);

            if (publishResponse.getCode().startsWith("S")) {
                // 成功
                return publishResponse.getContentsId();
            }

            // Unlike the upload calls, a failed publish reports the server's message text rather
            // than its code.
            errorMessage = publishResponse.getMessage();

            return null;
        } catch (JsonParseException e) {
            errorMessage = context.getString(R.string.message_network_error);
            e.printStackTrace();
            return null;
        } catch (JsonMappingException e) {
            errorMessage = context.getString(R.string.message_network_error);
            e.printStackTrace();
            return null;
        } catch (IOException e) {
            errorMessage = context.getString(R.string.message_network_error);
            e.printStackTrace();
            return null;
        }
    }

    @Override
    protected void onCancelled() {

        // Releases the callback so a cancelled upload reports nothing.
        callback = null;
        super.onCancelled();

    }

    @Override
    protected Object doInBackground(Object[] params) {
        String name = uploadFile(params);

        // コンテンツID
        return name;
    }

    @Override
    protected void onPostExecute(Object s) {

        String name = (String) s;

        if (callback == null) {
            return;
        }

        // Status is checked first because a rejection also leaves the result null; without this
        // check the rejection would reach onError.
        if (status != null) {
            callback.onPublished(null, null, status);
        } else if (name != null) {
            callback.onPublished(name, fileName, status);
        } else {
            callback.onError(errorMessage);
        }
    }
}
