/*
 * Runs one REST call per task on an AsyncTask background thread and hands the result to a UI-side
 * callback. The constructor fixes taskType, and taskType picks both the branch in doInBackground
 * that builds and sends the OkHttp request and the branch in onPostExecute that casts callback to
 * the matching listener type. doInBackground returns the parsed value or null. On failure it
 * leaves a reason in errorMessage, which onPostExecute reads on the main thread. Most calls treat
 * a JSON code starting with "S" as success, and several also update shared state such as the
 * visitor key, the static user fields or the native paint engine.
 */
package com.brivoro.android.paint.tablet.api;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.BaseBundle;
import android.view.View;
import android.widget.Toast;

import com.fasterxml.jackson.core.JsonParseException;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.JsonMappingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.brivoro.android.paint.tablet.BrivoroPaintApp;
import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.model.Font;
import com.brivoro.android.paint.tablet.model.TextToolInfo;
import com.brivoro.android.paint.tablet.model.indevice.Content;
import com.brivoro.android.paint.tablet.model.publish.UploadDetailResponse;
import com.brivoro.android.paint.tablet.ui.activity.LoginActivity;
import com.brivoro.android.paint.tablet.ui.activity.PaintActivity;
import com.brivoro.android.paint.tablet.ui.activity.LoginErrorHandler;
import com.brivoro.android.paint.tablet.ui.activity.ActivityRef;
import com.brivoro.android.paint.tablet.ui.activity.ArtworkPostCallback;
import com.brivoro.android.paint.tablet.ui.dialog.FontPreviewCallback;
import com.brivoro.android.paint.tablet.ui.dialog.ColorDialogCallback;
import com.brivoro.android.paint.tablet.ui.fragment.PaintFragment;
import com.brivoro.android.paint.tablet.util.AppObjectMapper;
import com.brivoro.android.paint.tablet.util.AppUtils;
import com.brivoro.auth.api.json.allcate.response.AllocateResponse;
import com.brivoro.auth.api.json.login.request.LoginRequest;
import com.brivoro.auth.api.json.login.request.LoginRequestBody;
import com.brivoro.auth.api.json.login.response.LoginResponse;
import com.brivoro.auth.api.json.profile.request.ProfileRequest;
import com.brivoro.auth.api.json.profile.request.ProfileRequestBody;
import com.brivoro.auth.api.json.profile.response.ProfileResponse;
import com.brivoro.drive.api.interfaces.Responsible;
import com.brivoro.drive.api.json.comics.items.create.response.ComicItemsCreateResponse;
import com.brivoro.drive.api.json.comics.items.detail.response.ComicItemsDetailResponse;
import com.brivoro.drive.api.json.comics.items.create.response.ComicItemsCreateResponseBody;
import com.brivoro.drive.api.json.resources.enums.Permission;

import annotation.PublishHolder;
import app.holder.TypedHolder;
import annotation.ComicLoader;
import annotation.ComicType;
import annotation.ComicsResponseCallback;
import annotation.ContestPublisher;
import annotation.PublishSession;
import annotation.SaveResultCallback;
import com.brivoro.android.paint.tablet.enums.UploadStatus;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.commons.lang.StringUtils;

/**
 * Because AsyncTask is used raw, params and result are plain Objects. Each task type has its own
 * positional params layout, read in doInBackground, and its own result type, cast back in
 * onPostExecute.
 */
public final class ApiTask<T> extends AsyncTask {

    // タスク種別
    private static final int TYPE_ALLOCATE = 0;
    private static final int TYPE_LOAD_THUMBNAIL = 1;
    private static final int TYPE_COPY_COMIC_PAGE = 2;
    private static final int TYPE_DOWNLOAD_ILLUST = 3;
    private static final int TYPE_LOGIN = 4;
    private static final int TYPE_CHECK_UPLOAD_STATUS = 5;
    private static final int TYPE_FETCH_PROFILE = 6;
    private static final int TYPE_FAVORITE = 7;
    private static final int TYPE_DELETE = 8;

    /**
     * Result of a DELETE made with ApiTask(responseClass, listener): success when the server code
     * starts with "S", else the error text.
     */
    public interface ApiTaskListener<T> {
        /**
         * Called on the main thread from onPostExecute when delete returned a non-null response.
         */
        void onSuccess();

        /**
         * Receives errorMessage, which is one of three texts: the HTTP error built by
         * ApiRequestFactory, the server message with its code in parentheses, or the network-error
         * string.
         */
        void onFailure(String message);
    }

    /** Response type of TYPE_DELETE. */
    private Class<T> responseClass;

    /**
     * Fixed at construction, and it selects the branch in doInBackground, onCancelled and
     * onPostExecute. A value without its own case falls into the favorite branch, which then
     * expects callback to be a Request.
     */
    public final int taskType;
    /**
     * Its runtime type depends on taskType: LoginErrorHandler, FontPreviewCallback,
     * ComicsResponseCallback, SaveResultCallback, ActivityRef, TypedHolder, ProfileCallback,
     * ApiTaskListener, or the OkHttp Request for favorites. When it is null, onPostExecute skips
     * delivery for every listener-based type.
     */
    public Object callback;
    /**
     * Written on the worker thread and read in onPostExecute. For most types it is a String
     * failure reason, and it stays null when a failing step sets nothing. For favorites it is the
     * Content whose flag is rolled back.
     */
    public Object errorMessage;

    /**
     * コンストラクタ
     *
     * @param callback コールバック
     * @param taskType タスク種別
     */
    public ApiTask(Object callback, int taskType) {
        // Used for every task type except favorite and delete. The callback must match the type
        // that onPostExecute casts it to for this taskType.
        this.taskType = taskType;
        this.callback = callback;
    }

    /**
     * コンストラクタ
     *
     * @param request リクエスト
     * @param content お気に入り対象のコンテンツ
     */
    public ApiTask(Request request, Content content) {
        taskType = TYPE_FAVORITE;
        // Here callback holds the prepared request, not a UI callback. doInBackground casts it
        // back to Request and sends it unchanged.
        callback = request;
        // Holding the Content here lets onPostExecute invert its favorite flag when the request
        // does not succeed.
        errorMessage = content;
    }

    /**
     * A DELETE of params {Context, String path}; a path not starting with "http" is relative to
     * the API base. The result goes to listener.
     */
    public ApiTask(Class<T> responseClass, ApiTaskListener<T> listener) {
        // doInBackground dispatches this type to delete, and onPostExecute reports the outcome
        // through listener.
        this.taskType = TYPE_DELETE;
        this.responseClass = responseClass;
        this.callback = listener;
    }

    public ApiTask(int taskType) {
        // callback stays null, so onPostExecute delivers nothing for the listener-based types. The
        // result can then only be read from the task itself, for example through get().
        this.taskType = taskType;
    }

    /**
     * ログインリクエストJSON文字列の生成
     *
     * @param loginId   ログインID
     * @param password  パスワード
     * @return JSON文字列
     * @throws JsonProcessingException
     */
    public static String buildLoginRequestJson(String loginId, String password) throws JsonProcessingException {
        // The body carries the app key, the login id as identity and the password as credential.
        // It is serialized with a plain ObjectMapper rather than AppObjectMapper.
        LoginRequest req = new LoginRequest();
        LoginRequestBody body = new LoginRequestBody();
        body.setAppKey("YOUR_APP_KEY");
        body.setIdentity(loginId);
        body.setCredential(password);
        req.setBody(body);
        ObjectMapper mapper = new ObjectMapper();

        return mapper.writeValueAsString(req);
    }

    /**
     * ビジターキー取得リクエストJSON文字列の生成
     *
     * @return JSON文字列
     * @throws JsonProcessingException
     */
    public static String buildAllocateRequestJson() throws JsonProcessingException {
        // Builds the same empty-bodied ProfileRequest as buildProfileRequestJson, so both methods
        // return identical JSON.
        ProfileRequest req = new ProfileRequest();
        ProfileRequestBody body = new ProfileRequestBody();
        req.setBody(body);
        ObjectMapper mapper = new ObjectMapper();

        return mapper.writeValueAsString(req);
    }

    /**
     * プロフィールリクエストJSON文字列の生成
     *
     * @return JSON文字列
     * @throws JsonProcessingException
     */
    public static String buildProfileRequestJson() throws JsonProcessingException {
        ProfileRequest req = new ProfileRequest();
        ProfileRequestBody body = new ProfileRequestBody();
        req.setBody(body);
        ObjectMapper mapper = new ObjectMapper();

        return mapper.writeValueAsString(req);
    }

    /**
     * イメージのダウンロードリクエスト生成
     *
     * @param imageUrl イメージのURL
     * @return リクエスト
     */
    public static Request buildImageRequest(Context context, String imageUrl) {
        // Unlike createPostRequest, this sets no body, so OkHttp sends a GET. The headers add the
        // API token for context, the visitor key from AppUtils and the app locale.
        Request.Builder builder = new Request.Builder();
        builder.url(imageUrl);

        builder.header("User-Agent", ApiRequestFactory.getUserAgent());
        builder.addHeader("Content-Type", "image/png");
        builder.addHeader("X-Brivoro-Api-Key", ApiRequestFactory.getApiToken(context));
        builder.addHeader("X-Brivoro-App-Key", "YOUR_APP_KEY");
        builder.addHeader("Accept-Charset", "utf-8");
        builder.addHeader("Accept-Language", "ja, en;q=0.8");
        builder.addHeader("X-Brivoro-Locale", ApiRequestFactory.getAppLocale().toString());
        builder.addHeader("X-Brivoro-Visitor-Key", AppUtils.getVisitorKey());
        return builder.build();
    }

    /**
     * params are {Context, String workId}. Posts an empty body to the upload-api detail URL and
     * returns the status value string from an "S" response; otherwise it returns null with
     * errorMessage set. onPostExecute later maps that string to UploadStatus.
     */
    private final Object checkUploadStatus(Object[] params) {
        // Despite its name, this holds the upload status value. It stays null on every failure
        // path.
        String contentId = null;

        Context context = (Context) params[0];
        String workId = (String) params[1];

        // For workId "42" the URL is the API base followed by /upload-api/v1/42/.
        String url = ApiRequestFactory.getApiUrl(context) + "/upload-api/v1/" + workId + "/";
        OkHttpClient httpclient = new OkHttpClient();

        Response res;
        try {
            Request req = ApiRequestFactory.createPostRequest(context, url, "{\"body\":{}}");
            req.headers().toString();
            res = httpclient.newCall(req).execute();
            if (!res.isSuccessful()) {
                // 異常時
                errorMessage = ApiRequestFactory.getErrorMessage(context, res);
                return null;
            }
        } catch (NullPointerException e1) {
            errorMessage = context.getString(R.string.message_network_error);
            return null;
        } catch (IOException e) {
            errorMessage = context.getString(R.string.message_network_error);
            return null;
        }
        // 正常時
        try {
            String jsonString = res.body().string();
            ObjectMapper mapper = new AppObjectMapper();
            UploadDetailResponse jsonResponse = mapper.readValue(jsonString, UploadDetailResponse.class);
            // A code not starting with "S" is stored as the bare code, without the server message
            // that the other tasks add in front.
            if (jsonResponse.getCode().startsWith("S")) {
                contentId = jsonResponse.getBody().getStatus().getValue();
            } else {
                errorMessage = jsonResponse.getCode();
            }
        } catch (JsonParseException e) {
            // Parse and mapping failures get the same network-error text as transport failures, so
            // the caller cannot tell them apart.
            errorMessage = context.getString(R.string.message_network_error);
        } catch (JsonMappingException e) {
            errorMessage = context.getString(R.string.message_network_error);
        } catch (IOException e) {
            errorMessage = context.getString(R.string.message_network_error);
        }

        return contentId;
    }

    /**
     * params are {Context}. On an "S" code it returns the ProfileResponse and copies the user id,
     * primary team id and ad-free flag into static BrivoroPaintApp fields. Transport and HTTP
     * failures return null without touching errorMessage, and onPostExecute relies on that to tell
     * them from server or parse errors.
     */
    private final Object fetchProfile(Object[] params) {
        ProfileResponse result = null;

        Context context = (Context) params[0];
        String url = ApiRequestFactory.getApiUrl(context) + "/auth-api/v1/profile/";
        OkHttpClient httpclient = new OkHttpClient();
        Response res;
        try {
            Request req = ApiRequestFactory.createPostRequest(context, url, buildProfileRequestJson());
            req.headers().toString();
            res = httpclient.newCall(req).execute();
            // Called before the status check, so the cookie handling sees every response that
            // arrives, successful or not.
            ApiRequestFactory.saveVisitorKeyFromCookie(res);
            if (!res.isSuccessful()) {
                // 異常時
                res.body().close();
                return null;
            }
        } catch (NullPointerException e1) {
            return null;
        } catch (IOException e) {
            return null;
        }
        // 正常時
        try {
            String jsonString = res.body().string();
            ObjectMapper mapper = new AppObjectMapper();
            ProfileResponse jsonResponse = mapper.readValue(jsonString, ProfileResponse.class);
            if (jsonResponse.getCode().startsWith("S")) {
                BrivoroPaintApp.userId = jsonResponse.getBody().getId();
                BrivoroPaintApp.primaryTeamId = jsonResponse.getBody().getPrimaryTeamId();
                // When the response carries no paint-app option, adFree keeps whatever value it
                // already had.
                if (jsonResponse.getBody().getPaintAppOption() != null) {
                    BrivoroPaintApp.adFree = jsonResponse.getBody().getPaintAppOption().getAdFree();
                }
                result = jsonResponse;
            } else {
                // For message "Invalid" and code "E001" this yields "Invalid(E001)".
                errorMessage = jsonResponse.getMessage() + "(" + jsonResponse.getCode() + ")";
            }
        } catch (JsonParseException e) {
            // Unlike the other tasks, this appends the exception text after the network-error
            // string.
            errorMessage = context.getString(R.string.message_network_error) + " " + e.getMessage();
        } catch (JsonMappingException e) {
            errorMessage = context.getString(R.string.message_network_error) + " " + e.getMessage();
        } catch (IOException e) {
            errorMessage = context.getString(R.string.message_network_error) + " " + e.getMessage();
        }
        return result;
    }

    /**
     * params are {Context, String path}. Returns the parsed response when its code starts with "S",
     * otherwise null with the reason in errorMessage.
     */
    private final Object delete(Object[] params) {
        Context context = (Context) params[0];
        String path = (String) params[1];
        // A path such as /drive-api/v1/items/7/ is appended to the API base URL. A path starting
        // with "http" is used as it stands.
        String url = path.startsWith("http") ? path : ApiRequestFactory.getApiUrl(context) + path;
        Response res;
        try {
            res = new OkHttpClient().newCall(ApiRequestFactory.createDeleteRequest(context, url)).execute();
            // As in fetchProfile, the cookie is read before the status check.
            ApiRequestFactory.saveVisitorKeyFromCookie(res);
            if (!res.isSuccessful()) {
                errorMessage = ApiRequestFactory.getErrorMessage(context, res);
                return null;
            }
            // The body is parsed into responseClass and cast to Responsible to read its code and
            // message. A class that does not implement Responsible throws ClassCastException here,
            // and nothing below catches it.
            Responsible response = (Responsible) new AppObjectMapper().readValue(res.body().string(), responseClass);
            if (response.getCode().startsWith("S")) {
                return response;
            }
            errorMessage = response.getMessage() + "(" + response.getCode() + ")";
        } catch (IOException | NullPointerException e) {
            errorMessage = context.getString(R.string.message_network_error);
        }
        return null;
    }

    /**
     * Runs on the AsyncTask worker thread. The params layout depends on taskType, and the return
     * value goes unchanged to onPostExecute.
     */
    @Override
    public final Object doInBackground(final Object[] params) {
        switch (taskType) {
            // params are {Context}. Requests a visitor key from the auth-api allocate endpoint and
            // returns the AllocateResponse on an "S" code.
            case TYPE_ALLOCATE:
                AllocateResponse result = null;

                Context context = (Context) params[0];
                String url = ApiRequestFactory.getApiUrl(context) + "/auth-api/v1/allocate/";
                OkHttpClient httpclient = new OkHttpClient();
                Response res;
                try {
                    Request req = ApiRequestFactory.createPostRequest(context, url, buildAllocateRequestJson());
                    req.headers().toString();
                    res = httpclient.newCall(req).execute();
                    // HTTP and transport failures return null and leave errorMessage untouched.
                    // onPostExecute routes that case to a different startLoading value than a
                    // server or parse error.
                    if (!res.isSuccessful()) {
                        // 異常時
                        res.body().close();
                        return null;
                    }
                } catch (NullPointerException e1) {
                    return null;
                } catch (IOException e) {
                    return null;
                }
                // 正常時
                try {
                    String jsonString = res.body().string();
                    ObjectMapper mapper = new AppObjectMapper();
                    AllocateResponse jsonResponse = mapper.readValue(jsonString, AllocateResponse.class);
                    if (jsonResponse.getCode().startsWith("S")) {
                        String visitorKey = jsonResponse.getBody().getVisitorId();
                        // The visitor key is stored under "X_Brivoro_Visitor_Key" only on an "S"
                        // code. Any failure leaves the stored value untouched.
                        AppUtils.setStringPref(AppUtils.appContext, "X_Brivoro_Visitor_Key", visitorKey);
                        result = jsonResponse;
                    } else {
                        errorMessage = jsonResponse.getMessage() + "("+jsonResponse.getCode()+")";
                    }
                } catch (JsonParseException e) {
                    errorMessage = context.getString(R.string.message_network_error);
                } catch (JsonMappingException e) {
                    errorMessage = context.getString(R.string.message_network_error);
                } catch (IOException e) {
                    errorMessage = context.getString(R.string.message_network_error);
                }

                return result;

            // params are {Context, String imageUrl}. Downloads the image through buildImageRequest
            // and returns it decoded as a Bitmap.
            case TYPE_LOAD_THUMBNAIL:
                Bitmap thumbnail = null;

                Context thumbContext = (Context) params[0];
                String imageUrl = (String) params[1];
                OkHttpClient thumbClient = new OkHttpClient();
                Response thumbResponse;
                try {
                    Request req = buildImageRequest(thumbContext, imageUrl);
                    req.headers().toString();
                    thumbResponse = thumbClient.newCall(req).execute();
                    if (!thumbResponse.isSuccessful()) { // 異常時
                        errorMessage = ApiRequestFactory.getErrorMessage(thumbContext, thumbResponse);
                        return null;
                    }
                } catch (NullPointerException e1) {
                    errorMessage = thumbContext.getString(R.string.message_network_error);
                    return null;
                } catch (IOException e) {
                    errorMessage = thumbContext.getString(R.string.message_network_error);
                    return null;
                }
                // 正常時
                try {
                    // decodeStream returns null when the bytes are not a decodable image. That
                    // null reaches onPostExecute as a failure with errorMessage unset.
                    thumbnail = BitmapFactory.decodeStream(thumbResponse.body().byteStream());
                    thumbResponse.body().close();
                } catch (IOException e) {
                    errorMessage = thumbContext.getString(R.string.message_network_error);
                }

                return thumbnail;

            // params are {Context, Long comicId, Long sourcePageId, Long targetItemId}. Asks the
            // comic to create an item copied from sourcePageId, then polls the new item's detail
            // until the server returns it. The result is the new item id, or null.
            case TYPE_COPY_COMIC_PAGE:
                Long newPageId = null;

                Context copyContext = (Context) params[0];
                Long comicId = (Long) params[1];
                Long sourcePageId = (Long) params[2];
                Long targetItemId = (Long) params[3];
                String createUrl = ApiRequestFactory.getApiUrl(copyContext) + "/drive-api/v1/comics/" + comicId + "/items/_create/";
                OkHttpClient createClient = new OkHttpClient();
                Response createResponse = null;
                ComicItemsCreateResponseBody abstractArtwork = null;
                try {
                    String requestBodyJson = ApiRequestFactory.buildComicCopyPageJson(targetItemId, sourcePageId);
                    Request req = ApiRequestFactory.createPostRequest(copyContext, createUrl, requestBodyJson);
                    req.headers().toString();
                    createResponse = createClient.newCall(req).execute();
                    if (!createResponse.isSuccessful()) {
                        // 異常時
                        errorMessage = ApiRequestFactory.getErrorMessage(copyContext, createResponse);
                        // Nulling the response skips the parsing block below but keeps the
                        // errorMessage just set.
                        createResponse = null;
                    }
                } catch (NullPointerException e1) {
                    createResponse = null;
                    errorMessage = copyContext.getString(R.string.message_network_error);
                } catch (IOException e) {
                    createResponse = null;
                    errorMessage = copyContext.getString(R.string.message_network_error);
                }
                if (createResponse != null) {
                    // 正常時
                    try {
                        String jsonString = createResponse.body().string();
                        ObjectMapper mapper = new AppObjectMapper();
                        ComicItemsCreateResponse jsonResponse = mapper.readValue(jsonString, ComicItemsCreateResponse.class);
                        // Unlike every other call in this class, codes starting with "R" are
                        // accepted here alongside "S".
                        if (jsonResponse.getCode().startsWith("S") || jsonResponse.getCode().startsWith("R")) {
                            abstractArtwork = jsonResponse.getBody();
                        } else {
                            errorMessage = jsonResponse.getMessage() + "("+jsonResponse.getCode()+")";
                        }
                    } catch (JsonParseException e) {
                        errorMessage = copyContext.getString(R.string.message_network_error);
                    } catch (JsonMappingException e) {
                        errorMessage = copyContext.getString(R.string.message_network_error);
                    } catch (IOException e) {
                        errorMessage = copyContext.getString(R.string.message_network_error);
                    }
                }
                // Polling timeline: the loop first waits 5 seconds, then each failed detail
                // request increments i and waits another 5 seconds. On the fifth failure it stops
                // with the publish error. That makes at most five detail requests and 25 seconds
                // of sleeping before giving up.
                if (abstractArtwork != null) {
                    try {
                        // 処理待ち
                        Thread.sleep(5000);
                    } catch (InterruptedException e) {
                    }
                    // i counts failed polls only. A successful poll breaks out at once with
                    // newPageId set to the created item's id.
                    int i = 0;
                    while (true) {
                        ComicItemsDetailResponse response = null;
                        {
                            String comicItemId = String.valueOf(abstractArtwork.getId());
                            String detailUrl = ApiRequestFactory.getApiUrl(copyContext) + "/drive-api/v1/comics/" + comicId + "/items/"
                                    + comicItemId + "/";
                            OkHttpClient detailClient = new OkHttpClient();
                            Response detailResponse = null;
                            try {
                                Request req = ApiRequestFactory.createPostRequest(copyContext, detailUrl, "{\"body\":{}}");
                                req.headers().toString();
                                detailResponse = detailClient.newCall(req).execute();
                                if (!detailResponse.isSuccessful()) {
                                    // 異常時
                                    errorMessage = ApiRequestFactory.getErrorMessage(copyContext, detailResponse);
                                    detailResponse = null;
                                }
                            } catch (NullPointerException e1) {
                                detailResponse = null;
                                errorMessage = copyContext.getString(R.string.message_network_error);
                            } catch (IOException e) {
                                detailResponse = null;
                                errorMessage = copyContext.getString(R.string.message_network_error);
                            }
                            if (detailResponse != null) {
                                // 正常時
                                try {
                                    String jsonString = detailResponse.body().string();
                                    ObjectMapper mapper = new AppObjectMapper();
                                    ComicItemsDetailResponse itemDetailResponse = mapper.readValue(jsonString, ComicItemsDetailResponse.class);
                                    if (itemDetailResponse.getCode().startsWith("S")) {
                                        response = itemDetailResponse;
                                    } else {
                                        errorMessage = itemDetailResponse.getMessage() + "("+itemDetailResponse.getCode()+")";
                                    }
                                } catch (JsonParseException e) {
                                    errorMessage = copyContext.getString(R.string.message_network_error);
                                } catch (JsonMappingException e) {
                                    errorMessage = copyContext.getString(R.string.message_network_error);
                                } catch (IOException e) {
                                    errorMessage = copyContext.getString(R.string.message_network_error);
                                }
                            }
                        }

                        if (response != null) {
                            newPageId = abstractArtwork.getId();
                            break;
                        } else {
                            i++;
                        }

                        // An interrupted sleep is ignored, so the next poll simply comes sooner.
                        if (i < 5) {
                            try {
                                // 処理待ち
                                Thread.sleep(5000);
                            } catch (InterruptedException e) {
                            }
                        } else {
                            // 5回程度は様子見
                            errorMessage = copyContext.getString(R.string.message_publish_error);
                            break;
                        }
                    }
                } else {
                    // Reached when the create call failed or returned a rejected code. It replaces
                    // any more specific errorMessage set above, so every null result of this task
                    // carries the publish-error text.
                    errorMessage = copyContext.getString(R.string.message_publish_error);
                }

                return newPageId;

            // params are {Context, String url, String permission value}. Streams the file into
            // files/tmp and returns only the file name, not the full path.
            case TYPE_DOWNLOAD_ILLUST:
                FileOutputStream out = null;
                String fileName = null;

                Context downloadContext = (Context) params[0];
                String downloadUrl = (String) params[1];
                Permission permission = Permission.fromValue((String) params[2]);

                OkHttpClient downloadClient = new OkHttpClient();
                Response downloadResponse;

                try {
                    Request req = ApiRequestFactory.createBaseRequest(downloadContext, downloadUrl);
                    req.headers().toString();
                    downloadResponse = downloadClient.newCall(req).execute();
                    if (!downloadResponse.isSuccessful()) { // 異常時
                        errorMessage = ApiRequestFactory.getErrorMessage(downloadContext, downloadResponse);
                        return null;
                    }
                } catch (NullPointerException e1) {
                    errorMessage = downloadContext.getString(R.string.message_network_error);
                    return null;
                } catch (IOException e) {
                    errorMessage = downloadContext.getString(R.string.message_network_error);
                    return null;
                }
                // 正常時
                InputStream in;
                try {
                    in = downloadResponse.body().byteStream();
                } catch (IOException e) {
                    errorMessage = downloadContext.getString(R.string.message_network_error);
                    return null;
                }
                try {
                    // The native side gets the folder path with a trailing slash. Each download of
                    // the same kind overwrites the same file, so the name alone is enough to find
                    // it there.
                    String dirPath = downloadContext.getFilesDir().toString() + "/tmp";
                    PaintActivity.nSetTmpFolder(dirPath + "/");

                    if (Permission.READER.equals(permission)) {
                        fileName = "tmp.png";
                    } else {
                        // 編集権限以上ならmdpファイル
                        fileName = "tmp.mdp";
                    }
                    // FileOutputStream does not create missing directories. If files/tmp is absent
                    // the open throws, and the task returns null with the cannot-save message.
                    out = new FileOutputStream(dirPath + "/" + fileName);

                    // Copies in 4 KB chunks until read returns -1 at end of stream, writing only
                    // the c bytes actually read each time.
                    byte[] buffer = new byte[1024 * 4];
                    while (true) {
                        int c = in.read(buffer);
                        if (c == -1) {
                            break;
                        }
                        out.write(buffer, 0, c);
                    }
                    out.flush();

                } catch (IOException e) {
                    errorMessage = downloadContext.getString(R.string.message_warning_cannot_save_in_device);
                    return null;
                } finally {
                    // Both streams are closed whether the copy succeeded or not. Close failures
                    // are ignored so they cannot replace the result or the message already set.
                    try {
                        in.close();
                    } catch (IOException e) {
                    }
                    if (out != null) {
                        try {
                            out.close();
                        } catch (IOException e) {
                        }
                    }
                }
                return fileName;

            // params are {Context, String loginId, String password}. Returns the API key from an
            // "S" login response, or null with errorMessage set.
            case TYPE_LOGIN:
                String apiToken = null;

                Context loginContext = (Context) params[0];
                String loginId = (String) params[1];
                String password = (String) params[2];
                String loginUrl = ApiRequestFactory.getApiUrl(loginContext) + "/auth-api/v1/login/";
                OkHttpClient loginClient = new OkHttpClient();
                Response loginResponse;
                try {
                    Request req = ApiRequestFactory.createPostRequest(loginContext, loginUrl, buildLoginRequestJson(loginId, password));
                    req.headers().toString();
                    loginResponse = loginClient.newCall(req).execute();
                    if (!loginResponse.isSuccessful()) {
                        // 異常時
                        errorMessage = ApiRequestFactory.getErrorMessage(loginContext, loginResponse);
                        return null;
                    }
                } catch (NullPointerException e1) {
                    errorMessage = loginContext.getString(R.string.message_network_error);
                    return null;
                } catch (IOException e) {
                    errorMessage = loginContext.getString(R.string.message_network_error);
                    return null;
                }
                // 正常時
                try {
                    String jsonString = loginResponse.body().string();
                    ObjectMapper mapper = new AppObjectMapper();
                    LoginResponse jsonResponse = mapper.readValue(jsonString, LoginResponse.class);
                    if (jsonResponse.getCode().startsWith("S")) {
                        apiToken = jsonResponse.getBody().getApiKey();
                    } else {
                        errorMessage = jsonResponse.getMessage() + "("+jsonResponse.getCode()+")";
                    }
                } catch (JsonParseException e) {
                    errorMessage = loginContext.getString(R.string.message_network_error);
                } catch (JsonMappingException e) {
                    errorMessage = loginContext.getString(R.string.message_network_error);
                } catch (IOException e) {
                    errorMessage = loginContext.getString(R.string.message_network_error);
                }

                return apiToken;

            // These three types delegate to the helper methods above, which write the same
            // errorMessage field.
            case TYPE_CHECK_UPLOAD_STATUS:
                return checkUploadStatus(params);

            case TYPE_FETCH_PROFILE:
                return fetchProfile(params);

            case TYPE_DELETE:
                return delete(params);

            // Sends the Request stored in callback as it is. The result is true only for a 2xx
            // status, and the body is closed because nothing is read from it.
            case TYPE_FAVORITE:
            default:
                boolean isSuccess = false;
                try {
                    OkHttpClient favoriteClient = new OkHttpClient();
                    Request req = (Request) callback;
                    Response favoriteResponse = favoriteClient.newCall(req).execute();
                    isSuccess = favoriteResponse.isSuccessful();
                    favoriteResponse.body().close();
                } catch (IOException e1) {
                    isSuccess = false;
                }
                return isSuccess;
        }
    }

    /**
     * Clears callback for every listener-based type, releasing the reference to the UI object.
     * TYPE_FAVORITE and unknown types keep it because it holds the Request.
     */
    @Override
    public void onCancelled() {
        switch (taskType) {
            case TYPE_ALLOCATE:
            case TYPE_LOAD_THUMBNAIL:
            case TYPE_COPY_COMIC_PAGE:
            case TYPE_DOWNLOAD_ILLUST:
            case TYPE_LOGIN:
            case TYPE_CHECK_UPLOAD_STATUS:
            case TYPE_FETCH_PROFILE:
            case TYPE_DELETE:
                callback = null;
                break;
            default:
                break;
        }
        super.onCancelled();
    }

    /**
     * Runs on the main thread with doInBackground's return value. Each case casts opaque and
     * callback to the types that its doInBackground branch and constructor supplied. A null result
     * means failure, with the reason, if any, in errorMessage.
     */
    @Override public final void onPostExecute(final Object opaque) {
        switch (taskType) {
            // There are three outcomes: a response, a null result with no message (transport or
            // HTTP failure), or a null result with a message (server code or parse error). Each
            // passes a different value to startLoading.
            case TYPE_ALLOCATE:
                Responsible responsible = (Responsible) opaque;
                LoginErrorHandler handler = (LoginErrorHandler) callback;
                if (handler != null) {
                    if (responsible != null) {
                        // 成功
                        handler.holder.startLoading(1);
                    } else {
                        if (StringUtils.isEmpty((String) errorMessage)) {
                            ((LoginErrorHandler)callback).holder.startLoading(2);
                        } else {
                            ((LoginErrorHandler)callback).holder.startLoading(3);
                        }
                    }
                }
                break;
            // The bitmap is applied as text to the native paint layer with the dialog's current
            // settings, the same settings are recorded in textInfo for the fragment, and the
            // dialog closes. If the dialog has no arguments nothing happens and it stays open.
            case TYPE_LOAD_THUMBNAIL:
                Bitmap thumbnail = (Bitmap) opaque;
                FontPreviewCallback previewCallback = (FontPreviewCallback) callback;
                if (previewCallback != null) {
                    if (thumbnail != null) {
                        // 正常時
                        BaseBundle arg = previewCallback.dialog.getArguments();
                        if (arg != null) {
                            boolean isEdit = true;
                            // For a new text, a layer is added at the dialog's x and y, truncated
                            // to ints, so 12.7 becomes 12, and isEdit is set to false. When
                            // editing, isEdit stays true.
                            if (arg.getBoolean("isCreate", false)) {
                                // 新規作成
                                float x = previewCallback.dialog.getArguments().getFloat("x");
                                float y = previewCallback.dialog.getArguments().getFloat("y");

                                PaintActivity.nAddLayerText();
                                PaintActivity.nSetTextOffset((int) x, (int) y);
                                isEdit = false;
                            }

                            // Splitting on newline means text "a\nb" is drawn as two lines.
                            String[] lines = previewCallback.dialog.textEdit.getText().toString().split("\n");
                            int rotate = 0;
                            // Non-numeric input keeps rotate at 0. The value is clamped to 0..360
                            // before conversion to radians, so "400" becomes 360 and then 2π, and
                            // "-30" becomes 0.
                            try {
                                rotate = Integer.valueOf(previewCallback.dialog.rotateEdit.getText().toString());
                            } catch (NumberFormatException e) {
                                // 整数を入力していない
                            }
                            if (rotate < 0) {
                                rotate = 0;
                            } else if (rotate > 360) {
                                rotate = 360;
                            }

                            // 0: 左揃え, 1: 中央揃え, 2: 右揃え
                            int align;
                            // Any other checked id, including -1 when nothing is checked, means
                            // left alignment.
                            int checkedId = previewCallback.dialog.textAlignGroup.getCheckedRadioButtonId();
                            if (checkedId == R.id.radio_text_align_center) {
                                align = 1;
                            } else if (checkedId == R.id.radio_text_align_right) {
                                align = 2;
                            } else {
                                align = 0;
                            }

                            PaintActivity.nSetText(thumbnail, lines, previewCallback.dialog.textColor, align,
                                    previewCallback.dialog.boldToggle.isChecked(),
                                    previewCallback.dialog.italicToggle.isChecked(), previewCallback.dialog.verticalToggle.isChecked(),
                                    previewCallback.dialog.aaCheckBox.isChecked(), previewCallback.dialog.textSizeSeekBar.getIntValue(),
                                    previewCallback.dialog.letterSpacingSeekBar.getIntValue(),
                                    previewCallback.dialog.lineSpacingSeekBar.getIntValue(),
                                    ((Font)previewCallback.dialog.fontSpinner.getSelectedItem()).getName(),
                                    previewCallback.dialog.edgeColor, previewCallback.dialog.edgeWidthSeekBar.getIntValue(),
                                    Math.toRadians(rotate), previewCallback.dialog.checkEdgeRound.isChecked(), isEdit);

                            // The dialog's target fragment must be a PaintFragment, since it is
                            // cast to one below to receive textInfo.
                            ColorDialogCallback targetFragment = (ColorDialogCallback) previewCallback.dialog.getTargetFragment();

                            // textInfo is created on first use and then overwritten field by
                            // field, so it records the settings just drawn.
                            if (previewCallback.dialog.textInfo == null) {
                                previewCallback.dialog.textInfo = new TextToolInfo();
                            }
                            previewCallback.dialog.textInfo.setVertical(previewCallback.dialog.verticalToggle.isChecked());
                            previewCallback.dialog.textInfo.setAntialias(previewCallback.dialog.aaCheckBox.isChecked());
                            previewCallback.dialog.textInfo.setFont(previewCallback.dialog.fontSpinner.getSelectedItemPosition());
                            previewCallback.dialog.textInfo.setFontstyle(previewCallback.dialog.italicToggle.isChecked());
                            previewCallback.dialog.textInfo.setFontweight(previewCallback.dialog.boldToggle.isChecked());
                            previewCallback.dialog.textInfo.setFontsize(previewCallback.dialog.textSizeSeekBar.getIntValue());
                            previewCallback.dialog.textInfo.setLetterspacing(previewCallback.dialog.letterSpacingSeekBar.getIntValue());
                            previewCallback.dialog.textInfo.setLinespacing(previewCallback.dialog.lineSpacingSeekBar.getIntValue());
                            // Alignment is stored as the radio button id, not as the 0..2 value
                            // passed to nSetText.
                            previewCallback.dialog.textInfo.setLinealign(previewCallback.dialog.textAlignGroup.getCheckedRadioButtonId());
                            previewCallback.dialog.textInfo.setColor(previewCallback.dialog.textColor);
                            previewCallback.dialog.textInfo.setEdgecolor(previewCallback.dialog.edgeColor);
                            previewCallback.dialog.textInfo.setEdgeRound(previewCallback.dialog.checkEdgeRound.isChecked());
                            // This second parse stores the rotation as typed, without the 0..360
                            // clamp, so "400" stays 400. Non-numeric input stores 0.
                            int rotation = 0;
                            try {
                                rotation = Integer.valueOf(previewCallback.dialog.rotateEdit.getText().toString());
                            } catch (NumberFormatException e) {
                                // IGNORE
                            }
                            previewCallback.dialog.textInfo.setRotate(rotation);
                            previewCallback.dialog.textInfo.setEdgeWidth(previewCallback.dialog.edgeWidthSeekBar.getIntValue());

                            ((PaintFragment) targetFragment).onTextToolChanged(previewCallback.dialog.textInfo);

                            // dismissAllowingStateLoss lets the dialog close even after the
                            // activity has saved its state.
                            previewCallback.dialog.dismissAllowingStateLoss();
                        }
                    } else {
                        // On failure, errorMessage is shown as a short toast and the loading view
                        // is hidden.
                        String thumbnailErrorMessage = (String) errorMessage;
                        Toast.makeText(previewCallback.dialog.getActivity(), thumbnailErrorMessage, Toast.LENGTH_SHORT).show();
                        previewCallback.dialog.loadingView.setVisibility(View.GONE);
                    }
                }
                break;
            // Both outcomes go to the ComicLoader's listener when it has one. A null newPageId
            // always comes with the publish-error text, because both failure paths in
            // doInBackground end by setting it.
            case TYPE_COPY_COMIC_PAGE:
                Long newPageId = (Long) opaque;
                ComicsResponseCallback comicsCallback = (ComicsResponseCallback) callback;
                if (comicsCallback != null) {
                    if (newPageId != null) {
                        // 成功
                        ComicLoader loader = comicsCallback.holder;
                        if (loader.listener != null) {
                            loader.listener.onFinish();
                        }
                    } else {
                        String error = (String) errorMessage;
                        // 失敗
                        ComicLoader loader = comicsCallback.holder;
                        if (loader.listener != null) {
                            loader.listener.onFailure(error);
                        }
                    }
                }
                break;
            // On success the callback receives the file name inside files/tmp, not a full path.
            case TYPE_DOWNLOAD_ILLUST:
                String contentSaved = (String) opaque;
                SaveResultCallback saveCallback = (SaveResultCallback) callback;
                if (saveCallback != null) {
                    if (contentSaved != null) {
                        // 成功
                        saveCallback.onSuccess(contentSaved);
                    } else {
                        // 失敗
                        saveCallback.onFailure((String) errorMessage);
                    }
                }
                break;
            // On failure, a long toast shows errorMessage, the stored "token" preference is
            // cleared to an empty string, and only then does onLoginFailed run.
            case TYPE_LOGIN:
                String apiToken = (String) opaque;
                ActivityRef loginCallback = (ActivityRef) callback;
                if (loginCallback != null) {
                    LoginActivity activity = (LoginActivity) loginCallback.target;
                    if (apiToken != null) {
                        // 成功
                        activity.onLoginSucceeded(apiToken);
                    } else {
                        // 失敗
                        Toast.makeText(activity.getApplicationContext(), (String) errorMessage, Toast.LENGTH_LONG).show();
                        AppUtils.setStringPref(activity.getApplicationContext(), "token", "");
                        activity.onLoginFailed();
                    }
                }
                break;
            // opaque is the status string from checkUploadStatus. The publish context and work id
            // come from the PublishHolder wrapped in the TypedHolder.
            case TYPE_CHECK_UPLOAD_STATUS:
                String contentId = (String) opaque;
                TypedHolder multiTypeHolder = (TypedHolder) callback;

                if (multiTypeHolder != null) {
                    PublishHolder publishHolder = (PublishHolder) multiTypeHolder.target;
                    if (contentId != null) {
                        UploadStatus status = null;
                        try {
                            status = UploadStatus.fromValue(contentId);
                        } catch (IllegalArgumentException e) {
                        }
                        if (status == null) {
                            // An unknown status string is reported as a publish error through the
                            // shared listener.
                            ArtworkPostCallback postListener = PublishSession.INSTANCE.listener;
                            if (postListener != null) {
                                postListener.onFailure(((ContestPublisher)publishHolder.publisher).context.getString(R.string.message_publish_error));
                            }
                            break;
                        }
                        // Expired and both rejection statuses count as failures. Any other known
                        // status opens the work's web page as an illustration.
                        if (UploadStatus.EXPIRED.equals(status) || UploadStatus.REJECTED.equals(status) || UploadStatus.PROCESS_REJECTED.equals(status)) {
                            ArtworkPostCallback listener = PublishSession.INSTANCE.listener;
                            if (listener != null) {
                                listener.onFailure(((ContestPublisher)publishHolder.publisher).context.getString(R.string.message_publish_error));
                            }
                        } else {
                            PublishSession.openWebUrl(((ContestPublisher)publishHolder.publisher).context, ComicType.ILLUSTRATION, (String) publishHolder.workId);
                        }
                    } else {
                        // A null status means the request or the parse failed, and errorMessage is
                        // forwarded to the shared listener.
                        String error = (String) errorMessage;
                        ArtworkPostCallback listener = PublishSession.INSTANCE.listener;
                        if (listener != null) {
                            listener.onFailure(error);
                        }
                    }
                }
                break;
            // As with allocate, an empty errorMessage marks a transport or HTTP failure and leads
            // to onStart, while a non-empty one leads to onFailure.
            case TYPE_FETCH_PROFILE:
                ProfileResponse profileResponse = (ProfileResponse) opaque;
                ProfileCallback profileCallback = (ProfileCallback) callback;
                if (profileCallback != null) {
                    if (profileResponse != null) {
                        profileCallback.onProfileLoaded(profileResponse);
                    } else {
                        if (StringUtils.isEmpty((String) errorMessage)) {
                            ((ProfileCallback) callback).onStart();
                        } else {
                            ((ProfileCallback) callback).onFailure();
                        }
                    }
                }
                break;

            // Success is judged only by a non-null result from delete. The parsed response itself
            // is not passed on.
            case TYPE_DELETE:
                ApiTaskListener<T> listener = (ApiTaskListener<T>) callback;
                if (listener != null) {
                    if (opaque != null) {
                        listener.onSuccess();
                    } else {
                        listener.onFailure((String) errorMessage);
                    }
                }
                break;

            // isSuccess is unboxed, so opaque must be a non-null Boolean. On failure, the favorite
            // flag of the Content given to the constructor is inverted.
            case TYPE_FAVORITE:
            default:
                Boolean isSuccess = (Boolean) opaque;
                super.onPostExecute(isSuccess);
                if (!isSuccess) {
                    // ROLLBACK
                    Content contentRollback = (Content) errorMessage;
                    contentRollback.setIsFarovite(!contentRollback.isFarovite());
                }
                break;
        }
    }
}
