/*
 * Static helpers that turn stored app settings into OkHttp requests and turn server responses back
 * into stored keys and errors. The settings getters read the base url, token and visitor key from
 * preferences. newBuilder stamps those values on as headers, and each create*Request method then
 * adds the HTTP method and body. JSON bodies are built by body and wrapBody, which nest the
 * payload under a "body" key; most create*Body helpers are thin wrappers over those two or return
 * the fixed empty body. On the response side, setVguid stores a visitor key that newBuilder sends
 * on later requests, and createError / createErrorMessage turn an error body into an ApiError or
 * text.
 */
package com.brivoro.android.paint.tablet.api;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.brivoro.android.paint.tablet.BrivoroPaintApp;
import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.model.ErrorResponse;
import com.brivoro.android.paint.tablet.util.AppObjectMapper;
import com.brivoro.android.paint.tablet.util.PrefUtils;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;

import org.apache.commons.lang3.StringUtils;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Builds the requests of the app's server API. The server is reached through the api_url
 * preference (PrefUtils.API_URL); requests go to base + "/&lt;svc&gt;-api/v1/...". Every request
 * carries the user agent, the login token, the app key, the locale and the visitor key.
 */
public class ApiUtils {

    /**
     * Used when no url preference can be read or it is empty.
     */
    public static final String DEFAULT_BASE_URL = "https://api.paint.example";
    public static final String APP_KEY = "YOUR_APP_KEY";
    public static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    /**
     * The same text that wrapBody(null) produces: an envelope holding an empty object, sent by the
     * body-less POST and by the helpers that have nothing to send.
     */
    public static final String EMPTY_BODY = "{\"body\":{}}";

    /**
     * Matches the visitor cookie at the start of a Set-Cookie value or right after a ';', with '-'
     * or '_' between the name parts; group 1 is the value up to the next ';'. For example, "a=1;
     * X_Brivoro_Visitor_Key=v9; Path=/" yields v9.
     */
    private static final Pattern VISITOR_COOKIE = Pattern.compile("(?:^|;\\s*)X[-_]Brivoro[-_]Visitor[-_]Key=([^;]+)");

    private ApiUtils() {
    }

    // ---------------------------------------------------------------- settings

    /** Server base url: the api_url preference, or the default when it is not set. */
    public static String getBaseUrl(Context context) {
        // Falls back to the application context, so callers without a Context still get a url; if
        // both are null the default is returned.
        Context c = context != null ? context : BrivoroPaintApp.appContext;
        String url = c == null ? null : PrefUtils.getString(c, PrefUtils.API_URL, "");
        if (StringUtils.isEmpty(url)) {
            return DEFAULT_BASE_URL;
        }
        // Drops one trailing slash so callers can append paths that start with '/': a stored
        // "host/" becomes "host".
        return StringUtils.removeEnd(url, "/");
    }

    /** Login token stored by the login, or "" when logged out. */
    public static String getToken(Context context) {
        return PrefUtils.getString(context, PrefUtils.TOKEN, "");
    }

    public static boolean isLogined(Context context) {
        // Logged in here means only that a non-empty token is stored; the token is not checked
        // with the server.
        return !StringUtils.isEmpty(getToken(context));
    }

    public static String getUserAgent() {
        String version = "";
        Context c = BrivoroPaintApp.appContext;
        if (c != null) {
            // Without an application context, or when the package lookup fails, the version stays
            // empty and the agent reads "BrivoroPaint/ (Android ...)" instead of failing.
            try {
                PackageInfo info = c.getPackageManager().getPackageInfo(c.getPackageName(), 0);
                version = info.versionName;
            } catch (PackageManager.NameNotFoundException ignored) {
            }
        }
        return "BrivoroPaint/" + version + " (Android " + Build.VERSION.RELEASE + "; " + Build.MODEL + ")";
    }

    public static Locale getAppLocale() {
        return Locale.getDefault();
    }

    // ---------------------------------------------------------------- requests

    /** A request builder for url with the app's API headers. */
    public static Request.Builder newBuilder(Context context, String url) {
        // header() replaces any earlier value of the same name, which lets createBinaryRequest's
        // extra headers override these defaults.
        Request.Builder builder = new Request.Builder().url(url);
        builder.header("User-Agent", getUserAgent());
        // Carries getToken's value, including its empty default when no token is stored.
        builder.header("X-Brivoro-Api-Key", getToken(context));
        builder.header("X-Brivoro-App-Key", APP_KEY);
        builder.header("Accept-Charset", "utf-8");
        builder.header("Accept-Language", "ja, en;q=0.8");
        builder.header("X-Brivoro-Locale", getAppLocale().toString());
        // Sends back the key that setVguid stored from an earlier response.
        builder.header("X-Brivoro-Visitor-Key", PrefUtils.getString(context, PrefUtils.BRIVORO_VISITOR_KEY, ""));
        return builder;
    }

    public static RequestBody jsonBody(String json) {
        // A null json is sent as an empty string.
        return RequestBody.create(JSON, json == null ? "" : json);
    }

    /** POST of an empty body. */
    public static Request createRequest(Context context, String url) {
        // Even a POST with nothing to send carries the {"body":{}} envelope.
        return createRequest(context, url, EMPTY_BODY);
    }

    /** POST of a JSON body. */
    public static Request createRequest(Context context, String url, String json) {
        return newBuilder(context, url).post(jsonBody(json)).build();
    }

    public static Request createGetRequest(Context context, String url) {
        return newBuilder(context, url).get().build();
    }

    /** GET with the JSON payload sent as the "body" query parameter. */
    public static Request createGetRequest(Context context, String url, String json) {
        // Null or empty json falls back to a plain GET with no body parameter.
        if (StringUtils.isEmpty(json)) {
            return createGetRequest(context, url);
        }
        String q;
        try {
            // URLEncoder uses form encoding, so spaces become '+'.
            q = java.net.URLEncoder.encode(json, "UTF-8");
        } catch (java.io.UnsupportedEncodingException e) {
            // Java requires every platform to support UTF-8, so this wrap only satisfies the
            // checked exception.
            throw new IllegalStateException(e);
        }
        // Uses '&' when the url already has a query. For example, ".../follows/?page=0" with json
        // {"a":1} becomes "...?page=0&body=%7B%22a%22%3A1%7D".
        return newBuilder(context, url + (url.contains("?") ? "&" : "?") + "body=" + q).get().build();
    }

    public static Request createPutRequest(Context context, String url, String json) {
        return newBuilder(context, url).put(jsonBody(json)).build();
    }

    public static Request createDeleteRequest(Context context, String url) {
        return newBuilder(context, url).delete().build();
    }

    /** GET of binary data (e.g. rendered text) with the extra headers given. */
    public static Request createBinaryRequest(Context context, String url, Map<String, String> headers) {
        Request.Builder builder = newBuilder(context, url);
        // Null means no extra headers; the entries are applied after the API headers, so an entry
        // with the same name replaces the default value.
        if (headers != null) {
            for (Map.Entry<String, String> e : headers.entrySet()) {
                builder.header(e.getKey(), e.getValue());
            }
        }
        return builder.get().build();
    }

    // ---------------------------------------------------------------- responses

    /** Stores the visitor key the server sent in a Set-Cookie or X-Brivoro-Visitor-Key header. */
    public static void setVguid(Context context, Response response) {
        // Nothing is written when no key is found, so the key stored earlier stays in use.
        String key = extractVisitorKey(response);
        if (!StringUtils.isEmpty(key)) {
            PrefUtils.setString(context, PrefUtils.BRIVORO_VISITOR_KEY, key);
        }
    }

    static String extractVisitorKey(Response response) {
        if (response == null) {
            return null;
        }
        // The explicit header wins over cookies, and only the first matching Set-Cookie is used.
        String header = response.header("X-Brivoro-Visitor-Key");
        if (!StringUtils.isEmpty(header)) {
            return header;
        }
        for (String cookie : response.headers("Set-Cookie")) {
            Matcher m = VISITOR_COOKIE.matcher(cookie);
            if (m.find()) {
                return m.group(1);
            }
        }
        return null;
    }

    /** Reads the {"code","message"} error body; null when it cannot be read. */
    static ErrorResponse readError(Response response) {
        try {
            // string() consumes the OkHttp body, so the response must not have been read before
            // this call.
            String json = response.body().string();
            return new AppObjectMapper().readValue(json, ErrorResponse.class);
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }

    /** "message(code)" of an error response, or the network error text. */
    public static String createErrorMessage(Context context, Response response) {
        ErrorResponse error = response == null ? null : readError(response);
        // A body without a code also counts as a network error. For example, {"message":"x"} gives
        // the generic text, while code 12 with message "bad" gives "bad(12)".
        if (error == null || error.getCode() == null) {
            return context.getString(R.string.message_network_error);
        }
        return error.getMessage() + "(" + error.getCode() + ")";
    }

    public static ApiError createError(Context context, Response response) {
        ErrorResponse error = response == null ? null : readError(response);
        // Follows the same rule as createErrorMessage: only a parsed body with a code becomes a
        // ResponseError, which carries that code and message.
        if (error == null || error.getCode() == null) {
            return new NetworkError(context.getString(R.string.message_network_error));
        }
        return new ResponseError(error.getCode(), error.getMessage());
    }

    // ---------------------------------------------------------------- request bodies

    static String toJson(Object value) {
        try {
            // Uses a plain ObjectMapper with default settings, not AppObjectMapper.
            return new ObjectMapper().writeValueAsString(value);
        } catch (JsonProcessingException e) {
            throw new IllegalStateException(e);
        }
    }

    /** {"body": body} as the API expects. */
    public static String wrapBody(Object body) {
        Map<String, Object> request = new LinkedHashMap<>();
        // Null becomes an empty object, so the output is {"body":{}} and never {"body":null}.
        request.put("body", body == null ? new LinkedHashMap<String, Object>() : body);
        return toJson(request);
    }

    /** {"body": {k1: v1, k2: v2 ...}}; null values are left out. */
    public static String body(Object... keyValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        // Walks key/value pairs. A trailing key without a value is ignored, and a pair whose value
        // is null is left out. For example, body("a",1,"b",null,"c") gives {"body":{"a":1}}, with
        // keys kept in argument order.
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            if (keyValues[i + 1] != null) {
                // Each even-position argument is cast to String, so a key of another type throws
                // ClassCastException.
                map.put((String) keyValues[i], keyValues[i + 1]);
            }
        }
        return wrapBody(map);
    }

    public static String createEmptyBody() {
        return EMPTY_BODY;
    }

    public static String createAddIllustrationBody(Object name, Object teamId) {
        return body("name", name, "teamId", teamId);
    }

    public static String createEditIllustrationBody(Object param, Object detail) {
        return wrapBody(param != null ? param : detail);
    }

    public static String createIllustrationListBody(Object teamId, Object page) {
        // The page size is fixed at 30 items.
        return body("teamId", teamId, "page", page, "itemsPerPage", 30);
    }

    public static String createAddComicBody(Object requestBody) {
        return wrapBody(requestBody);
    }

    public static String createAddComicBody(Object name, Object comicCategoryId) {
        return body("name", name, "comicCategoryId", comicCategoryId);
    }

    public static String createEditComicBody(Object requestBody) {
        return wrapBody(requestBody);
    }

    public static String createEditComicBody(Object param, Object detail) {
        return wrapBody(param != null ? param : detail);
    }

    public static String createComicListBody(Object comicCategoryId, Object page) {
        return body("comicCategoryId", comicCategoryId, "page", page, "itemsPerPage", 30);
    }

    public static String createComicPublishBody(Object publishSetting) {
        return wrapBody(publishSetting);
    }

    public static String createAddComicItemBody(Object ownerId) {
        return body("ownerId", ownerId);
    }

    public static String createAddComicItemBody(Object ownerId, Object typeOrBody) {
        // A scalar second argument is sent as the "type" field; any other object is taken as a
        // bean whose fields are merged with ownerId.
        if (typeOrBody instanceof Number || typeOrBody instanceof String || typeOrBody instanceof Enum) {
            return body("ownerId", ownerId, "type", typeOrBody);
        }
        // convertValue turns the object into a map of its properties. ownerId is then put last,
        // replacing any ownerId the object had, and a null ownerId is still written, unlike in
        // body().
        Map<String, Object> map = new ObjectMapper().convertValue(typeOrBody, LinkedHashMap.class);
        if (map == null) {
            map = new LinkedHashMap<>();
        }
        map.put("ownerId", ownerId);
        return wrapBody(map);
    }

    public static String createEditComicItemBody(Object detail) {
        return wrapBody(detail);
    }

    public static String createReorderComicItemBody(List ids) {
        return body("ids", ids);
    }

    public static String createComicItemsListBody() {
        // Asks for up to 1000 items in one page.
        return body("itemsPerPage", 1000);
    }

    public static String createComicItemsVersionsListBody() {
        return EMPTY_BODY;
    }

    public static String createComicItemsVersionsApplyBody() {
        return EMPTY_BODY;
    }

    public static String createComicItemsVersionsDeleteBody() {
        return EMPTY_BODY;
    }

    public static String createIllustrationVersionsListBody() {
        return EMPTY_BODY;
    }

    public static String createIllustrationVersionsApplyBody() {
        return EMPTY_BODY;
    }

    public static String createIllustrationVersionsDeleteBody() {
        return EMPTY_BODY;
    }

    public static String createRegistrationBody(Object userId, Object artworkId, Object contestMasterCode) {
        return body("userId", userId, "artworkId", artworkId, "contestMasterCode", contestMasterCode);
    }

    public static String createBrushListRequestBody(int itemsPerPage, int page) {
        // Both brush requests send multiBrushSupported as true.
        return body("itemsPerPage", itemsPerPage, "page", page, "multiBrushSupported", true);
    }

    public static String createBrushDetailBody() {
        return body("multiBrushSupported", true);
    }

    public static String createAnnotationListBody(Object userId) {
        return body("userId", userId);
    }

    public static String createAnnotationCreateBody(Object userId, Object message, Object x, Object y) {
        // The message goes under the key "text", and x and y under positionX and positionY; null
        // arguments are dropped.
        return body("userId", userId, "text", message, "positionX", x, "positionY", y);
    }

    public static String createAnnotationDeleteBody() {
        return EMPTY_BODY;
    }

    public static String createAnnotationInactiveBody(Object userId) {
        return body("userId", userId);
    }

    public static String createAnnotationReactiveBody() {
        return EMPTY_BODY;
    }

    public static String createAnnotationMarkBody() {
        return EMPTY_BODY;
    }

    public static String createAnnotationCommentCreateBody(Object userId, Object message) {
        return body("userId", userId, "text", message);
    }

    public static String createAnnotationCommentDeleteBody() {
        return EMPTY_BODY;
    }
}
