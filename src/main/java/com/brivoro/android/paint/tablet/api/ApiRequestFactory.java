/*
 * Thin static wrappers over ApiUtils and PrefUtils that build the server's requests, read its
 * error responses and visitor key, and write its JSON request bodies. Many methods are aliases
 * with identical results: getApiUrl, getBaseUrl and getApiBaseUrl; isLoggedIn and hasToken; each
 * create/build request pair; tilesListJson and tonesListJson; comicItemsCopyJson and
 * buildComicCopyPageJson. Many body builders hand ApiUtils.body alternating key and value
 * arguments, so a body's keys follow the order written here. The class keeps no state of its own.
 */
package com.brivoro.android.paint.tablet.api;

import android.content.Context;
import android.util.Patterns;

import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.model.ErrorResponse;
import com.brivoro.android.paint.tablet.util.PrefUtils;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import org.apache.commons.lang3.StringUtils;

import java.util.List;
import java.util.Locale;

/**
 * Request factory of the server API, in the names the tasks use. Everything goes through
 * ApiUtils: the base url is the api_url preference, the headers and bodies are built there.
 */
public class ApiRequestFactory {

    /**
     * The same MediaType object as ApiUtils.JSON, so bodies built against either carry one content
     * type.
     */
    public static final MediaType jsonMediaType = ApiUtils.JSON;

    private ApiRequestFactory() {
    }

    // ---------------------------------------------------------------- settings

    public static String getApiUrl(Context context) {
        // All three url getters return ApiUtils.getBaseUrl unchanged, so a caller must append any
        // endpoint path itself.
        return ApiUtils.getBaseUrl(context);
    }

    public static String getBaseUrl(Context context) {
        return ApiUtils.getBaseUrl(context);
    }

    public static String getApiBaseUrl(Context context) {
        return ApiUtils.getBaseUrl(context);
    }

    public static boolean isLoggedIn(Context context) {
        return ApiUtils.isLogined(context);
    }

    /**
     * Same test as isLoggedIn: here, having a token and being logged in are one check.
     */
    public static boolean hasToken(Context context) {
        return ApiUtils.isLogined(context);
    }

    public static String getApiToken(Context context) {
        return ApiUtils.getToken(context);
    }

    public static String getUserAgent() {
        return ApiUtils.getUserAgent();
    }

    public static Locale getAppLocale() {
        return ApiUtils.getAppLocale();
    }

    public static boolean isValidEmail(String mailAddress) {
        return !StringUtils.isEmpty(mailAddress) && Patterns.EMAIL_ADDRESS.matcher(mailAddress).matches();
    }

    // ---------------------------------------------------------------- requests

    public static Request createPostRequest(Context context, String url, String json) {
        // Both POST builders give the same request, from ApiUtils.createRequest with the JSON
        // string as the body.
        return ApiUtils.createRequest(context, url, json);
    }

    public static Request buildPostRequest(Context context, String url, String json) {
        return ApiUtils.createRequest(context, url, json);
    }

    /** A POST with an empty body. */
    public static Request createBaseRequest(Context context, String url) {
        return ApiUtils.createRequest(context, url);
    }

    public static Request createGetRequest(Context context, String url) {
        // Same-argument create and build GET methods are interchangeable; only the three-argument
        // forms add the JSON payload to the GET.
        return ApiUtils.createGetRequest(context, url);
    }

    public static Request createGetRequestWithPayload(Context context, String url, String json) {
        return ApiUtils.createGetRequest(context, url, json);
    }

    public static Request buildGetRequest(Context context, String url) {
        return ApiUtils.createGetRequest(context, url);
    }

    public static Request buildGetRequest(Context context, String url, String json) {
        return ApiUtils.createGetRequest(context, url, json);
    }

    /** A GET without the JSON payload (files, brushes). */
    public static Request buildBareGetRequest(Context context, String url) {
        return ApiUtils.createGetRequest(context, url);
    }

    public static Request buildImageGetRequest(Context context, String url) {
        // Built from ApiUtils.newBuilder, not createGetRequest, so no JSON payload is added;
        // header() replaces any Content-Type already set with image/png, and get() makes it a
        // bodiless GET.
        return ApiUtils.newBuilder(context, url).header("Content-Type", "image/png").get().build();
    }

    public static Request createPutRequest(Context context, String url, String json) {
        return ApiUtils.createPutRequest(context, url, json);
    }

    public static Request buildPutRequest(Context context, String url, String json) {
        return ApiUtils.createPutRequest(context, url, json);
    }

    public static Request createDeleteRequest(Context context, String url) {
        return ApiUtils.createDeleteRequest(context, url);
    }

    public static Request buildDeleteRequest(Context context, String url) {
        return ApiUtils.createDeleteRequest(context, url);
    }

    // ---------------------------------------------------------------- responses

    public static void saveVisitorKey(Context context, String visitorKey) {
        // Stores the caller's key under BRIVORO_VISITOR_KEY with no emptiness check, unlike
        // saveVisitorKeyFromCookie.
        PrefUtils.setString(context, PrefUtils.BRIVORO_VISITOR_KEY, visitorKey);
    }

    public static void saveVisitorKeyFromCookie(Response response) {
        String key = ApiUtils.extractVisitorKey(response);
        // An empty or null extracted key is not saved, so the stored key stays as it was.
        if (!StringUtils.isEmpty(key)) {
            PrefUtils.setVisitorKey(key);
        }
    }

    public static void extractVisitorKey(Context context, Response response) {
        // Returns nothing; the whole response goes to ApiUtils.setVguid.
        ApiUtils.setVguid(context, response);
    }

    public static String getErrorMessage(Context context, Response response) {
        return ApiUtils.createErrorMessage(context, response);
    }

    public static ApiError parseApiError(Context context, Response response) {
        return ApiUtils.createError(context, response);
    }

    public static ErrorInfo parseErrorResult(Context context, Response response) {
        // A null response skips readError, so a request that got no response lands in the
        // network-error branch below.
        ErrorResponse error = response == null ? null : ApiUtils.readError(response);
        // A missing parsed error, or one without a code, becomes the generic network error text;
        // only a coded server error becomes a CodedNotice with the server's code and message.
        if (error == null || error.getCode() == null) {
            return new ErrorNotice(context.getString(R.string.message_network_error));
        }
        return new CodedNotice(error.getCode(), error.getMessage());
    }

    // ---------------------------------------------------------------- JSON bodies

    public static String emptyBodyJson() {
        // ApiUtils' shared EMPTY_BODY constant, not the mapper-built string that createRequestBody
        // returns.
        return ApiUtils.EMPTY_BODY;
    }

    /** The empty request {"body":{}}, written by the JSON mapper. */
    public static String createRequestBody() throws java.io.IOException {
        // A new ObjectMapper is built on each call; a serialization failure surfaces as the
        // declared IOException.
        return new com.fasterxml.jackson.databind.ObjectMapper().writeValueAsString(
                java.util.Collections.singletonMap("body", java.util.Collections.emptyMap()));
    }

    public static String stringListToJson(List<String> ids) {
        return ApiUtils.body("ids", ids);
    }

    public static String multiBrushSupportedJson() {
        // The flag is always true; it is a constant, not a parameter.
        return ApiUtils.body("multiBrushSupported", true);
    }

    public static String brushesListJson(int itemsPerPage, int page) {
        // Unlike tiles and tones, brush paging goes through a dedicated ApiUtils builder that
        // takes ints.
        return ApiUtils.createBrushListRequestBody(itemsPerPage, page);
    }

    public static String tilesListJson(Object itemsPerPage, Object page) {
        // Tiles and tones build the same body, so nothing in the body alone tells them apart.
        return ApiUtils.body("itemsPerPage", itemsPerPage, "page", page);
    }

    public static String tonesListJson(Object itemsPerPage, Object page) {
        return ApiUtils.body("itemsPerPage", itemsPerPage, "page", page);
    }

    public static String itemsListJson(Object page) {
        return ApiUtils.body("page", page);
    }

    public static String artworksIllustrationListJson(Object teamId, Object page) {
        // Here the type value is fixed as illustration, and comic in the next method; the caller
        // supplies teamId and page.
        return ApiUtils.body("type", "illustration", "teamId", teamId, "page", page);
    }

    public static String artworksComicListJson(Object teamId, Object page) {
        return ApiUtils.body("type", "comic", "teamId", teamId, "page", page);
    }

    public static String comicItemsListJson() {
        return ApiUtils.createComicItemsListBody();
    }

    public static String comicItemsCreateJson(Object ownerId, Object body) {
        return ApiUtils.createAddComicItemBody(ownerId, body);
    }

    public static String comicItemsCopyJson(Object comicImageId, Object sourceComicItemId) {
        // The id of the item copied from goes under copyfromId.
        return ApiUtils.body("comicImageId", comicImageId, "copyfromId", sourceComicItemId);
    }

    public static String buildComicCopyPageJson(Object targetItemId, Object sourcePageId) {
        return ApiUtils.body("comicImageId", targetItemId, "copyfromId", sourcePageId);
    }

    public static String buildComicPageCreateJson(Object ownerId) {
        // The one-argument createAddComicItemBody, which ApiAuthHelper.buildOwnerRequest also
        // calls; the two-argument form below also passes a body.
        return ApiUtils.createAddComicItemBody(ownerId);
    }

    public static String buildComicPageCreateJson(Object ownerId, Object body) {
        return ApiUtils.createAddComicItemBody(ownerId, body);
    }

    public static String comicsUpdateJson(Object body) {
        // Wraps the given object with ApiUtils.wrapBody, unlike buildComicUpdateJson, which builds
        // an edit body from a parameter and a detail.
        return ApiUtils.wrapBody(body);
    }

    public static String buildComicUpdateJson(Object param, Object detail) {
        return ApiUtils.createEditComicBody(param, detail);
    }

    public static String createIllustrationUpdateBody(Object param, Object detail) {
        return ApiUtils.createEditIllustrationBody(param, detail);
    }

    public static String buildComicPublishJson() {
        return ApiUtils.createComicPublishBody(null);
    }

    /**
     * The six version bodies take no arguments, so any version or item id has to travel outside
     * the body.
     */
    public static String comicItemsVersionsListJson() {
        return ApiUtils.createComicItemsVersionsListBody();
    }

    public static String comicItemsVersionsDeleteJson() {
        return ApiUtils.createComicItemsVersionsDeleteBody();
    }

    public static String comicItemsVersionsApplyJson() {
        return ApiUtils.createComicItemsVersionsApplyBody();
    }

    public static String illustrationsVersionsListJson() {
        return ApiUtils.createIllustrationVersionsListBody();
    }

    public static String illustrationsVersionsDeleteJson() {
        return ApiUtils.createIllustrationVersionsDeleteBody();
    }

    public static String illustrationsVersionsApplyJson() {
        return ApiUtils.createIllustrationVersionsApplyBody();
    }

    public static String annotationsListJson(Object pageId) {
        // Keyed by comicItemId, with the value taken from pageId; the create body below adds the
        // text and the X and Y position under the same key.
        return ApiUtils.body("comicItemId", pageId);
    }

    public static String annotationsCreateJson(Object pageId, Object text, Object posX, Object posY) {
        return ApiUtils.body("comicItemId", pageId, "text", text, "positionX", posX, "positionY", posY);
    }

    public static String annotationsMarkJson() {
        return ApiUtils.createAnnotationMarkBody();
    }

    /** Upload creation: md5 hash, file type and byte size of the file to upload. */
    public static String uploadCreateJson(Object hash, Object fileType, Object fileSize) {
        return ApiUtils.body("md5", hash, "type", fileType, "size", fileSize);
    }

    public static String buildUploadCreateJson(Object hash, Object fileType, Object fileSize) {
        // Delegates to uploadCreateJson, so a change to that body changes both.
        return uploadCreateJson(hash, fileType, fileSize);
    }

    public static String publishJson(Object fileId) {
        // Sends only fileId; buildPublishJson adds title and artworkId for the same file.
        return ApiUtils.body("fileId", fileId);
    }

    public static String buildPublishJson(Object fileId, Object title, Object artworkId) {
        return ApiUtils.body("fileId", fileId, "title", title, "artworkId", artworkId);
    }
}
