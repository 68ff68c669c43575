/*
 * Carries asynchronous results back to the screen or pager adapter that started a request: library
 * book pages, sign-up login, billing setup, and artwork or comic detail fetches. kind picks the
 * branch inside the shared onSuccess(Object) and onFailure(String) callbacks, while the library,
 * login and billing callbacks ignore it and assume a fixed owner type. owner and extra are cast in
 * each branch, so the three constructor values must agree or the cast throws ClassCastException.
 */
package com.brivoro.android.paint.tablet.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.github.chrisbanes.photoview.PhotoView;
import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.api.ApiError;
import com.brivoro.android.paint.tablet.api.MdbnLibraryCallback;
import com.brivoro.android.paint.tablet.api.ResponseListener;
import com.brivoro.android.paint.tablet.api.SignUpTask;
import com.brivoro.android.paint.tablet.model.mdbnlibrary.MdbnLibraryBook;
import com.brivoro.android.paint.tablet.model.mdbnlibrary.MdbnLibraryResponseBody;
import com.brivoro.android.paint.tablet.util.AnalyticsTracker;
import com.brivoro.android.paint.tablet.util.AppUtils;
import com.brivoro.auth.api.json.login.response.LoginResponse;
import com.brivoro.drive.api.json.comics.items.detail.response.ComicItemsDetailResponse;
import com.brivoro.drive.api.json.illustrations.detail.response.IllustrationsDetailResponse;
import com.brivoro.drive.api.json.illustrations.detail.response.IllustrationsDetailResponseBody;
import com.brivoro.drive.api.json.illustrations.versions.detail.response.IllustrationsVersionsDetailResponse;
import com.brivoro.drive.api.json.comics.items.detail.response.ComicItemsDetailResponseBody;
import com.brivoro.drive.api.json.resources.enums.Type;
import com.squareup.picasso.Picasso;

import io.reactivex.CompletableEmitter;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public final class ActivityCallbackHandler implements MdbnLibraryCallback, ResponseListener, BillingClientStateListener, SignUpTask.Callback {
    /**
     * In onSuccess(Object), 1 means UrlSchemeActivity, 3 a PhotoPagerAdapter comic preview and any
     * other value an ArtworkIdPagerAdapter illustration preview; onFailure(String) uses 1, 3 and 4
     * the same way and treats any other value as NewAccountActivity.
     */
    public final int kind;
    public final Object owner;
    /**
     * Its type depends on the callback: a ProgressDialog for library pages, the email String for
     * login, a CompletableEmitter for billing setup, a Long artwork id for kind 1 and the target
     * PhotoView for previews.
     */
    public final Object extra;

    public ActivityCallbackHandler(int kind, Object owner, Object extra) {
        this.kind = kind;
        this.owner = owner;
        this.extra = extra;
    }

    /**
     * Appends one page of library books to the list screen and settles its loading state.
     * initialized takes hasNext, which ListScrollListener checks before asking for another page.
     * loading is cleared at the end so that scrolling can request the next page.
     */
    @Override
    public void onSuccess(MdbnLibraryResponseBody mdbnLibraryResponseBody) {
        MdbnLibraryBookListActivity mdbnLibraryBookListActivity = (MdbnLibraryBookListActivity) owner;

        mdbnLibraryBookListActivity.initialized = mdbnLibraryResponseBody.hasNext();

        // Each API book is converted with createBookItem into the item type the list adapter
        // holds; an empty page gives an empty list.
        List<MdbnLibraryBook> apiResponse = mdbnLibraryResponseBody.getBooks();
        ArrayList arrayList = new ArrayList<>();
        for (int i = 0; i < apiResponse.size(); i++) {
            arrayList.add(apiResponse.get(i).createBookItem());
        }
        // If either view reference is null, none of the updates below run, including the dialog
        // dismissal and the loading reset.
        if (mdbnLibraryBookListActivity.mButtonRequest != null && mdbnLibraryBookListActivity.mSwipeRefresh != null) {
            // adapterReady gates a one-time setup: the request button and adapter wiring are
            // refreshed only for a response that arrives while it is true, and it is cleared
            // below.
            if (mdbnLibraryBookListActivity.adapterReady) {
                mdbnLibraryBookListActivity.pendingQuery = mdbnLibraryResponseBody.getRequestPageUrl();
                // The button is shown only for a non-null, non-empty request page URL and hidden
                // otherwise.
                if (mdbnLibraryBookListActivity.pendingQuery == null || mdbnLibraryBookListActivity.pendingQuery.isEmpty()) {
                    mdbnLibraryBookListActivity.mButtonRequest.setVisibility(View.GONE);
                } else {
                    mdbnLibraryBookListActivity.mButtonRequest.setVisibility(View.VISIBLE);
                }
            }
            // New items are appended to the activity's books rather than replacing them, so each
            // page extends the list; the adapter is pointed at that same list and given the click
            // listener only when adapterReady is set.
            if (arrayList.size() > 0) {
                mdbnLibraryBookListActivity.books.addAll(arrayList);
                if (mdbnLibraryBookListActivity.adapterReady) {
                    mdbnLibraryBookListActivity.adapter.setBookList(mdbnLibraryBookListActivity.books);
                    mdbnLibraryBookListActivity.mBookList.setOnItemClickListener(new MdbnLibraryBookItemClickListener(mdbnLibraryBookListActivity, mdbnLibraryBookListActivity));
                }
            }
            // Runs even for an empty page; then the dialog is dismissed and the refresh indicator
            // stopped.
            mdbnLibraryBookListActivity.adapter.notifyDataSetChanged();
            Dialog dialog = (ProgressDialog) this.extra;
            dialog.dismiss();
            mdbnLibraryBookListActivity.mSwipeRefresh.setRefreshing(false);
            mdbnLibraryBookListActivity.loading = false;
            mdbnLibraryBookListActivity.adapterReady = false;
        }
    }

    /**
     * Reports a library request failure as a long toast with the error's message field and its
     * getMessage() text on two lines, then undoes the loading UI; unlike onSuccess it leaves
     * adapterReady and initialized unchanged.
     */
    @Override
    public void onFailure(ApiError apiError) {
        MdbnLibraryBookListActivity mdbnLibraryBookListActivity = (MdbnLibraryBookListActivity) this.owner;
        if (mdbnLibraryBookListActivity.mSwipeRefresh == null) {
            return;
        }
        Toast.makeText(mdbnLibraryBookListActivity, apiError.message + "\n" + apiError.getMessage(), Toast.LENGTH_LONG).show();
        Dialog dialog = (ProgressDialog) this.extra;
        dialog.dismiss();
        mdbnLibraryBookListActivity.mSwipeRefresh.setRefreshing(false);
        mdbnLibraryBookListActivity.loading = false;
    }

    /**
     * Completes sign-up: the returned API key is stored as the "token" preference, the
     * first-time-login flag is cleared, RESULT_OK is set for the caller, and the finish screen is
     * opened with the email from extra before this activity finishes.
     */
    @Override
    public void onSuccess(LoginResponse loginResponse) {
        NewAccountActivity newAccountActivity = (NewAccountActivity) this.owner;
        AppUtils.setStringPref(newAccountActivity.getApplicationContext(), "token", loginResponse.getBody().getApiKey());
        Toast.makeText(newAccountActivity.getApplicationContext(), R.string.message_complete_login, Toast.LENGTH_LONG).show();
        AppUtils.setBooleanPref(newAccountActivity.getApplicationContext(), "pref_first_time_login", false);
        AnalyticsTracker.trackLoginSuccess();
        newAccountActivity.setResult(Activity.RESULT_OK);
        Intent intent = new Intent(newAccountActivity, NewAccountFinishActivity.class);
        intent.putExtra("ARG_EMAIL", (String) this.extra);
        newAccountActivity.startActivity(intent);
        newAccountActivity.finish();
    }

    /**
     * Shared failure path: URL-scheme failures show the message in place and hide the spinner;
     * preview failures for kinds 3 and 4 ignore message and show the generic cannot-get-data
     * toast, and only while the adapter has a pending task; any other kind is a login failure.
     */
    @Override
    public void onFailure(String message) {
        if (this.kind == 1) {
            UrlSchemeActivity urlSchemeActivity = (UrlSchemeActivity) this.owner;
            urlSchemeActivity.mTextMessage.setText(message);
            urlSchemeActivity.mProgressLoading.setVisibility(View.INVISIBLE);
        } else if (this.kind == 3) {
            PhotoPagerAdapter photoPagerAdapter = (PhotoPagerAdapter) this.owner;
            ContentPreviewLoadCallback contentPreviewLoadCallback = photoPagerAdapter.pendingTask;
            if (contentPreviewLoadCallback != null) {
                String string = photoPagerAdapter.activity.getString(R.string.message_cannot_get_data);
                Toast.makeText(contentPreviewLoadCallback.activity.getApplicationContext(), string, Toast.LENGTH_LONG).show();
            }
        } else if (this.kind == 4) {
            ArtworkIdPagerAdapter submissionHost = (ArtworkIdPagerAdapter) this.owner;
            ContentPreviewLoadCallback contentPreviewLoadCallback = submissionHost.pendingTask;
            if (contentPreviewLoadCallback != null) {
                String string = submissionHost.activity.getString(R.string.message_cannot_get_data);
                Toast.makeText(contentPreviewLoadCallback.activity.getApplicationContext(), string, Toast.LENGTH_LONG).show();
            }
        } else {
            NewAccountActivity newAccountActivity = (NewAccountActivity) this.owner;
            Toast.makeText(newAccountActivity.getApplicationContext(), message, Toast.LENGTH_LONG).show();
            // The token preference is overwritten before the activity handles the failure, so any
            // previously stored key is replaced.
            AppUtils.setStringPref(newAccountActivity.getApplicationContext(), "token", "");
            newAccountActivity.handleLoginFailure();
        }
    }

    @Override
    public void onBillingSetupFinished(BillingResult billingResult) {
        CompletableEmitter billingConnectionHandler = (CompletableEmitter) this.extra;
        // A disposed emitter has no subscriber left, so the setup result is dropped rather than
        // emitted.
        if (billingConnectionHandler.isDisposed()) {
            return;
        }
        // Any nonzero response code is reported as an ActivityException with the store-connect text; owner
        // must be a BaseGoogleActivity.
        if (billingResult.getResponseCode() != 0) {
            billingConnectionHandler.onError(new ActivityException(((BaseGoogleActivity) this.owner).getString(R.string.message_store_connect_error)));
        } else {
            billingConnectionHandler.onComplete();
        }
    }

    /**
     * Disconnection does not touch the emitter; only onBillingSetupFinished completes or fails it.
     */
    @Override
    public void onBillingServiceDisconnected() {
    }

    @Override
    public void onSuccess(Object obj) {
        switch (this.kind) {
            // Kind 1: obj is the version detail and extra the artwork id; PaintActivity is started
            // for a result with request code 400, passing the version number and the source file
            // URL and marking the content as an illustration.
            case 1:
                UrlSchemeActivity urlSchemeActivity = (UrlSchemeActivity) this.owner;
                IllustrationsVersionsDetailResponse illustrationVersionDetailResponse = (IllustrationsVersionsDetailResponse) obj;
                urlSchemeActivity.startActivityForResult(PaintActivity.createArtworkIntent(urlSchemeActivity, (Long) this.extra, null, illustrationVersionDetailResponse.getBody().getVersionNumber(), illustrationVersionDetailResponse.getBody().getSourceFile().getUrl().toString(), Type.ILLUSTRATION), 400);
                return;
            case 3:
                ComicItemsDetailResponseBody body = ((ComicItemsDetailResponse) obj).getBody();
                // The preview needs an applied version with an export file URL. If any link in
                // that chain is null, the version-not-found toast is shown, but only while the
                // adapter has a pending task; otherwise nothing happens.
                if (body.getAppliedVersion() == null || body.getAppliedVersion().getExportFile() == null || body.getAppliedVersion().getExportFile().getUrl() == null) {
                    PhotoPagerAdapter photoPagerAdapter = (PhotoPagerAdapter) this.owner;
                    ContentPreviewLoadCallback contentPreviewLoadCallback = photoPagerAdapter.pendingTask;
                    if (contentPreviewLoadCallback != null) {
                        String string = photoPagerAdapter.activity.getString(R.string.message_notfound_version);
                        Toast.makeText(contentPreviewLoadCallback.activity.getApplicationContext(), string, Toast.LENGTH_LONG).show();
                        return;
                    }
                    return;
                }

                // Picasso fits the export image inside the PhotoView from extra and shows the same
                // placeholder drawable while loading and on error; ImageLoadErrorCallback gets
                // this handler with 0 for the comic case.
                Picasso.get().load(body.getAppliedVersion().getExportFile().getUrl().toString()).fit().centerInside().error(R.drawable.ic_placeholder_white_xlarge).placeholder(R.drawable.ic_placeholder_white_xlarge).into((PhotoView) this.extra, new ImageLoadErrorCallback(this, 0));

                return;
            default:
                // Every kind other than 1 and 3 lands here, with obj read as
                // IllustrationsDetailResponse and owner as ArtworkIdPagerAdapter.
                IllustrationsDetailResponseBody body2 = ((IllustrationsDetailResponse) obj).getBody();
                if (body2.getAppliedVersion() == null || body2.getAppliedVersion().getExportFile() == null || body2.getAppliedVersion().getExportFile().getUrl() == null) {
                    ArtworkIdPagerAdapter submissionHost = (ArtworkIdPagerAdapter) this.owner;
                    ContentPreviewLoadCallback contentPreviewLoadCallback2 = submissionHost.pendingTask;
                    if (contentPreviewLoadCallback2 != null) {
                        String string2 = submissionHost.activity.getString(R.string.message_notfound_version);
                        Toast.makeText(contentPreviewLoadCallback2.activity.getApplicationContext(), string2, Toast.LENGTH_LONG).show();
                        return;
                    }
                    return;
                }
                Picasso.get().load(body2.getAppliedVersion().getExportFile().getUrl().toString()).fit().centerInside().error(R.drawable.ic_placeholder_white_xlarge).placeholder(R.drawable.ic_placeholder_white_xlarge).into((PhotoView) this.extra, new ImageLoadErrorCallback(this, 1));
                // Title and update time are copied into the preview activity and its page info
                // redrawn only when the adapter still has a pending task; the image load above
                // runs either way.
                ContentPreviewLoadCallback contentPreviewLoadCallback3 = ((ArtworkIdPagerAdapter) this.owner).pendingTask;
                if (contentPreviewLoadCallback3 != null) {
                    String title = body2.getTitle();
                    Date updatedAt = body2.getUpdatedAt();
                    ContentPreviewPagerActivity contentPreviewPagerActivity = contentPreviewLoadCallback3.activity;
                    contentPreviewPagerActivity.title = title;
                    contentPreviewPagerActivity.updatedAt = updatedAt;
                    contentPreviewPagerActivity.updatePageInfo(0);
                    return;
                }
                return;
        }
    }
}
