/*
 * Shared loader that fetches the font list and illustration details from the API. loadFontList
 * runs its request on the thread pool. On success it keeps the preview image and a copy of the
 * font items in this instance, then hands them to the current caller. On failure it only notifies
 * the caller. loadIllustrationDetail stores its request in illustrationDetailRequest and routes
 * the response to an ArtworkCallback in mode 0.
 */
package annotation;

import android.content.Context;
import android.os.AsyncTask;

import java.util.ArrayList;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.brivoro.android.paint.tablet.BrivoroPaintApp;
import com.brivoro.android.paint.tablet.api.ApiRequestFactory;
import com.brivoro.android.paint.tablet.api.ApiRequestTask2;
import com.brivoro.android.paint.tablet.api.ResponseListener;
import com.brivoro.android.paint.tablet.model.FontListResponse;
import com.brivoro.android.paint.tablet.model.FontListResponseBody;
import com.brivoro.android.paint.tablet.model.FontPreviewImage;
import com.brivoro.drive.api.json.illustrations.detail.response.IllustrationsDetailResponse;

public final class FontAndIllustrationLoader {
    public Object comics;
    public Object fonts;
    public Object teams;
    public Object illustrationDetailRequest;
    public Object requestCache;
    public Object previewImage;
    public Object fontList;
    /**
     * Read when the response arrives, not when the request starts, so replacing it redirects a
     * load already running. A null caller is skipped.
     */
    public FontPreviewListener caller;

    public static final FontAndIllustrationLoader INSTANCE = new FontAndIllustrationLoader();

    public void loadFontList(Context context) {
        GoogleAnalytics mTracker = BrivoroPaintApp.googleAnalytics;

        // Runs on the thread pool instead of the default serial executor. The request uses
        // supports_premium=1 in the URL and a null body.
        new ApiRequestTask2(
                FontListResponse.class,3, new ResponseListener() {
                    @Override
                    public void onSuccess(Object response) {
                        // The list and preview are kept for the next dialog, and the current
                        // caller, if any, gets them at once.
                        FontListResponseBody body = ((FontListResponse) response).getBody();
                        previewImage = body.getPreviewImage();
                        // New ArrayList copy, so later changes to the response body's list do not
                        // reach the held one.
                        fontList = new ArrayList<>(body.getItems());
                        if (caller != null) {
                            caller.onFontPreviewLoaded((FontPreviewImage) previewImage, (ArrayList) fontList);
                        }
                    }

                    @Override
                    public void onFailure(String errorMessage) {
                        if (caller != null) {
                            caller.onFailure();
                        }
                    }
                }
        ).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,
                context,
                ApiRequestFactory.getApiUrl(context) + "/text-api/v1/fonts/?supports_premium=1",
                null
        );
    }

    public void loadIllustrationDetail(Context context, Long illustrationId) {
        // Each call replaces the held request without cancelling the earlier one, which still
        // delivers to its own ArtworkCallback.
        illustrationDetailRequest = new ApiRequestTask2(IllustrationsDetailResponse.class, 3,
                new ArtworkCallback(this, 0));
        ((ApiRequestTask2)illustrationDetailRequest).execute(
                context,
                ApiRequestFactory.getApiUrl(context) + "/drive-api/v1/illustrations/" + illustrationId + "/",
                "{\"body\":{}}"
        );
    }

}
