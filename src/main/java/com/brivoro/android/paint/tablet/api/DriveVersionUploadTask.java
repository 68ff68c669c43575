/*
 * Saves the open canvas to a temporary file, then publishes it as a new version of a comic item or
 * an illustration in three network steps inside doInBackground. First a _create_ POST sends the
 * file's stats and gets back a version number and upload form data. Then a multipart POST sends
 * the file bytes to the URL in that response, and a _create_completed_ POST finalizes the version.
 * Each failing step stores user-facing text in errorMessage and returns null. onPostExecute turns
 * null into listener.onFailure and a number into listener.onSuccess5.
 */
package com.brivoro.android.paint.tablet.api;

import com.brivoro.android.paint.tablet.util.FileUtil;

import android.content.Context;

import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.JsonMappingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.ui.activity.PaintActivity;
import com.brivoro.android.paint.tablet.util.AppObjectMapper;
import com.brivoro.android.paint.tablet.util.AppUtils;
import com.brivoro.android.paint.tablet.util.MaterialUtils;
import com.brivoro.android.paint.tablet.util.AppConsts;
import com.brivoro.drive.api.json.comics.items.versions.create.request.ComicItemsVersionsCreateRequest;
import com.brivoro.drive.api.json.comics.items.versions.create.request.ComicItemsVersionsCreateRequestBody;
import com.brivoro.drive.api.json.comics.items.versions.create.response.ComicItemsVersionsCreateResponse;
import com.brivoro.drive.api.json.comics.items.versions.create.response.ComicItemsVersionsCreateResponseBody;
import com.brivoro.drive.api.json.comics.items.versions.createcompleted.request.ComicItemsVersionsCreateCompletedRequest;
import com.brivoro.drive.api.json.comics.items.versions.createcompleted.request.ComicItemsVersionsCreateCompletedRequestBody;
import com.brivoro.drive.api.json.comics.items.versions.createcompleted.response.ComicItemsVersionsCreateCompletedResponse;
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

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.MultipartBuilder;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;
import com.squareup.okhttp.ResponseBody;

import java.io.IOException;
import java.util.concurrent.TimeUnit;
import java.util.UUID;

/**
 * BrivoRo Drive のバージョンを作成してアップロードするタスクです
 */
public final class DriveVersionUploadTask extends HeapArrangingTask<Object, Void, Long> {
    /**
     * コンストラクタ
     * @param listener コールバックを伝達するリスナ
     */
    public DriveVersionUploadTask(IdResultListener listener) {
        // The listener stays a public field, so callers can replace it later; onCancelled clears
        // it so that no callback is delivered.
        this.listener = listener;
    }

    /** コールバックを伝達するリスナ */
    public IdResultListener listener;
    
    /** エラーが発生した場合に表示するメッセージ */
    public String errorMessage;

    /** 完了時にバージョンを適用する場合は true (デフォルト) */
    public boolean withApply = true;

    /**
     * Takes positional arguments: Context, file name, comic or illustration id, item id, parent
     * version, Type, temporary folder, and an optional Boolean for withApply. If an index from 0
     * to 6 is missing or holds the wrong type, this throws before any work. Returns the version
     * number from the create step, or null after setting errorMessage.
     */
    @Override
    public final Long doInBackground(Object[] data) {
        Context context = (Context) data[0];
        String filename = (String) data[1];
        // comicId also serves as the illustration id in the illustration URLs; itemId is used only
        // on the comic path.
        Long comicId = (Long) data[2];
        Long itemId = (Long) data[3];
        Long parentVersion = (Long) data[4];
        Type type = (Type) data[5];
        String tmpFolder = (String) data[6];
        // An eighth argument overrides withApply; with only seven, the field keeps its current
        // value, which is true unless a caller changed it.
        if (data.length >= 8) {
            withApply = (Boolean) data[7];
        }

        // Hands the temporary folder to the native canvas before the save below.
        PaintActivity.nSetTmpFolder(tmpFolder);

        // Three checks guard the saved file in turn: the native save must succeed,
        // FileUtil.canOpenMdpFile must accept the file, and the file must exist; any failure gives
        // the same device-save message. Here and in the read below, the path joins tmpFolder and
        // filename with no separator, so tmpFolder must already end with one.
        if (!PaintActivity.nSaveMDP(tmpFolder + filename)) {
            errorMessage = context.getString(R.string.message_warning_cannot_save_in_device);
            return null;
        }

        if (!FileUtil.canOpenMdpFile(tmpFolder + "/" + filename)) {
            errorMessage = context.getString(R.string.message_warning_cannot_save_in_device);
            return null;
        }
        
        if (!FileUtil.fileExists(tmpFolder + filename)) {
            errorMessage = context.getString(R.string.message_warning_cannot_save_in_device);
            return null;
        }
        
        // Picks the richest color mode among visible, non-draft layers, scanning from the highest
        // layer index down. A 32bpp layer wins at once and stops the loop; an 8bpp layer sets
        // grayscale but the scan goes on; with neither, monochrome stays. Example: visible layers
        // 0 = 32bpp, 1 = other, 2 = 8bpp give grayscale at i=2, then RGBA_32 at i=0.
        ColorMode colorMode = ColorMode.MONOCHROME_1;
        for (int i = PaintActivity.nGetLayerNum() - 1; i >= 0; i--) {
            boolean isDraft = PaintActivity.nIsLayerDraft(i);
            boolean isVisible = PaintActivity.nGetLayerVisible(i);
            if (isDraft || !isVisible) {
                continue;
            }

            int layerType = PaintActivity.nGetLayerType(i);
            if (layerType == AppConsts.LT_32BPP) {
                colorMode = ColorMode.RGBA_32;
                break;
            }
            if (layerType == AppConsts.LT_8BPP) {
                colorMode = ColorMode.GRAYSCALE_8;
            }
        }

        // Describes the source file for the create request; size and checksum are filled in once
        // the bytes have been read below.
        FileStat currentFileStat = new FileStat();
        currentFileStat.setContentType(ContentType.IMAGE_VND_FIREALPACA);
        currentFileStat.setColorMode(colorMode);
        currentFileStat.setWidth(Long.valueOf(PaintActivity.nWidth()));
        currentFileStat.setHeight(Long.valueOf(PaintActivity.nHeight()));
        currentFileStat.setDpi(Long.valueOf(PaintActivity.nGetDpi()));
        currentFileStat.setNumberOfLayers(Long.valueOf(PaintActivity.nGetLayerNum()));

        byte[] data2;
        // Reads the whole file into memory in 4096-byte chunks, because the same array is hashed
        // here and sent later as the multipart file part. A 10,000-byte file takes reads of 4096,
        // 4096 and 1808 bytes, then -1 ends the loop.
        byte[] buffer = new byte[4096];
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        try {
            FileInputStream fis = new FileInputStream(tmpFolder + filename);
            while (true) {
                int readLength = fis.read(buffer);
                if (readLength == -1) {
                    break;
                }
                bos.write(buffer, 0, readLength);
            }
            bos.close();
            fis.close();
            data2 = bos.toByteArray();
        } catch (IOException e) {
            // A failed read or close is reported like a failed save, not as a network error.
            errorMessage = context.getString(R.string.message_warning_cannot_save_in_device);
            return null;
        }

        // Size is the byte count just read (10000 in the example above), and the MD5 covers those
        // same bytes, which are the ones uploaded later.
        currentFileStat.setSize(
                Long.parseLong(String.valueOf(data2.length)));
        currentFileStat.setMd5(AppUtils.md5Hex(data2));

        // The random UUID only names the file part as uuid.mdp; the storage key sent in the form
        // comes from the server's upload info.
        String newUuid = UUID.randomUUID().toString();
        
        // Filled in by whichever create branch matches type.
        Long versionNumber = null;
        FileUploadInfo fileUploadInfo = null;
        if (Type.COMIC.equals(type)) {
            // Create step for a comic item: posts the file stats and parent version, and expects
            // back a version number plus the form data for the upload.
            String url = ApiRequestFactory.getApiUrl(context) + "/drive-api/v1/comics/" + comicId + "/items/" + itemId + "/versions/_create/";
            OkHttpClient client = new OkHttpClient();
            ComicItemsVersionsCreateResponseBody responseBody = null;
            Response response = null;
            try {
                Request request = ApiRequestFactory.createPostRequest(context, url, DriveVersionUploadTask.createComicVersionBody(currentFileStat, parentVersion));
                // リクエストヘッダを文字列化する (結果は使わない)
                request.headers().toString();

                // A non-2xx status takes its text from ApiRequestFactory.getErrorMessage. A
                // JsonProcessingException from building the body is an IOException, so it lands in
                // the network-error catch together with call failures. Either way response stays
                // null and this branch returns null below.
                Response result = client.newCall(request).execute();
                if (result.isSuccessful()) {
                    response = result;
                } else {
                    errorMessage = ApiRequestFactory.getErrorMessage(context, result);
                }
            } catch (NullPointerException e) {
                errorMessage = context.getString(R.string.message_network_error);
            } catch (IOException e) {
                errorMessage = context.getString(R.string.message_network_error);
            }

            if (response != null) {
                try {
                    String body = response.body().string();
                    ComicItemsVersionsCreateResponse object = new AppObjectMapper().readValue(body, ComicItemsVersionsCreateResponse.class);
                    // Success is signalled by a code in the JSON body that starts with "S". Any
                    // other code is shown as the message followed by the code in parentheses, for
                    // example message Bad and code E1 give Bad(E1).
                    if (object.getCode().startsWith("S")) {
                        responseBody = object.getBody();
                    } else {
                        errorMessage = object.getMessage() + "(" + object.getCode() + ")";
                    }
                } catch (JsonParseException e) {
                    // Malformed or unexpected JSON gets the same network-error text as a failed
                    // body read.
                    errorMessage = context.getString(R.string.message_network_error);
                } catch (JsonMappingException e) {
                    errorMessage = context.getString(R.string.message_network_error);
                } catch (IOException e) {
                    errorMessage = context.getString(R.string.message_network_error);
                }
            }
            
            // Null here ends the task, keeping whatever errorMessage the failing step set.
            if (responseBody == null) {
                return null;
            }
            
            // versionNumber is what the task finally returns; fileUploadInfo drives the upload and
            // supplies the UUID for the completion step.
            versionNumber = responseBody.getVersionNumber();
            fileUploadInfo = responseBody.getSourceFileUploadInfo();
            
        } else if (Type.ILLUSTRATION.equals(type)) {
            // Mirrors the comic path but addresses /illustrations/{id}, with comicId as that id
            // and no item segment, and parses the illustration response types.
            String url = ApiRequestFactory.getApiUrl(context) + "/drive-api/v1/illustrations/" + comicId + "/versions/_create/";
            OkHttpClient client = new OkHttpClient();
            IllustrationsVersionsCreateResponseBody responseBody = null;
            Response response = null;
            try {
                Request request = ApiRequestFactory.createPostRequest(context, url, DriveVersionUploadTask.createIllustrationVersionBody(currentFileStat, parentVersion));
                // リクエストヘッダを文字列化する (結果は使わない)
                request.headers().toString();

                Response result = client.newCall(request).execute();
                if (result.isSuccessful()) {
                    response = result;
                } else {
                    errorMessage = ApiRequestFactory.getErrorMessage(context, result);
                }
            } catch (NullPointerException e) {
                errorMessage = context.getString(R.string.message_network_error);
            } catch (IOException e) {
                errorMessage = context.getString(R.string.message_network_error);
            }

            if (response != null) {
                try {
                    String body = response.body().string();
                    IllustrationsVersionsCreateResponse object = new AppObjectMapper().readValue(body, IllustrationsVersionsCreateResponse.class);
                    if (object.getCode().startsWith("S")) {
                        responseBody = object.getBody();
                    } else {
                        errorMessage = object.getMessage() + "(" + object.getCode() + ")";
                    }
                } catch (JsonParseException e) {
                    errorMessage = context.getString(R.string.message_network_error);
                } catch (JsonMappingException e) {
                    errorMessage = context.getString(R.string.message_network_error);
                } catch (IOException e) {
                    errorMessage = context.getString(R.string.message_network_error);
                }
            }
            
            // As on the comic path, null means one of the steps above failed.
            if (responseBody == null) {
                return null;
            }
            
            versionNumber = responseBody.getVersionNumber();
            fileUploadInfo = responseBody.getSourceFileUploadInfo();
        }
        
        String responseText = null;
        String fileKey = newUuid + ".mdp";
        ContentType mdp = ContentType.IMAGE_VND_FIREALPACA;

        final OkHttpClient client = new OkHttpClient();

        // The 30-second connect and read timeouts apply only to this upload client; the API
        // clients are created without setting any.
        final long TIMEOUT = 30000;
        client.setConnectTimeout(TIMEOUT, TimeUnit.MILLISECONDS);
        client.setReadTimeout(TIMEOUT, TimeUnit.MILLISECONDS);

        // Copies the signed fields from fileUploadInfo's form data unchanged and adds the content
        // type. The file part goes last, under the field name the server supplied and the file
        // name uuid.mdp.
        final MultipartBuilder form = new MultipartBuilder().type(MultipartBuilder.FORM);
        form.addFormDataPart("AWSAccessKeyId", fileUploadInfo.getFormData().getAwsAccessKeyId());
        form.addFormDataPart("key", fileUploadInfo.getFormData().getKey());
        form.addFormDataPart("policy", fileUploadInfo.getFormData().getPolicy());
        form.addFormDataPart("success_action_status", fileUploadInfo.getFormData().getSuccessActionStatus());
        form.addFormDataPart("signature", fileUploadInfo.getFormData().getSignature());
        form.addFormDataPart("Content-Type", mdp.toString());
        form.addFormDataPart(fileUploadInfo.getFilePropertyName(), fileKey, RequestBody.create(MediaType.parse(mdp.toString()), data2));

        final RequestBody requestBody = form.build();
        try {
            final Request.Builder builder = new Request.Builder();
            builder.addHeader("Accept-Charset", "utf-8");
            // The upload target comes from the create response, not from the API base URL.
            builder.url(fileUploadInfo.getUrl().toURL());
            builder.method("POST", requestBody);
            final Request request = builder.build();

            Response response =  client.newCall(request).execute();
            ResponseBody responseBody = response.body();
            if (responseBody != null) {
                responseText = response.body().string();
            }
            // The body is read before the status check, so an error response is consumed too; only
            // a successful one keeps its text.
            if (!response.isSuccessful()) {
                responseText = null;
            }
        } catch (Exception e) {
            // 失敗時は responseText が null のままになり、下で保存エラーとして扱う
        }

        // Any exception during the upload, an error status, or a response without a body, leaves
        // responseText null and is reported as a device-save failure.
        if (responseText == null) {
            errorMessage = context.getString(R.string.message_warning_cannot_save_in_device);
            return null;
        }

        // Completion step: tells the API that the upload identified by fileUploadInfo's UUID is
        // done for versionNumber, and passes withApply in the request body.
        if (Type.COMIC.equals(type)) {
            String url = ApiRequestFactory.getApiUrl(context) + "/drive-api/v1/comics/" + comicId + "/items/" + itemId + "/versions/" + versionNumber + "/_create_completed/";
    
            Long retval = null;
            String sourceFileUploadUuid = fileUploadInfo.getUuid();
            OkHttpClient client2 = new OkHttpClient();
            Response response = null;
            try {
                Request request = ApiRequestFactory.createPostRequest(context, url, DriveVersionUploadTask.completeComicVersionBody(sourceFileUploadUuid, this.withApply));
                // リクエストヘッダを文字列化する (結果は使わない)
                request.headers().toString();
                
                Response result = client2.newCall(request).execute();
                if (result.isSuccessful()) {
                    response = result;
                } else {
                    errorMessage = ApiRequestFactory.getErrorMessage(context, result);
                }
            } catch (NullPointerException e) {
                errorMessage = context.getString(R.string.message_network_error);
            } catch (IOException e) {
                errorMessage = context.getString(R.string.message_network_error);
            }

            if (response != null) {
                try {
                    String body = response.body().string();
                    ComicItemsVersionsCreateCompletedResponse object = new AppObjectMapper().readValue(body, ComicItemsVersionsCreateCompletedResponse.class);
                    if (object.getCode().startsWith("S")) {
                        // This number is used only to detect success; it is not the value the task
                        // returns.
                        retval = object.getBody().getVersionNumber();
                    } else {
                        errorMessage = object.getMessage() + "(" + object.getCode() + ")";
                    }
                } catch (JsonParseException e) {
                    errorMessage = context.getString(R.string.message_network_error);
                } catch (JsonMappingException e) {
                    errorMessage = context.getString(R.string.message_network_error);
                } catch (IOException e) {
                    errorMessage = context.getString(R.string.message_network_error);
                }
            }

            // Null ends the task; otherwise retval is dropped and the create step's versionNumber
            // is returned at the end.
            if (retval == null) {
                return null;
            }
        } else if (Type.ILLUSTRATION.equals(type)) {
            // Same completion call for illustrations, keyed by comicId as the illustration id.
            String url = ApiRequestFactory.getApiUrl(context) + "/drive-api/v1/illustrations/" + comicId + "/versions/" + versionNumber + "/_create_completed/";
    
            Long retval = null;
            String sourceFileUploadUuid = fileUploadInfo.getUuid();
            OkHttpClient client2 = new OkHttpClient();
            Response response = null;
            try {
                Request request = ApiRequestFactory.createPostRequest(context, url, DriveVersionUploadTask.completeIllustrationVersionBody(sourceFileUploadUuid, this.withApply));
                // リクエストヘッダを文字列化する (結果は使わない)
                request.headers().toString();
                
                Response result = client2.newCall(request).execute();
                if (result.isSuccessful()) {
                    response = result;
                } else {
                    errorMessage = ApiRequestFactory.getErrorMessage(context, result);
                }
            } catch (NullPointerException e) {
                errorMessage = context.getString(R.string.message_network_error);
            } catch (IOException e) {
                errorMessage = context.getString(R.string.message_network_error);
            }

            if (response != null) {
                try {
                    String body = response.body().string();
                    IllustrationsVersionsCreateCompletedResponse object = new AppObjectMapper().readValue(body, IllustrationsVersionsCreateCompletedResponse.class);
                    if (object.getCode().startsWith("S")) {
                        retval = object.getBody().getVersionNumber();
                    } else {
                        errorMessage = object.getMessage() + "(" + object.getCode() + ")";
                    }
                } catch (JsonParseException e) {
                    errorMessage = context.getString(R.string.message_network_error);
                } catch (JsonMappingException e) {
                    errorMessage = context.getString(R.string.message_network_error);
                } catch (IOException e) {
                    errorMessage = context.getString(R.string.message_network_error);
                }
            }

            if (retval == null) {
                return null;
            }
        }

        // Returns the number assigned at the create step, reached only after create, upload and
        // completion all succeeded.
        return versionNumber;
    }

    @Override
    public final void onCancelled() {
        // Clears the listener first, so any later onPostExecute finds null and delivers no
        // callback.
        listener = null;
        super.onCancelled();
    }
    
    @Override
    public final void onPostExecute(Long result) {
        super.onPostExecute(result);
        // Copies the field to a local once, so the null check and the call use the same reference.
        IdResultListener resultListener = listener;
        if (resultListener == null) {
            return;
        }
        // Null means failure and passes errorMessage as set by the step that failed.
        if (result != null) {
            resultListener.onSuccess5(result);
        } else {
            resultListener.onFailure(errorMessage);
        }
    }

    /**
     * Serializes with a plain ObjectMapper. Export file stat and comment are explicitly null, so
     * only the source file stat and parent version carry data.
     */
    public static String createComicVersionBody(FileStat myBestFileUploadStructure, Long parentVersionNumber)
            throws JsonProcessingException {
        ComicItemsVersionsCreateRequest src = new ComicItemsVersionsCreateRequest();
        ComicItemsVersionsCreateRequestBody body = new ComicItemsVersionsCreateRequestBody();
        body.setParentVersionNumber(parentVersionNumber);
        body.setExportFileStat(null);
        body.setSourceFileStat(myBestFileUploadStructure);
        body.setComment(null);
        src.setBody(body);
        return new ObjectMapper().writeValueAsString(src);
    }

    /**
     * Builds the completion JSON from the source upload UUID returned by the create step, no
     * export upload, and the withApply flag.
     */
    public static String completeComicVersionBody(String sourceFileUploadUuid, boolean withApply)
            throws JsonProcessingException {
        ComicItemsVersionsCreateCompletedRequest src = new ComicItemsVersionsCreateCompletedRequest();
        ComicItemsVersionsCreateCompletedRequestBody body = new ComicItemsVersionsCreateCompletedRequestBody();
        body.setSourceFileUploadUUID(sourceFileUploadUuid);
        body.setExportFileUploadUUID(null);
        body.setWithApply(withApply);
        src.setBody(body);
        return new ObjectMapper().writeValueAsString(src);
    }

    /**
     * Illustration counterpart of createComicVersionBody, filling the same fields.
     */
    public static String createIllustrationVersionBody(FileStat myBestFileUploadStructure, Long parentVersionNumber)
            throws JsonProcessingException {
        IllustrationsVersionsCreateRequest src = new IllustrationsVersionsCreateRequest();
        IllustrationsVersionsCreateRequestBody body = new IllustrationsVersionsCreateRequestBody();
        body.setParentVersionNumber(parentVersionNumber);
        body.setExportFileStat(null);
        body.setSourceFileStat(myBestFileUploadStructure);
        body.setComment(null);
        src.setBody(body);
        return new ObjectMapper().writeValueAsString(src);
    }

    /**
     * Illustration counterpart of completeComicVersionBody, filling the same fields.
     */
    public static String completeIllustrationVersionBody(String sourceFileUploadUuid, boolean withApply)
            throws JsonProcessingException {
        IllustrationsVersionsCreateCompletedRequest src = new IllustrationsVersionsCreateCompletedRequest();
        IllustrationsVersionsCreateCompletedRequestBody body = new IllustrationsVersionsCreateCompletedRequestBody();
        body.setSourceFileUploadUUID(sourceFileUploadUuid);
        body.setExportFileUploadUUID(null);
        body.setWithApply(withApply);
        src.setBody(body);
        return new ObjectMapper().writeValueAsString(src);
    }

}
