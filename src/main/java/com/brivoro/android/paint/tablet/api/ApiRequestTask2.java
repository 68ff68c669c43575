/*
 * Runs one of several HTTP calls, or loads the brush list bundled in the app's assets, on a
 * background thread, with the branch picked by the type fixed in the constructor. For network
 * types, doInBackground builds a request through ApiRequestFactory, runs it synchronously with
 * OkHttp and parses the JSON body. It returns the parsed object only when the API code starts with
 * "S"; otherwise it records errorMessage and returns null. onPostExecute then casts listener to
 * the callback type that matches the type and calls onSuccess(result) or onFailure(errorMessage).
 * The three public fields mean different things per type, so the constructor, doInBackground and
 * onPostExecute must agree on them.
 */
package com.brivoro.android.paint.tablet.api;

import android.content.Context;
import android.os.AsyncTask;

import annotation.ComicType;
import annotation.PublishSession;
import annotation.PublishHolder;
import app.holder.TypedHolder;

import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.databind.JsonMappingException;
import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.model.Brush;
import com.brivoro.android.paint.tablet.model.ErrorResponse;
import com.brivoro.android.paint.tablet.model.publish.PublishResponse;
import com.brivoro.android.paint.tablet.ui.activity.ArtworkPostCallback;
import com.brivoro.android.paint.tablet.ui.activity.BaseActivity;
import com.brivoro.android.paint.tablet.util.AppObjectMapper;
import com.brivoro.android.paint.tablet.util.AppUtils;
import com.brivoro.android.paint.tablet.util.BrushMigrationCallback;
import com.brivoro.android.paint.tablet.util.BrushStore;
import com.brivoro.android.paint.tablet.util.BrushUtils;
import com.brivoro.android.paint.tablet.util.ItemLists;
import com.brivoro.drive.api.interfaces.Responsible;
import com.brivoro.drive.api.json.materials.brushes.listall.response.BrushesListAllResponse;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import java.util.stream.Collectors;

import com.squareup.okhttp.Request;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Response;

import org.apache.commons.lang.StringUtils;

/**
 * Asynchronously performs API requests, or loads the bundled brushes
 *
 */
@SuppressWarnings("StaticFieldLeak")
public final class ApiRequestTask2 extends AsyncTask<Object, Void, Object> {

    /**
     * These codes pick the branch in doInBackground, onPostExecute and onCancelled; any type other
     * than 0 to 4, including TYPE_LOAD_BRUSH, falls into the default branches, which load the
     * bundled brushes.
     */
    private static final int TYPE_DELETE_API = 0;
    private static final int TYPE_GET_API_RAW = 1;
    private static final int TYPE_PUT_API = 2;
    private static final int TYPE_POST_API = 3;
    private static final int TYPE_POST_PUBLISH_API = 4;
    private static final int TYPE_LOAD_BRUSH = 5;

    /**
     * Set once per constructor and never changed, so one task instance always runs the same
     * branch.
     */
    public final int type;

    /**
     * For network types 0 to 3 this is the Jackson target class, which must implement Responsible.
     * For TYPE_POST_PUBLISH_API it holds the artwork info JSON string, and for brush loading it
     * holds the BrushMigrationCallback.
     */
    public Object resultClass;

    /**
     * Must match the cast in onPostExecute for the type: ResponseCallback (0), ResultCallback (1),
     * ResponseCallback2 (2), ResponseListener (3) or TypedHolder (4). Brush loading overwrites it
     * with the loaded ItemLists.
     */
    public Object listener;

    /**
     * Holds a String for types 0, 2, 3 and 4 and an error object for type 1, which onPostExecute
     * casts to ApiError. For brush loading it holds the BaseActivity instead.
     */
    public Object errorMessage;

    /**
     * Delete request whose response is parsed as ErrorResponse.
     */
    public ApiRequestTask2(ResponseCallback listener) {
        this.type = TYPE_DELETE_API;
        this.resultClass = ErrorResponse.class;
        this.listener = listener;
    }

    /**
     * Put request whose response is parsed as ErrorResponse.
     */
    public ApiRequestTask2(ResponseCallback2 listener) {
        this.type = TYPE_PUT_API;
        this.resultClass = ErrorResponse.class;
        this.listener = listener;
    }

    /**
     * General form; the caller's type and listener must match one of the pairings onPostExecute
     * casts to, or the cast there fails.
     */
    public ApiRequestTask2(Class resultClass, int type, Object listener) {
        this.type = type;
        this.resultClass = resultClass;
        this.listener = listener;
    }

    /**
     * Publish task; resultClass and listener start null, so the artwork JSON must come from
     * params[2] and a TypedHolder must be assigned to listener before any result is delivered.
     */
    public ApiRequestTask2() {
        this.type = TYPE_POST_PUBLISH_API;
    }

    /**
     * Brush loading reuses the fields: the activity goes into errorMessage and the callback into
     * resultClass, and both are cast back later.
     */
    public ApiRequestTask2(BaseActivity context, BrushMigrationCallback callback) {
        this.type = TYPE_LOAD_BRUSH;
        this.errorMessage = context;
        this.resultClass = callback;
    }

    /**
     * Every network branch returns null early when the request cannot be built, sent or gives a
     * non-2xx status, leaving the reason in errorMessage.
     */
    @Override
    public final Object doInBackground(Object... params) {
        Object result = null;

        switch (this.type) {
            // Both lists start empty, so a missing or unreadable asset still yields an ItemLists
            // with two empty lists rather than nulls.
            default: {

                BaseActivity context = (BaseActivity) errorMessage;
                ItemLists brushes = new ItemLists();
                brushes.primary = Collections.emptyList();
                brushes.secondary = Collections.emptyList();

                // The "\A" delimiter makes next() return the whole stream as one token; an empty
                // asset throws NoSuchElementException, which the catch below swallows, leaving
                // both lists empty.
                try (InputStream inputStream = context.getAssets().open("brush.json")) {
                    Scanner scanner = new Scanner(inputStream, StandardCharsets.UTF_8.name());
                    String json = scanner.useDelimiter("\\A").next();
                    scanner.close();

                    BrushesListAllResponse brushesResponse = new AppObjectMapper().readValue(json, BrushesListAllResponse.class);
                    // split the bundled brushes into normal brushes (false) and erasers (true)
                    Map<Boolean, List<Brush>> split = brushesResponse.getBody().getItems().stream().map(item -> {
                        return BrushUtils.toBrush(item);
                    }).collect(Collectors.groupingBy(brush -> brush.mType == Brush.ERASER));

                    // groupingBy creates no key for an empty group, so getOrDefault is needed: a
                    // file with no erasers has no true key and secondary stays empty.
                    brushes.primary = split.getOrDefault(false, Collections.emptyList());
                    brushes.secondary = split.getOrDefault(true, Collections.emptyList());

                } catch (Exception e) {
                    // ignore error
                }

                // The same ItemLists object is published here before saving, so a failed save
                // below, which replaces a list with an empty one, changes what the callback later
                // receives.
                this.listener = brushes;

                Brush copyBrush = BrushStore.copiedBrush;
                brushes.primary.size();
                brushes.secondary.size();

                try {
                    // get() blocks this background thread until the save completes; any failure,
                    // including interruption, empties the normal brush list.
                    BrushUtils.saveListAsync(context, "brush_list_normal", brushes.primary).get();
                } catch (Exception e) {
                    brushes.primary = Collections.emptyList();
                    Brush copy = BrushStore.copiedBrush;
                }
                try {
                    // Same blocking save for the eraser list; failure empties only secondary, so
                    // the two lists succeed or fail independently.
                    BrushUtils.saveListAsync(context, "eraser_list_normal", brushes.secondary).get();
                } catch (Exception e) {
                    brushes.secondary = Collections.emptyList();
                    Brush copy = BrushStore.copiedBrush;
                }
            }
            break;

            // params[0] is a Context and params[1] a relative path or an absolute URL; params[2],
            // if any, is not sent.
            case TYPE_DELETE_API: {
                Context context = (Context) params[0];

                // A value starting with "http" is used as is; otherwise it is appended to the base
                // URL, so "/users/1" becomes getApiUrl(context) + "/users/1". This runs outside
                // the try, so params[1] must not be null.
                final String apiPath = ((String) params[1]).startsWith("http")
                        ? (String) params[1]
                        : ApiRequestFactory.getApiUrl(context) + params[1];

                // A new client is built for every task, so no connection pool or settings are
                // shared between calls.
                final OkHttpClient client = new OkHttpClient();

                Request request;
                Response response;

                try {
                    // The removing request (unfollow, unwatch); params[2] is not sent.
                    request = ApiRequestFactory.createDeleteRequest(context, apiPath);

                    request.headers().toString();

                    // execute() blocks, which is why these calls must stay in doInBackground and
                    // never run on the main thread.
                    response = client.newCall(request).execute();

                    String.valueOf(response.code());

                    // The visitor key cookie is saved before the status check, so failed responses
                    // update it too.
                    ApiRequestFactory.saveVisitorKeyFromCookie(response);

                    // isSuccessful covers HTTP 200 to 299; any other status returns null with the
                    // factory's message.
                    if (!response.isSuccessful()) {
                        this.errorMessage = ApiRequestFactory.getErrorMessage(context, response);
                        return result;
                    }
                } catch (NullPointerException | IOException e) {
                    this.errorMessage = context.getString(R.string.message_network_error);
                    return result;
                }

                try {
                    // The body can be read only once, so it is read into a String before parsing.
                    String responseBody = response.body().string();

                    Responsible apiResponse = (Responsible) new AppObjectMapper().readValue(responseBody, (Class) this.resultClass);

                    // Success is decided by the API code, not the HTTP status: a 200 whose code is
                    // "E001" with message "Not found" ends with errorMessage "Not found(E001)" and
                    // a null result.
                    if (apiResponse.getCode().startsWith("S")) {
                        result = apiResponse;

                    } else {
                        this.errorMessage = apiResponse.getMessage() + "(" + apiResponse.getCode() + ")";
                    }

                } catch (JsonParseException | JsonMappingException e) {
                    this.errorMessage = context.getString(R.string.message_network_error);

                } catch (IOException e) {
                    this.errorMessage = context.getString(R.string.message_network_error);
                }
            }
            break;

            // Same flow as delete, but params[2] is required as an index and may be null; errors
            // are stored as objects, not strings.
            case TYPE_GET_API_RAW: {
                Context context = (Context) params[0];

                final String apiPath = ((String) params[1]).startsWith("http")
                        ? (String) params[1]
                        : ApiRequestFactory.getApiUrl(context) + params[1];

                String payload = (String) params[2];

                final OkHttpClient client = new OkHttpClient();

                Request request;
                Response response;

                try {
                    // A null payload sends a plain GET; otherwise the factory attaches the payload
                    // to the GET request.
                    if (payload == null) {
                        request = ApiRequestFactory.createGetRequest(context, apiPath);
                    } else {
                        request = ApiRequestFactory.createGetRequestWithPayload(context, apiPath, payload);
                    }

                    request.headers().toString();

                    response = client.newCall(request).execute();

                    String.valueOf(response.code());

                    // Unlike the other branches, the cookie is saved only while no visitor key is
                    // stored yet.
                    if (StringUtils.isEmpty(AppUtils.getVisitorKey())) {
                        ApiRequestFactory.saveVisitorKeyFromCookie(response);
                    }

                    if (!response.isSuccessful()) {
                        // parseApiError is used instead of getErrorMessage so that onFailure
                        // receives an ApiError.
                        this.errorMessage = ApiRequestFactory.parseApiError(context, response);
                        return result;
                    }
                } catch (NullPointerException | IOException e) {
                    this.errorMessage = new MessageException(context.getString(R.string.message_network_error));
                    return result;
                }

                try {
                    String responseBody = response.body().string();

                    Responsible apiResponse = (Responsible) new AppObjectMapper().readValue(responseBody, (Class) this.resultClass);

                    if (apiResponse.getCode().startsWith("S")) {
                        result = apiResponse;

                    } else {
                        // Code and message are kept as separate values rather than joined into one
                        // string as in the other branches.
                        this.errorMessage = new NamedMessageException(apiResponse.getCode(), apiResponse.getMessage());
                    }

                } catch (JsonParseException | JsonMappingException e) {
                    this.errorMessage = new MessageException(context.getString(R.string.message_network_error));

                } catch (IOException e) {
                    this.errorMessage = new MessageException(context.getString(R.string.message_network_error));
                }
            }
            break;

            // PUT always sends params[2] as the body, even when it is null.
            case TYPE_PUT_API: {
                Context context = (Context) params[0];

                final String apiPath = ((String) params[1]).startsWith("http")
                        ? (String) params[1]
                        : ApiRequestFactory.getApiUrl(context) + params[1];

                String payload = (String) params[2];

                final OkHttpClient client = new OkHttpClient();

                Request request;
                Response response;

                try {
                    request = ApiRequestFactory.createPutRequest(context, apiPath, payload);

                    request.headers().toString();

                    response = client.newCall(request).execute();

                    String.valueOf(response.code());

                    ApiRequestFactory.saveVisitorKeyFromCookie(response);

                    if (!response.isSuccessful()) {
                        this.errorMessage = ApiRequestFactory.getErrorMessage(context, response);
                        return result;
                    }
                } catch (NullPointerException | IOException e) {
                    this.errorMessage = context.getString(R.string.message_network_error);
                    return result;
                }

                try {
                    String responseBody = response.body().string();

                    Responsible apiResponse = (Responsible) new AppObjectMapper().readValue(responseBody, (Class) this.resultClass);

                    if (apiResponse.getCode().startsWith("S")) {
                        result = apiResponse;

                    } else {
                        this.errorMessage = apiResponse.getMessage() + "(" + apiResponse.getCode() + ")";
                    }

                } catch (JsonParseException | JsonMappingException e) {
                    this.errorMessage = context.getString(R.string.message_network_error);

                } catch (IOException e) {
                    this.errorMessage = context.getString(R.string.message_network_error);
                }
            }
            break;


            // POST with a null params[2] goes through createBaseRequest instead of
            // createPostRequest.
            case TYPE_POST_API: {
                Context context = (Context) params[0];

                final String apiPath = ((String) params[1]).startsWith("http")
                        ? (String) params[1]
                        : ApiRequestFactory.getApiUrl(context) + params[1];

                String payload = (String) params[2];

                final OkHttpClient client = new OkHttpClient();

                Request request;
                Response response;

                try {
                    if (payload == null) {
                        request = ApiRequestFactory.createBaseRequest(context, apiPath);
                    } else {
                        request = ApiRequestFactory.createPostRequest(context, apiPath, payload);
                    }

                    request.headers().toString();

                    response = client.newCall(request).execute();

                    ApiRequestFactory.saveVisitorKeyFromCookie(response);

                    if (!response.isSuccessful()) {
                        this.errorMessage = ApiRequestFactory.getErrorMessage(context, response);
                        return result;
                    }
                } catch (NullPointerException | IOException e) {
                    this.errorMessage = context.getString(R.string.message_network_error);
                    return result;
                }

                try {
                    String responseBody = response.body().string();

                    Responsible apiResponse = (Responsible) new AppObjectMapper().readValue(responseBody, (Class) this.resultClass);

                    if (apiResponse.getCode().startsWith("S")) {
                        result = apiResponse;

                    } else {
                        this.errorMessage = apiResponse.getMessage() + "(" + apiResponse.getCode() + ")";
                    }

                } catch (JsonParseException | JsonMappingException e) {
                    this.errorMessage = context.getString(R.string.message_network_error);

                } catch (IOException e) {
                    this.errorMessage = context.getString(R.string.message_network_error);
                }
            }
            break;

            // params[1] must be a Long. An optional params[2] replaces the stored artwork JSON in
            // resultClass, so otherwise the value from an earlier assignment is used.
            case TYPE_POST_PUBLISH_API: {
                Context context = (Context) params[0];
                Long artworkId = (Long) params[1];
                if (params.length > 2) {
                    this.resultClass = (String) params[2];
                }
                String artworkInfoJson = (String) this.resultClass;

                // The endpoint is fixed; absolute URLs are not accepted in this branch.
                final String apiPath = ApiRequestFactory.getApiUrl(context) + "/web-publish-api/v1/illustration/_create/";

                final OkHttpClient client = new OkHttpClient();

                Request request;
                Response response;

                try {
                    // The request body combines the artwork JSON and id; the first argument of
                    // buildPublishJson is always null here.
                    request = ApiRequestFactory.createPostRequest(context, apiPath,
                            ApiRequestFactory.buildPublishJson(null, artworkInfoJson, artworkId));

                    request.headers().toString();

                    response = client.newCall(request).execute();

                    // This branch saves no visitor key cookie, unlike delete, put and post.
                    if (!response.isSuccessful()) {
                        this.errorMessage = ApiRequestFactory.getErrorMessage(context, response);
                        return result;
                    }
                } catch (NullPointerException | IOException e) {
                    this.errorMessage = context.getString(R.string.message_network_error);
                    return result;
                }

                try {
                    String responseBody = response.body().string();

                    PublishResponse apiResponse = new AppObjectMapper().readValue(responseBody, PublishResponse.class);

                    if (apiResponse.getCode().startsWith("S")) {
                        // The result is the contents id rather than the response object;
                        // onPostExecute casts it to String.
                        result = apiResponse.getContentsId();

                    } else {
                        // Only the message is kept, without the "(code)" suffix used elsewhere.
                        this.errorMessage = apiResponse.getMessage();
                    }

                } catch (JsonParseException | JsonMappingException e) {
                    this.errorMessage = context.getString(R.string.message_network_error);

                } catch (IOException e) {
                    this.errorMessage = context.getString(R.string.message_network_error);
                }
            }
            break;
        }

        return result;
    }

    /**
     * Network types drop the listener reference on cancel; the brush branch keeps its fields.
     */
    @Override
    public void onCancelled() {
        switch (this.type) {
            case TYPE_DELETE_API:
            case TYPE_GET_API_RAW:
            case TYPE_PUT_API:
            case TYPE_POST_API:
            case TYPE_POST_PUBLISH_API:
                this.listener = null;
                super.onCancelled();
                break;

            default:
                super.onCancelled();
                break;
        }
    }

    /**
     * Runs on the main thread; for network types a null result always means failure, with the
     * reason in errorMessage.
     */
    @Override
    public final void onPostExecute(Object result) {
        switch (this.type) {
            case TYPE_DELETE_API: {
                ResponseCallback listener = (ResponseCallback) this.listener;
                if (listener != null) {
                    if (result != null) {
                        listener.onSuccess(result);
                    } else {
                        // Delete failures always carry a String, set either by getErrorMessage or
                        // from a resource string.
                        listener.onFailure((String) this.errorMessage);
                    }
                }
            }
            break;

            case TYPE_GET_API_RAW: {
                ResultCallback listener = (ResultCallback) this.listener;
                if (listener != null) {
                    if (result != null) {
                        listener.onSuccess(result);
                    } else {
                        // This type stores MessageException or NamedMessageException objects,
                        // which are cast to ApiError here.
                        listener.onFailure((ApiError) this.errorMessage);
                    }
                }
            }
            break;

            case TYPE_PUT_API: {
                ResponseCallback2 listener = (ResponseCallback2) this.listener;
                if (listener != null) {
                    if (result != null) {
                        listener.onSuccess(result);
                    } else {
                        // Put failures are Strings, built the same way as in the delete branch.
                        listener.onFailure((String) this.errorMessage);
                    }
                }
            }
            break;

            case TYPE_POST_API: {
                ResponseListener listener = (ResponseListener) this.listener;
                if (listener != null) {

                    if (result != null) {
                        listener.onSuccess(result);
                    } else {
                        // Post failures are Strings, built the same way as in the delete branch.
                        listener.onFailure((String) this.errorMessage);
                    }
                }
            }
            break;

            // A null holder drops the outcome entirely; otherwise success and failure are both
            // routed through PublishSession.INSTANCE.listener.
            case TYPE_POST_PUBLISH_API: {
                String artworkId = (String) result;
                TypedHolder holder = (TypedHolder) this.listener;
                if (holder != null) {
                    // holder.target must be a PublishHolder; its context is passed on to
                    // PublishSession.
                    PublishHolder target = (PublishHolder) holder.target;
                    if (artworkId != null) {
                        // The web page opens only while a session listener is registered;
                        // otherwise a successful publish has no visible effect.
                        if (PublishSession.INSTANCE.listener != null) {
                            ComicType contentType = ComicType.ILLUSTRATION;
                            // The content type is always ILLUSTRATION, matching the fixed
                            // illustration endpoint used in doInBackground.
                            PublishSession.openWebUrl((Context) target.context, contentType, artworkId);
                        }
                    } else {
                        String message = (String) errorMessage;
                        ArtworkPostCallback callback = PublishSession.INSTANCE.listener;
                        if (callback != null) {
                            // The message is whatever doInBackground stored, either a server
                            // message or the network error string.
                            callback.onFailure(message);
                        }
                    }
                }
            }
            break;

            default:
                // result is always null for the brush branch, so the cast succeeds. The loaded
                // lists come from listener, and the callback comes from resultClass.
                super.onPostExecute((Void) result);
                ((BrushMigrationCallback) this.resultClass).accept((ItemLists) listener);
                break;
        }
    }
}
