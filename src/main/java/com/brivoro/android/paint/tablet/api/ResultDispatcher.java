/*
 * Routes API results to the screen waiting for them, choosing a handler by the integer kind fixed
 * at construction. Most handlers cast target to its owner, lock on it, and cast the owner's
 * callback to the listener type that kind expects. They pass on the body or the failure if a
 * listener is set, then set the owner's task to null so the owner accepts a new request. Success,
 * string failures and ApiError failures are each switched separately, and each switch sends
 * unlisted kinds to a different default.
 */
package com.brivoro.android.paint.tablet.api;

import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.model.announce.AnnounceListResponse;
import com.brivoro.android.paint.tablet.model.auth.AuthScreenInfoResponse;
import com.brivoro.android.paint.tablet.model.comment.CommentListResponse;
import com.brivoro.android.paint.tablet.model.comment.CommentStampCategoryResponse;
import com.brivoro.android.paint.tablet.model.contest.ContestListResponse;
import com.brivoro.android.paint.tablet.model.illust.IllustrationDetailResponse;
import com.brivoro.android.paint.tablet.model.indevice.Body;
import com.brivoro.android.paint.tablet.model.indevice.Content;
import com.brivoro.android.paint.tablet.model.indevice.PublicIllustrationListResponse;
import com.brivoro.android.paint.tablet.model.mdbnlibrary.MdbnLibraryModelFileDetailResponse;
import com.brivoro.android.paint.tablet.model.mdbnlibrary.MdbnLibraryResponse;
import com.brivoro.android.paint.tablet.model.search.IllustrationSearchViewResponse;
import com.brivoro.android.paint.tablet.model.search.IllustrationSearchViewResponseBody;
import com.brivoro.android.paint.tablet.model.user.UserInfoResponse;
import com.brivoro.android.paint.tablet.ui.activity.CommentViewHolder;
import com.brivoro.android.paint.tablet.ui.activity.ContentCommentActivity;
import com.brivoro.android.paint.tablet.ui.activity.ActivityRef;
import com.brivoro.android.paint.tablet.ui.dialog.SyncCallback;
import com.brivoro.android.paint.tablet.ui.dialog.SyncDialogFragment;
import com.brivoro.android.paint.tablet.ui.fragment.FragmentCallback;
import com.brivoro.drive.api.json.preferences.alpacabrushes.get.response.PrefAlpacaBrushesGetResponse;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;


/**
 * リクエストに対する結果を適切なCallbackインスタンスに通知するジェネリック実装。
 */
public final class ResultDispatcher implements ResponseListener, ResultCallback, ResponseCallback {

    /**
     * Built through the no-argument constructor, so its kind is 0. handleSyncFailure reads this
     * shared instance's target rather than its own, so a SyncCallback has to be stored here for a
     * kind 4 failure to reach the sync dialog.
     */
    public static final ResultDispatcher INSTANCE = new ResultDispatcher();

    // 通知先と応答の種類を選ぶ番号
    public final int kind;

    /**
     * The type must match kind. Most kinds expect an ApiRequestManager, kind 12 an ApiTaskHolder
     * and kind 5 a CommentPoster. Kind 4 expects a Context on success. A mismatch throws
     * ClassCastException inside the handler.
     */
    public Object target;

    /**
     * Kind 0 matches no case, so it falls to the default branch of every switch: user info on
     * success, comment-deletion failure on a string failure, user info failure on an ApiError.
     */
    public ResultDispatcher() {
        kind = 0;
    }

    /**
     * Nothing checks that target suits kind; the caller must pair them.
     */
    public ResultDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onSuccess(Object response) {
        // Every kind not listed here, including 0, is handled as a user info response. Kind 3
        // ignores success. Kinds 5 and 6 report only failures, so a success for them throws.
        switch (kind) {
            case 1:
                handleAnnounces(response);
                break;
            case 3:
                break;
            case 2:
                handleAuthScreenInfo(response);
                break;
            case 4:
                // Kind 4 receives brush preferences and passes them, with the Context target, to a
                // PublishTask whose callback is a kind 3 dispatcher wrapping this one. If that
                // task reports a string failure, case 3 of onFailure forwards it back here, and
                // kind 4 then handles it as a sync failure.
                PrefAlpacaBrushesGetResponse brushesResponse = (PrefAlpacaBrushesGetResponse) response;
                AsyncTask task = new PublishTask(new ResultDispatcher(this, 3));
                task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,
                        (Context) target, brushesResponse);
                break;
            case 5:
                throw new ClassCastException();
            case 6:
                throw new ClassCastException();
            case 7:
                handleCommentsList(response);
                break;
            case 8:
                handleStampCategories(response);
                break;
            case 9:
                handleContests(response);
                break;
            case 10:
                handleIllustrationDetail(response);
                break;
            case 11:
                handlePublicIllustrations(response);
                break;
            case 12:
                handleTagSearch(response);
                break;
            case 13:
                handleLibrary(response);
                break;
            case 14:
                handleModelFileDetail(response);
                break;
            default:
                handleUserInfo(response);
                break;
        }
    }

    @Override
    public void onFailure(String message) {
        // Kinds 4 and 5 have their own string failure path, and kind 3 passes the failure on to the
        // dispatcher it wraps. Every other kind is handled as a failed comment deletion.
        switch (kind) {
            // Kind 3 is the wrapper built in case 4 of onSuccess, so its target is the kind 4
            // dispatcher.
            case 3:
                ((ResultDispatcher) target).onFailure(message);
                break;
            case 4:
                handleSyncFailure(message);
                break;
            case 5:
                handlePostCommentFailure(message);
                break;
            default:
                handleDeleteCommentFailure();
                break;
        }
    }

    @Override
    public void onFailure(ApiError error) {
        // Only kinds 1, 2 and 7 to 14 have cases here. Kind 0, kinds 3 to 6 and any other value
        // reach handleUserInfoFailure, which needs an ApiRequestManager target whose callback is a
        // UserInfoCallback.
        switch (kind) {
            case 1:
                handleAnnouncesFailure();
                break;
            case 2:
                handleAuthScreenInfoFailure();
                break;
            case 7:
                handleCommentsListFailure();
                break;
            case 8:
                handleStampCategoriesFailure(error);
                break;
            case 9:
                this.handleContestsFailure(error);
                break;
            case 10:
                this.handleIllustrationDetailFailure(error);
                break;
            case 11:
                handlePublicIllustrationsFailure(error);
                break;
            case 12:
                this.handleTagSearchFailure(error);
                break;
            case 13:
                this.handleLibraryFailure(error);
                break;
            case 14:
                this.handleModelFileDetailFailure(error);
                break;
            default:
                handleUserInfoFailure();
                break;
        }
    }

    /**
     * On a stamp category error, the holder's category animator switches to child 1. The manager's
     * task is cleared whether or not a holder is set.
     */
    private void handleStampCategoriesFailure(ApiError error) {
        ApiRequestManager manager = (ApiRequestManager) target;
        synchronized (manager) {
            CommentViewHolder holder = (CommentViewHolder)
                    manager.callback;
            if (holder != null) {
                error.getMessage();
                holder.activity.binding.viewAnimatorCategory.setDisplayedChild(1);
            }
            manager.task = null;
        }
    }

    /**
     * The contest listener gets a bare onFailure; the ApiError is not passed on.
     */
    private void handleContestsFailure(ApiError error) {
        ApiRequestManager manager = (ApiRequestManager) target;
        synchronized (manager) {
            ContestCallback holder = (ContestCallback)
                    manager.callback;
            if (holder != null) {
                holder.onFailure();
            }
            manager.task = null;
        }
    }

    /**
     * An illustration detail failure only frees the manager; the screen gets no call.
     */
    private void handleIllustrationDetailFailure(ApiError error) {
        ApiRequestManager manager = (ApiRequestManager) target;
        synchronized (manager) {
            manager.task = null;
        }
    }

    private void handlePublicIllustrationsFailure(ApiError error) {
        ApiRequestManager manager = (ApiRequestManager) target;
        synchronized (manager) {
            IllustrationListLoader.IllustrationListListener holder = (IllustrationListLoader.IllustrationListListener)
                    manager.callback;
            if (holder != null) {
                // The listener sees only the error's message, wrapped in an ErrorNotice.
                holder.onFailure(new ErrorNotice(error.message));
            }
            manager.task = null;
        }
    }

    private void handleTagSearchFailure(ApiError error) {
        // Kind 12 keeps its listener and task in an ApiTaskHolder, so both the lock and the reset
        // use that holder.
        ApiTaskHolder requestTask = (ApiTaskHolder) target;
        synchronized (requestTask) {
            ApiCallback callback = (ApiCallback) requestTask.listener;
            if (callback != null) {
                callback.onFailure(error);
            }
            requestTask.task = null;
        }
    }

    private void handleLibraryFailure(ApiError error) {
        ApiRequestManager manager = (ApiRequestManager) target;
        synchronized (manager) {
            MdbnLibraryCallback callback = (MdbnLibraryCallback)
                    manager.callback;
            if (callback != null) {
                callback.onFailure(error);
            }
            manager.task = null;
        }
    }

    private void handleModelFileDetailFailure(ApiError error) {
        ApiRequestManager manager = (ApiRequestManager) target;
        synchronized (manager) {
            // Here ActivityRef receives the ApiError itself, while the string path in
            // ErrorCallbackAdapter calls its no-argument onFailure.
            ActivityRef callback = (ActivityRef)
                    manager.callback;
            if (callback != null) {
                callback.onFailure(error);
            }
            manager.task = null;
        }
    }

    private void handleIllustrationDetail(Object response) {
        IllustrationDetailResponse res = (IllustrationDetailResponse) response;

        ApiRequestManager manager = (ApiRequestManager) target;
        synchronized (manager) {
            CommentViewHolder holder =
                    (CommentViewHolder) manager.callback;
            if (holder != null) {
                // content is stored on the activity even when it is null. The image load is then
                // skipped, and it is also skipped when the resized image URL is null or empty,
                // since StringUtils.isEmpty treats both as empty.
                Content content = res.getBody().getContent();
                ContentCommentActivity activity = holder.activity;
                activity.content = content;
                if (content != null && !StringUtils.isEmpty(content.getResizedImage().getUrl())) {
                    // fit() sizes the image to the target view, and centerInside() keeps the whole
                    // image inside those bounds at its own aspect ratio.
                    Picasso.get().load(content.getResizedImage().getUrl()).fit().centerInside()
                            .into(activity.binding.imageBackGround);
                }
            }
            manager.task = null;
        }
    }

    private void handleStampCategories(Object response) {
        CommentStampCategoryResponse res = (CommentStampCategoryResponse) response;

        ApiRequestManager manager = (ApiRequestManager) target;
        synchronized (manager) {
            // The static cachedStamps is replaced before the holder check, so the categories are
            // stored even when no screen is waiting.
            List result = ApiRequestManager.cachedStamps = res.getBody().getCategories();

            // Stamp categories and comment lists both go to the holder's onListLoaded, so that
            // method is called with both kinds of list.
            CommentViewHolder holder = (CommentViewHolder) manager.callback;
            if (holder != null) {
                holder.onListLoaded(result);
            }

            manager.task = null;
        }
    }

    private void handlePublicIllustrations(Object response) {
        Body result = ((PublicIllustrationListResponse) response).getBody();

        ApiRequestManager manager = (ApiRequestManager) target;
        synchronized (manager) {
            IllustrationListLoader.IllustrationListListener holder = (IllustrationListLoader.IllustrationListListener)
                    manager.callback;
            if (holder != null) {
                List<Content> contents = result.getContents();
                // Compared by value with equals: page 3 of 3 gives true, page 2 of 3 gives false.
                // The listener keeps the pages and stops at the last page or 500 works.
                boolean lastPage = result.getNumPages().equals(result.getPage());
                holder.onSuccess(contents, lastPage);
            }
            manager.task = null;
        }
    }

    private void handleSyncFailure(String message) {
        // Reads the target of the shared INSTANCE; if no SyncCallback is set there, nothing
        // happens. The toast uses the application context, and SyncDialogFragment.hideProgress is
        // then called on the same dialog.
        SyncCallback callback = (SyncCallback) INSTANCE.target;
        if (callback != null) {
            SyncDialogFragment dialog = callback.fragment;
            Toast.makeText(dialog.getActivity().getApplicationContext(), message, Toast.LENGTH_LONG).show();
            SyncDialogFragment.hideProgress(dialog);
        }
    }

    /**
     * A failed post turns the comment input back on and shows the given message as a short toast.
     * Clearing poster.task lets postComment or postStamp run again.
     */
    private void handlePostCommentFailure(String message) {
        CommentPoster poster = (CommentPoster) target;
        synchronized (poster) {
            CommentViewHolder holder = poster.callback;
            if (holder != null) {
                ContentCommentActivity activity = holder.activity;
                activity.setInputEnabled(true);
                Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
            }
            poster.task = null;
        }
    }

    /**
     * A failed comment list stops the pull-to-refresh indicator, enables input and shows child 3
     * of the main animator.
     */
    private void handleCommentsListFailure() {
        ApiRequestManager manager = (ApiRequestManager) target;
        synchronized (manager) {
            CommentViewHolder holder = (CommentViewHolder) manager
                    .callback;
            if (holder != null) {
                ContentCommentActivity activity = holder.activity;
                activity.binding.swipeRefreshLayout.setRefreshing(false);
                activity.setInputEnabled(true);
                activity.binding.viewAnimator.setDisplayedChild(3);
            }

            manager.task = null;
        }
    }

    private void handleCommentsList(Object response) {
        CommentListResponse res = (CommentListResponse) response;

        ApiRequestManager manager = (ApiRequestManager) target;
        synchronized (manager) {
            CommentViewHolder holder = (CommentViewHolder) manager
                    .callback;
            if (holder != null) {
                holder.onListLoaded(res.getBody().getComments());
            }

            manager.task = null;
        }
    }

    private void handleTagSearch(Object response) {
        IllustrationSearchViewResponse res = (IllustrationSearchViewResponse) response;

        // Kind 12 locks an ApiTaskHolder and notifies its listener instead of a manager
        // callback.
        ApiTaskHolder requestTask = (ApiTaskHolder) target;
        synchronized (requestTask) {
            IllustrationSearchViewResponseBody body = res.getBody();
            ApiCallback callback = (ApiCallback) requestTask.listener;
            if (callback != null) {
                // Only the tags of the search body are forwarded; the rest of the body is dropped.
                callback.onSuccess(body.getTags());
            }
            requestTask.task = null;
        }
    }

    private void handleLibrary(Object response) {
        MdbnLibraryResponse res = (MdbnLibraryResponse) response;

        ApiRequestManager manager = (ApiRequestManager) target;
        synchronized (manager) {
            MdbnLibraryCallback callback = (MdbnLibraryCallback)
                    manager.callback;
            // If no library callback is set, the response is dropped, but task is still cleared.
            if (callback != null) {
                callback.onSuccess(res.getBody());
            }
            manager.task = null;
        }
    }

    private void handleModelFileDetail(Object response) {
        MdbnLibraryModelFileDetailResponse res =
                (MdbnLibraryModelFileDetailResponse) response;

        ApiRequestManager manager = (ApiRequestManager) target;
        synchronized (manager) {
            ActivityRef callback = (ActivityRef)
                    manager.callback;
            if (callback != null) {
                // The model file detail body goes to onMdpFileLoaded on the same ActivityRef type
                // that receives auth screen info.
                callback.onMdpFileLoaded(res.getBody());
            }
            manager.task = null;
        }
    }

    private void handleAuthScreenInfo(Object response) {
        AuthScreenInfoResponse res = (AuthScreenInfoResponse) response;

        ApiRequestManager manager = (ApiRequestManager) target;
        synchronized (manager) {
            ActivityRef callback = (ActivityRef)
                    manager.callback;
            if (callback != null) {
                // The whole response, not only its body, is passed to applyAuthScreenInfo.
                callback.applyAuthScreenInfo(res);
            }
            manager.task = null;
        }
    }

    /**
     * This is also the default success path, so any unlisted kind treats the response as user
     * info, and a response of another type fails with ClassCastException.
     */
    private void handleUserInfo(Object response) {
        UserInfoResponse res = (UserInfoResponse) response;

        ApiRequestManager manager = (ApiRequestManager) target;
        synchronized (manager) {
            UserInfoCallback callback = (UserInfoCallback) manager.callback;
            if (callback != null) {
                callback.onUserInfoLoaded(res.getBody());
            }
            manager.task = null;
        }
    }

    /**
     * Announcements go to FragmentCallback.onAnnouncesLoaded, the same method StampInfoLoader
     * calls for cached stamp lists.
     */
    private void handleAnnounces(Object response) {
        AnnounceListResponse res = (AnnounceListResponse) response;

        ApiRequestManager manager = (ApiRequestManager) target;
        synchronized (manager) {
            FragmentCallback holder = (FragmentCallback) manager.callback;
            if (holder != null) {
                holder.onAnnouncesLoaded(res.getBody().getAnnounces());
            }
            manager.task = null;
        }
    }

    private void handleAnnouncesFailure() {
        ApiRequestManager manager = (ApiRequestManager) target;
        synchronized (manager) {
            // お知らせの取得失敗は通知しない
            manager.task = null;
        }
    }

    /**
     * A failure to load the auth screen info only frees the manager; no listener is called.
     */
    private void handleAuthScreenInfoFailure() {
        ApiRequestManager manager = (ApiRequestManager) target;
        synchronized (manager) {
            manager.task = null;
        }
    }

    private void handleUserInfoFailure() {
        ApiRequestManager manager = (ApiRequestManager) target;
        synchronized (manager) {
            // The user info callback gets a bare onFailure with no error detail.
            UserInfoCallback callback = (UserInfoCallback) manager.callback;
            if (callback != null) {
                callback.onFailure();
            }

            manager.task = null;
        }
    }

    /**
     * This handles every string failure other than kinds 3, 4 and 5. The message passed in is ignored
     * and a fixed string resource is shown instead.
     */
    private void handleDeleteCommentFailure() {
        ApiRequestManager manager = (ApiRequestManager) target;
        synchronized (manager) {
            CommentViewHolder holder = (CommentViewHolder) manager
                    .callback;
            if (holder != null) {
                ContentCommentActivity activity = holder.activity;
                activity.setInputEnabled(true);
                Toast.makeText(activity, R.string
                        .message_failed_to_delete_comment, Toast.LENGTH_SHORT).show();
            }

            manager.task = null;
        }
    }

    private void handleContests(Object response) {
        ContestListResponse res = (ContestListResponse) response;

        ApiRequestManager manager = (ApiRequestManager) target;
        synchronized (manager) {
            // The contest list is passed as a raw List to ContestCallback.onSuccess.
            ContestCallback callback = (ContestCallback) manager.callback;
            if (callback != null) {
                callback.onSuccess(res.getBody().getContests());
            }
            manager.task = null;
        }
    }
}
