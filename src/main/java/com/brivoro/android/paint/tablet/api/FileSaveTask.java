/*
 * Saves the open canvas to a local file and then records it on the server as a new comic or
 * illustration version. doInBackground runs the steps in a fixed order: it writes and checks the
 * local file, builds a FileStat, calls the version-create endpoint, posts the file bytes as a
 * multipart form to the upload target that endpoint returns, and finally calls the
 * create-completed endpoint. Every helper that talks to the server returns null on failure and
 * leaves a user-facing text in mMessage. onPostExecute hands that text to the Callback, or passes
 * the version number from the create step on success.
 */
package com.brivoro.android.paint.tablet.api;

import android.content.Context;
import android.os.AsyncTask;

import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.databind.JsonMappingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.ui.activity.PaintActivity;
import com.brivoro.android.paint.tablet.util.CustomObjectMapper;
import com.brivoro.android.paint.tablet.util.AppUtils;
import com.brivoro.android.paint.tablet.util.FileUtils;
import com.brivoro.android.paint.tablet.util.AppConsts;
import com.brivoro.drive.api.json.comics.items.versions.apply.request.ComicItemsVersionsApplyRequest;
import com.brivoro.drive.api.json.comics.items.versions.apply.request.ComicItemsVersionsApplyRequestBody;
import com.brivoro.drive.api.json.comics.items.versions.apply.response.ComicItemsVersionsApplyResponse;
import com.brivoro.drive.api.json.comics.items.versions.create.request.ComicItemsVersionsCreateRequest;
import com.brivoro.drive.api.json.comics.items.versions.create.request.ComicItemsVersionsCreateRequestBody;
import com.brivoro.drive.api.json.comics.items.versions.create.response.ComicItemsVersionsCreateResponse;
import com.brivoro.drive.api.json.comics.items.versions.create.response.ComicItemsVersionsCreateResponseBody;
import com.brivoro.drive.api.json.comics.items.versions.createcompleted.request.ComicItemsVersionsCreateCompletedRequest;
import com.brivoro.drive.api.json.comics.items.versions.createcompleted.request.ComicItemsVersionsCreateCompletedRequestBody;
import com.brivoro.drive.api.json.comics.items.versions.createcompleted.response.ComicItemsVersionsCreateCompletedResponse;
import com.brivoro.drive.api.json.illustrations.versions.apply.request.IllustrationsVersionsApplyRequest;
import com.brivoro.drive.api.json.illustrations.versions.apply.request.IllustrationsVersionsApplyRequestBody;
import com.brivoro.drive.api.json.illustrations.versions.apply.response.IllustrationsVersionsApplyResponse;
import com.brivoro.drive.api.json.illustrations.versions.create.request.IllustrationsVersionsCreateRequest;
import com.brivoro.drive.api.json.illustrations.versions.create.request.IllustrationsVersionsCreateRequestBody;
import com.brivoro.drive.api.json.illustrations.versions.create.response.IllustrationsVersionsCreateResponse;
import com.brivoro.drive.api.json.illustrations.versions.create.response.IllustrationsVersionsCreateResponseBody;
import com.brivoro.drive.api.json.illustrations.versions.createcompleted.request.IllustrationsVersionsCreateCompletedRequest;
import com.brivoro.drive.api.json.illustrations.versions.createcompleted.request.IllustrationsVersionsCreateCompletedRequestBody;
import com.brivoro.drive.api.json.illustrations.versions.createcompleted.response.IllustrationsVersionsCreateCompletedResponse;
import com.brivoro.drive.api.json.resources.FileStat;
import com.brivoro.drive.api.json.resources.FileUploadInfo;
import com.brivoro.drive.api.json.resources.enums.ColorMode;
import com.brivoro.drive.api.json.resources.enums.ContentType;
import com.brivoro.drive.api.json.resources.enums.Type;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.MultipartBuilder;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;
import com.squareup.okhttp.ResponseBody;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

/**
 * ファイルを保存するタスクです
 */
public class FileSaveTask extends AsyncTask<Object,Void,Long> {

    private static final String TAG = "FileSaveTask";

    /**
     * Written by whichever step fails before doInBackground returns null, and read on the main
     * thread by onPostExecute. Each failure path in doInBackground and its helpers sets it before
     * returning null.
     */
    private String mMessage;
    /**
     * Defaults to true and changes only when the caller passes an eighth parameter. The two
     * completion helpers copy it into the withApply field of their request body.
     */
    private boolean mWithApply = true;

    /**
     * Called from onPostExecute on the main thread. onSuccess gets the version number and
     * onFailure gets mMessage.
     */
    public interface Callback {
        void onSuccess(Long versionNumber);
        void onFailure(String message);
    }

    /**
     * Cleared by onCancelled, so a cancelled task never reaches either callback method.
     */
    private Callback mCallback;

    public FileSaveTask(Callback callback){
        this.mCallback = callback;
    }

    /**
     * 漫画のバージョンを更新する
     * @param context       contextオブジェクト
     * @param sourceStat    ソースファイル情報
     * @param exportStat    エクスポートファイル情報
     * @param parentVersionNumber   親バージョン番号
     * @param url           リクエストURL
     * @return バージョンオブジェクト
     */
    private ComicItemsVersionsCreateResponseBody createComicVersion(Context context, FileStat sourceStat, FileStat exportStat, Long parentVersionNumber, String url) {

                            // The request and the response body are checked in two phases. A
                            // NullPointerException or IOException while building or sending the
                            // request, including a JSON serialization failure in
                            // createComicVersionBody, becomes the generic network error. A non-2xx
                            // HTTP status gets the message from ApiUtils.createErrorMessage
                            // instead.
                            Response response;
                            try {
                                Request request = ApiUtils.createRequest(context, url,
                                        createComicVersionBody(sourceStat, exportStat, parentVersionNumber));
                                request.headers().toString();
                                // The call is synchronous, which is acceptable only because this
                                // runs from doInBackground, off the main thread.
                                response = new OkHttpClient().newCall(request).execute();

                                if (!response.isSuccessful()){
                                    mMessage = ApiUtils.createErrorMessage(context, response);
                                    return null;
                                }
                            } catch (NullPointerException e) {
                                mMessage = context.getString(R.string.message_network_error);
                                return null;
                            } catch (IOException e) {
                                mMessage = context.getString(R.string.message_network_error);
                                return null;
                            }

                            try {
                                // Any result code starting with "S" counts as success and returns
                                // the response body. Otherwise the message and code are joined: a
                                // code "E01" with message "Denied" gives "Denied(E01)".
                                String result = response.body().string();
                                ComicItemsVersionsCreateResponse resultObject = new CustomObjectMapper().readValue(result, ComicItemsVersionsCreateResponse.class);
                                if (resultObject.getCode().startsWith("S")) {
                                    return resultObject.getBody();
                                }
                                mMessage = resultObject.getMessage() + "(" + resultObject.getCode() + ")";
                                return null;

                            } catch (JsonParseException e) {
                                mMessage = context.getString(R.string.message_network_error);
                                return null;
                            } catch (JsonMappingException e) {
                                mMessage = context.getString(R.string.message_network_error);
                                return null;
                            } catch (IOException e) {
                                mMessage = context.getString(R.string.message_network_error);
                                return null;
                            }
    }

    /**
     * Uses the same send-then-parse pattern as createComicVersion, but has no version data to
     * return. On success it returns 1L only as a non-null success marker; on failure it returns
     * null with mMessage set.
     */
    private Long createComicVersionApply(Context context, String url){
        Response response;
        try{
            Request request = ApiUtils.createRequest(context, url, createComicVersionApplyBody());
            request.headers().toString();
            response = new OkHttpClient().newCall(request).execute();

            if ( !response.isSuccessful()){
                mMessage = ApiUtils.createErrorMessage(context, response);
                return null;
            }
        } catch (NullPointerException e) {
            mMessage = context.getString(R.string.message_network_error);
            return null;
        } catch (IOException e) {
            mMessage = context.getString(R.string.message_network_error);
            return null;
        }

        try {
            String result = response.body().string();
            ComicItemsVersionsApplyResponse resultObject = new CustomObjectMapper().readValue(result, ComicItemsVersionsApplyResponse.class);
            if(resultObject.getCode().startsWith("S")){
                return 1L;
            }
            else{
                mMessage = resultObject.getMessage() + "(" + resultObject.getCode() + ")";
                return null;
            }
        } catch (JsonParseException e) {
            mMessage = context.getString(R.string.message_network_error);
            return null;
        } catch (JsonMappingException e) {
            mMessage = context.getString(R.string.message_network_error);
            return null;
        } catch (IOException e) {
            mMessage = context.getString(R.string.message_network_error);
            return null;
        }
    }

    /**
     * The apply request carries an empty body object. It is serialized with a plain ObjectMapper,
     * while responses are read with CustomObjectMapper.
     */
    private static String createComicVersionApplyBody() throws IOException {
        ComicItemsVersionsApplyRequest request = new ComicItemsVersionsApplyRequest();
        ComicItemsVersionsApplyRequestBody body = new ComicItemsVersionsApplyRequestBody();
        request.setBody(body);

        final ObjectMapper mapper = new ObjectMapper();

        return mapper.writeValueAsString(request);
    }

    /**
     * Fills the create body with the parent version and both file stats. doInBackground passes
     * null for exportStat, so only the source file is described.
     */
    private static String createComicVersionBody(FileStat sourceStat, FileStat exportStat, Long parentVersionNumber) throws IOException {

        ComicItemsVersionsCreateRequest request = new ComicItemsVersionsCreateRequest();
        ComicItemsVersionsCreateRequestBody body = new ComicItemsVersionsCreateRequestBody();
        body.setParentVersionNumber(parentVersionNumber);
        body.setExportFileStat(exportStat);
        body.setSourceFileStat(sourceStat);
        body.setComment(null);
        request.setBody(body);

        final ObjectMapper mapper = new ObjectMapper();

        return mapper.writeValueAsString(request);
    }

    /**
     * Returns the version number from the completion response, or null with mMessage set. It reads
     * mWithApply when the body is built, so the optional eighth task parameter must already be
     * applied, which doInBackground does before any network call.
     */
    private Long createComicVersionComplete(Context context, String sourceUploadUuid, String exportUploadUuid, String url) {
                            Response response;
                            try{
                                Request request = ApiUtils.createRequest(context, url, createComicVersionCompleteBody(sourceUploadUuid, exportUploadUuid, mWithApply));
                                request.headers().toString();
                                response = new OkHttpClient().newCall(request).execute();

                                if ( !response.isSuccessful()){
                                    mMessage = ApiUtils.createErrorMessage(context, response);
                                    return null;
                                }
                            } catch (NullPointerException e) {
                                mMessage = context.getString(R.string.message_network_error);
                                return null;
                            } catch (IOException e) {
                                mMessage = context.getString(R.string.message_network_error);
                                return null;
                            }

                            try {
                                String result = response.body().string();
                                ComicItemsVersionsCreateCompletedResponse resultObject = new CustomObjectMapper().readValue(result, ComicItemsVersionsCreateCompletedResponse.class);
                                if(resultObject.getCode().startsWith("S")){
                                    // A success code whose response has no body object would throw
                                    // here rather than return null, because only parse and IO
                                    // exceptions are caught.
                                    return resultObject.getBody().getVersionNumber();
                                }
                                else{
                                    mMessage = resultObject.getMessage() + "(" + resultObject.getCode() + ")";
                                    return null;
                                }
                            } catch (JsonParseException e) {
                                mMessage = context.getString(R.string.message_network_error);
                                return null;
                            } catch (JsonMappingException e) {
                                mMessage = context.getString(R.string.message_network_error);
                                return null;
                            } catch (IOException e) {
                                mMessage = context.getString(R.string.message_network_error);
                                return null;
                            }
    }

    /**
     * Carries the upload UUIDs from the create step plus the withApply flag. doInBackground passes
     * null for the export UUID.
     */
    private static String createComicVersionCompleteBody(String sourceUploadUuid, String exportUploadUuid, boolean withApply) throws IOException {

        ComicItemsVersionsCreateCompletedRequest request = new ComicItemsVersionsCreateCompletedRequest();
        ComicItemsVersionsCreateCompletedRequestBody body = new ComicItemsVersionsCreateCompletedRequestBody();
        body.setSourceFileUploadUUID(sourceUploadUuid);
        body.setExportFileUploadUUID(exportUploadUuid);
        body.setWithApply(withApply);
        request.setBody(body);

        final ObjectMapper mapper = new ObjectMapper();

        return mapper.writeValueAsString(request);
    }


    /**
     * イラストのバージョンを更新する
     * @param context       contextオブジェクト
     * @param sourceStat    ソースファイル情報
     * @param exportStat    エクスポートファイル情報
     * @param parentVersionNumber   親バージョン番号
     * @param url           リクエストURL
     * @return バージョンオブジェクト
     */
    private IllustrationsVersionsCreateResponseBody createIllustrationVersion(Context context, FileStat sourceStat, FileStat exportStat, Long parentVersionNumber, String url) {
                            // Mirrors createComicVersion step for step, differing only in the
                            // request and response types. It reports failures through mMessage the
                            // same way.
                            Response response;
                            try {
                                Request request = ApiUtils.createRequest(context, url,
                                        createIllustrationVersionBody(sourceStat, exportStat, parentVersionNumber));
                                request.headers().toString();
                                response = new OkHttpClient().newCall(request).execute();

                                if (!response.isSuccessful()){
                                    mMessage = ApiUtils.createErrorMessage(context, response);
                                    return null;
                                }
                            } catch (NullPointerException e) {
                                mMessage = context.getString(R.string.message_network_error);
                                return null;
                            } catch (IOException e) {
                                mMessage = context.getString(R.string.message_network_error);
                                return null;
                            }

                            try {
                                String result = response.body().string();
                                IllustrationsVersionsCreateResponse resultObject = new CustomObjectMapper().readValue(result, IllustrationsVersionsCreateResponse.class);
                                if (resultObject.getCode().startsWith("S")) {
                                    return resultObject.getBody();
                                }
                                mMessage = resultObject.getMessage() + "(" + resultObject.getCode() + ")";
                                return null;

                            } catch (JsonParseException e) {
                                mMessage = context.getString(R.string.message_network_error);
                                return null;
                            } catch (JsonMappingException e) {
                                mMessage = context.getString(R.string.message_network_error);
                                return null;
                            } catch (IOException e) {
                                mMessage = context.getString(R.string.message_network_error);
                                return null;
                            }
    }

    /**
     * Mirrors createComicVersionApply: it returns 1L as a success marker or null with mMessage
     * set.
     */
    private Long createIllustrationVersionApply(Context context, String url){
        Response response;
        try{
            Request request = ApiUtils.createRequest(context, url, createIllustrationVersionApplyBody());
            request.headers().toString();
            response = new OkHttpClient().newCall(request).execute();

            if ( !response.isSuccessful()){
                mMessage = ApiUtils.createErrorMessage(context, response);
                return null;
            }
        } catch (NullPointerException e) {
            mMessage = context.getString(R.string.message_network_error);
            return null;
        } catch (IOException e) {
            mMessage = context.getString(R.string.message_network_error);
            return null;
        }

        try {
            String result = response.body().string();
            IllustrationsVersionsApplyResponse resultObject = new CustomObjectMapper().readValue(result, IllustrationsVersionsApplyResponse.class);
            if(resultObject.getCode().startsWith("S")){
                return 1L;
            }
            else{
                mMessage = resultObject.getMessage() + "(" + resultObject.getCode() + ")";
                return null;
            }
        } catch (JsonParseException e) {
            mMessage = context.getString(R.string.message_network_error);
            return null;
        } catch (JsonMappingException e) {
            mMessage = context.getString(R.string.message_network_error);
            return null;
        } catch (IOException e) {
            mMessage = context.getString(R.string.message_network_error);
            return null;
        }
    }

    /**
     * Builds an empty apply body for illustrations, serialized with a plain ObjectMapper.
     */
    private static String createIllustrationVersionApplyBody() throws IOException {
        IllustrationsVersionsApplyRequest request = new IllustrationsVersionsApplyRequest();
        IllustrationsVersionsApplyRequestBody body = new IllustrationsVersionsApplyRequestBody();
        request.setBody(body);

        final ObjectMapper mapper = new ObjectMapper();

        return mapper.writeValueAsString(request);
    }

    /**
     * Sets the parent version and file stats, with the comment field explicitly null. As with
     * comics, exportStat arrives as null from doInBackground.
     */
    private static String createIllustrationVersionBody(FileStat sourceStat, FileStat exportStat, Long parentVersionNumber) throws IOException {

        IllustrationsVersionsCreateRequest request = new IllustrationsVersionsCreateRequest();
        IllustrationsVersionsCreateRequestBody body = new IllustrationsVersionsCreateRequestBody();
        body.setParentVersionNumber(parentVersionNumber);
        body.setExportFileStat(exportStat);
        body.setSourceFileStat(sourceStat);
        body.setComment(null);
        request.setBody(body);

        final ObjectMapper mapper = new ObjectMapper();

        return mapper.writeValueAsString(request);
    }

    /**
     * Mirrors createComicVersionComplete and also reads mWithApply at call time. It returns the
     * version number from the completion response.
     */
    private Long createIllustrationVersionComplete(Context context, String sourceUploadUuid, String exportUploadUuid, String url){
                            Response response;
                            try{
                                Request request = ApiUtils.createRequest(context, url, createIllustrationVersionCompleteBody(sourceUploadUuid, exportUploadUuid, mWithApply));
                                request.headers().toString();
                                response = new OkHttpClient().newCall(request).execute();

                                if ( !response.isSuccessful()){
                                    mMessage = ApiUtils.createErrorMessage(context, response);
                                    return null;
                                }
                            } catch (NullPointerException e) {
                                mMessage = context.getString(R.string.message_network_error);
                                return null;
                            } catch (IOException e) {
                                mMessage = context.getString(R.string.message_network_error);
                                return null;
                            }

                            try {
                                String result = response.body().string();
                                IllustrationsVersionsCreateCompletedResponse resultObject = new CustomObjectMapper().readValue(result, IllustrationsVersionsCreateCompletedResponse.class);
                                if(resultObject.getCode().startsWith("S")){
                                    return resultObject.getBody().getVersionNumber();
                                }
                                else{
                                    mMessage = resultObject.getMessage() + "(" + resultObject.getCode() + ")";
                                    return null;
                                }
                            } catch (JsonParseException e) {
                                mMessage = context.getString(R.string.message_network_error);
                                return null;
                            } catch (JsonMappingException e) {
                                mMessage = context.getString(R.string.message_network_error);
                                return null;
                            } catch (IOException e) {
                                mMessage = context.getString(R.string.message_network_error);
                                return null;
                            }
    }

    /**
     * Illustration counterpart of createComicVersionCompleteBody, with the same three fields.
     */
    private static String createIllustrationVersionCompleteBody(String sourceUploadUuid, String exportUploadUuid, boolean withApply) throws IOException {

        IllustrationsVersionsCreateCompletedRequest request = new IllustrationsVersionsCreateCompletedRequest();
        IllustrationsVersionsCreateCompletedRequestBody body = new IllustrationsVersionsCreateCompletedRequestBody();
        body.setSourceFileUploadUUID(sourceUploadUuid);
        body.setExportFileUploadUUID(exportUploadUuid);
        body.setWithApply(withApply);
        request.setBody(body);

        final ObjectMapper mapper = new ObjectMapper();

        return mapper.writeValueAsString(request);
    }


    /**
     * Picks the richest colour mode among the layers that will show. It walks layer indexes from
     * the highest down to 0 and skips draft and hidden layers. With no layers, or only layers of
     * other types, it returns MONOCHROME_1. For example, visible layers typed 8bpp at index 2 and
     * 32bpp at index 0 first give GRAYSCALE_8 and then end at RGBA_32.
     */
    private ColorMode getColorMode(){
        ColorMode colorMode = ColorMode.MONOCHROME_1;
        for (int i = PaintActivity.nGetLayerNum() - 1; i >= 0; i--) {
            if (PaintActivity.nIsLayerDraft(i)) {
                continue;
            }

            if(!PaintActivity.nGetLayerVisible(i)){
                continue;
            }

            //レイヤータイプが2のものが含まれる場合はRGBA、1のものが含まれる場合は8bitグレースケール
            int layerType = PaintActivity.nGetLayerType(i);
            // A 32bpp layer outranks everything, so the loop stops here. The 8bpp branch does not
            // stop, because a 32bpp layer at a lower index could still raise the result.
            if(layerType == AppConsts.LT_32BPP){
                colorMode = ColorMode.RGBA_32;
                break;
            }
            else if(layerType == AppConsts.LT_8BPP){
                colorMode = ColorMode.GRAYSCALE_8;
            }
        }
        return colorMode;
    }

    /**
     * AsyncTask calls onCancelled in place of onPostExecute after cancellation. Dropping the
     * callback here also makes the null check in onPostExecute stop any late report.
     */
    @Override
    public void onCancelled() {
        mCallback = null;
        super.onCancelled();
    }

    /**
     * Upload file to S3.
     *
     * @param fileUploadInfo an object to upload.
     * @param fileBytes      to upload.
     * @param fileName       to upload.
     * @param contentType    content type of the file.
     * @return returned body.
     */
    public String upLoadS3(FileUploadInfo fileUploadInfo, byte[] fileBytes, String fileName, ContentType contentType) {

        //オプション設定
        OkHttpClient okHttpClient = new OkHttpClient();
        // Connect and read timeouts are both 30 seconds; the read timeout repeats the value as a
        // literal.
        int timeOutMilliSec = 30000;
        okHttpClient.setConnectTimeout(timeOutMilliSec, TimeUnit.MILLISECONDS);
        okHttpClient.setReadTimeout(30000, TimeUnit.MILLISECONDS);

        //生成　マルチパート形式のリクエストフォーマットを生成

        MultipartBuilder multiPartBuilder = new MultipartBuilder();

        // Every form field comes from the server's FileUploadInfo form data, so the policy and
        // signature match what the server issued for this upload.
        multiPartBuilder.addFormDataPart("AWSAccessKeyId", fileUploadInfo.getFormData().getAwsAccessKeyId());
        multiPartBuilder.addFormDataPart("key", fileUploadInfo.getFormData().getKey());
        multiPartBuilder.addFormDataPart("policy", fileUploadInfo.getFormData().getPolicy());
        multiPartBuilder.addFormDataPart("success_action_status", fileUploadInfo.getFormData().getSuccessActionStatus());
        multiPartBuilder.addFormDataPart("signature", fileUploadInfo.getFormData().getSignature());
        // The content type is sent both as a form field and as the media type of the file part,
        // both taken from contentType.toString().
        multiPartBuilder.addFormDataPart("Content-Type", contentType.toString());

        // The file part is added after all the other fields. Its field name comes from the server,
        // and its file name is whatever the caller passes: from doInBackground, a random UUID plus
        // ".mdp".
        multiPartBuilder.addFormDataPart(fileUploadInfo.getFilePropertyName(), fileName, RequestBody.create(MediaType.parse(contentType.toString()), fileBytes));

        RequestBody body = multiPartBuilder.build();

        // Every exception in building or sending the request, such as a bad URL from toURL or a
        // network error, is swallowed and turned into a null return. The caller cannot tell these
        // cases apart from a failed status.
        try {

            // リクエストオブジェクトの生成
            Request request = new Request.Builder()

                    .addHeader("Accept-Charset", "utf-8")
                    .url(fileUploadInfo.getUrl().toURL())
                    .post(body)
                    .build();

            // A reply with a non-2xx status yields null; any other reply with a body is returned
            // to the caller as text.
            Response response = okHttpClient.newCall(request).execute();

            if (!response.isSuccessful()) {
                // Closes the unread body so the connection's resources are released before
                // returning.
                response.body().close();
                return null;
            }

            ResponseBody resBody = response.body();

            if (resBody == null) {
                return null;
            } else {
                return resBody.string();
            }

        } catch (Exception e) {

            return null;
        }
    }


    @Override
    public Long doInBackground(Object... params) {
        // The parameters are read by position: 0 Context, 1 file name, 2 work id, 3 item id (used
        // only in comic URLs), 4 parent version number, 5 Type, and 6 the folder path. The folder
        // path is joined to the file name with no separator, so it needs a trailing one. Fewer
        // than seven elements or a wrong type throws instead of returning null.
        Context context = (Context)params[0];
        String fileName = (String)params[1];
        Long workId = (Long)params[2];
        Long itemId = (Long)params[3];

        Long parentVersionNumber = (Long)params[4];
        Type type = (Type)params[5];
        String folderPath = (String)params[6];

        // The eighth element is optional; when present it must be a non-null Boolean, because it
        // is unboxed into mWithApply.
        if(params.length>=8){
            mWithApply = (Boolean)params[7];
        }

        // The temporary folder is set before saving so the native save has a working folder.
        PaintActivity.nSetTmpFolder(folderPath);
        // Three separate checks must all pass before anything is uploaded: the save itself, that
        // the saved file can be reopened, and that it exists. Each failure gives the same
        // device-save warning.
        if(!PaintActivity.nSaveMDP(folderPath + fileName)){
            mMessage = context.getString(R.string.message_warning_cannot_save_in_device);
            return null;
        }

        //チェック pack test
        if( !FileUtils.canOpenMDP(folderPath, fileName) ) {
            mMessage = context.getString(R.string.message_warning_cannot_save_in_device);
            return null;
        }

        //チェック
        if(!FileUtils.isFileExists(folderPath + fileName)){
            mMessage = context.getString(R.string.message_warning_cannot_save_in_device);
            return null;
        }

        //colormode
        final ColorMode colorMode = getColorMode();


        // start making the file stat
        FileStat stat = new FileStat();
        // The stat describes the canvas as the native layer reports it right now, so it matches
        // the file just saved.
        stat.setContentType(ContentType.IMAGE_VND_FIREALPACA);
        stat.setColorMode(colorMode);
        // Widens each int dimension to the long that FileStat takes. For example, width 1200
        // becomes 1200L.
        stat.setWidth(new Integer(PaintActivity.nWidth()).longValue());
        stat.setHeight(new Integer(PaintActivity.nHeight()).longValue());
        stat.setDpi(new Integer(PaintActivity.nGetDpi()).longValue());
        stat.setNumberOfLayers(new Integer(PaintActivity.nGetLayerNum()).longValue());

        //ファイルのバイト配列化
        byte[] fileBytes;
        // The whole file is read into memory in 4096-byte chunks, because the same byte array is
        // needed for the size, the MD5 and the upload.
        final int BUFFER_SIZE = 4096;
        byte[] buffer = new byte[BUFFER_SIZE];
        ByteArrayOutputStream baos = new ByteArrayOutputStream();

        try{
            FileInputStream fis = new FileInputStream(folderPath + fileName);
            int len;
            while(( len = fis.read(buffer)) != -1 ){
                baos.write(buffer, 0, len);
            }
            baos.close();
            fis.close();
            fileBytes = baos.toByteArray();
        }catch(IOException e){
            mMessage = context.getString(R.string.message_warning_cannot_save_in_device);
            return null;
        }

        // Size is the byte count of the file as read. For example, a 52,000-byte file gives
        // 52000L; the round trip through a String does not change the value.
        stat.setSize(Long.parseLong(String.valueOf(fileBytes.length)));
        stat.setMd5(AppUtils.md5Hex(fileBytes));

        //ファイルアップロード
        String fileUUID  = java.util.UUID.randomUUID().toString();

        // Filled by whichever type branch runs. Only COMIC and ILLUSTRATION set them.
        FileUploadInfo uploadInfo = null;
        Long versionNumber = null;

        // Comic URLs include both workId and itemId, while illustration URLs use only workId. In
        // both, the export stat is null and only the source file is registered.
        if(Type.COMIC.equals(type)){
            ComicItemsVersionsCreateResponseBody body = createComicVersion(
                    context,
                    stat,
                    null,
                    parentVersionNumber,
                    ApiUtils.getBaseUrl(context) + "/drive-api/v1/comics/" + workId + "/items/" + itemId + "/versions/_create/");

            if(body == null){
                return null;
            }
            // This version number, assigned by the create step, is what the task finally returns.
            // The completion response's number is only checked for null.
            versionNumber = body.getVersionNumber();
            uploadInfo = body.getSourceFileUploadInfo();
        }
        else if(Type.ILLUSTRATION.equals(type)){
            IllustrationsVersionsCreateResponseBody body = createIllustrationVersion(
                    context,
                    stat,
                    null,
                    parentVersionNumber,
                    ApiUtils.getBaseUrl(context) + "/drive-api/v1/illustrations/" + workId + "/versions/_create/");

            if(body == null){
                return null;
            }
            versionNumber = body.getVersionNumber();
            uploadInfo = body.getSourceFileUploadInfo();
        }

        // The uploaded name is a fresh random UUID with ".mdp", unrelated to the local file name.
        String body2 = upLoadS3(uploadInfo, fileBytes, fileUUID + ".mdp", ContentType.IMAGE_VND_FIREALPACA);


        //publish complete
        //nullの場合は失敗
        if( body2 == null ){
            // A failed upload is reported with the device-save warning rather than the network
            // error text.
            mMessage = context.getString(R.string.message_warning_cannot_save_in_device);
            return null;
        }

        // The completion URL embeds the versionNumber from the create step. Only the source upload
        // UUID is sent, and the export UUID is null.
        if(Type.COMIC.equals(type)){
            String url = ApiUtils.getBaseUrl(context) + "/drive-api/v1/comics/" + workId + "/items/" + itemId + "/versions/" + versionNumber + "/_create_completed/";

            Long result = createComicVersionComplete(context,
                    uploadInfo.getUuid(),
                    null,

                    url);

            if(result == null){
                return null;
            }
        }
        else if(Type.ILLUSTRATION.equals(type)){


            String url = ApiUtils.getBaseUrl(context) + "/drive-api/v1/illustrations/" + workId + "/versions/" + versionNumber + "/_create_completed/";

            Long result = createIllustrationVersionComplete(context,
                    uploadInfo.getUuid(),
                    null,
                    url);

            if(result == null){
                return null;
            }
        }

        // Reached only after create, upload and completion have all succeeded.
        return versionNumber;
    }

    /**
     * Runs on the main thread with doInBackground's result. A non-null value means success, and
     * null means mMessage holds the reason.
     */
    @Override
    public void onPostExecute(Long result) {
        if(mCallback == null){
            return;
        }

        if(result != null){
            mCallback.onSuccess(result);
        }
        else {
            mCallback.onFailure(mMessage);
        }

    }
}
