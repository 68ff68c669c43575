package com.brivoro.android.paint.tablet.api;

import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;

import androidx.fragment.app.FragmentActivity;


import com.brivoro.android.paint.tablet.model.IllustrationParameter;
import com.brivoro.android.paint.tablet.model.comment.CommentListResponse;
import com.brivoro.android.paint.tablet.model.comment.CommentStampCategoryResponse;
import com.brivoro.android.paint.tablet.model.comment.CommentStampInfo;
import com.brivoro.android.paint.tablet.model.comment.CommentStampInfoResponse;
import com.brivoro.android.paint.tablet.model.contest.ContestListResponse;
import com.brivoro.android.paint.tablet.model.follow.FollowListResponse;
import com.brivoro.android.paint.tablet.model.mdbnlibrary.MdbnLibraryResponse;
import com.brivoro.android.paint.tablet.model.user.UserInfoResponse;
import com.brivoro.android.paint.tablet.ui.activity.CommentViewHolder;
import com.brivoro.android.paint.tablet.ui.activity.ContentCommentActivity;
import com.brivoro.android.paint.tablet.ui.activity.FollowActivity;
import com.brivoro.android.paint.tablet.ui.activity.FollowCallbacks;
import com.brivoro.android.paint.tablet.ui.fragment.FragmentCallback;
import com.brivoro.drive.api.json.comics.publish.response.ComicsPublishResponse;

import java.io.IOException;
import java.util.List;

/**
 * Handles API requests and their responses.
 */
public final class ApiRequestManager implements ResultCallback, ResponseListener {

    /**
     * Read by AppAsyncTask into local values.
     */
    public static final int DEFAULT_VALUE = 0;

    /**
     * STATE_SECONDARY is stored as the callback by the no-argument constructor and by
     * requestFollow, so callback does not always hold a caller's callback.
     */
    public static final StateToken STATE_PRIMARY = new StateToken(13);
    public static final StateToken STATE_SECONDARY = new StateToken(14);

    /**
     * kind of tasks
     */
    public final int kind;

    /** The running request, or the object this instance reports to when used as a callback. */
    public Object task;

    /** The caller's callback. */
    public Object callback;

    /**
     * Shared by all instances. Once it is non-null, fetchStampCategories passes it straight to the
     * callback and sends no request.
     */
    public static List cachedStamps;

    /**
     * Sets kind 1 and puts STATE_SECONDARY in callback. task stays null, so a fetch method can run
     * at once.
     */
    public ApiRequestManager() {
        this.kind = 1;
        this.callback = STATE_SECONDARY;
        return;
    }

    /**
     * Leaves task and callback null, so the instance is idle and ready for its first request.
     */
    public ApiRequestManager(int kind) {
        this.kind = kind;
        return;
    }

    /**
     * Used when this instance is a response listener rather than a requester. task then holds the
     * owner to report to (another ApiRequestManager or a StampInfoLoader), and callback holds that
     * owner's listener or a cache key.
     */
    public ApiRequestManager(int kind, Object task, Object callback) {
        this.kind = kind;
        this.task = task;
        this.callback = callback;
        return;
    }

    /**
     * Send a request to get user info.
     *
     * @param context  context
     * @param id       user id
     * @param callback callback
     * @throws IllegalStateException if called before previous request finishes
     */
    public synchronized void fetchUserInfo(Context context,
                                           String id, UserInfoCallback callback) {

        // Each instance runs at most one request. task stays set until cancel() or a completion
        // handler resets it, so a second call in between throws.
        if (task != null) {
            throw new IllegalStateException("This task can't run concurrently.");
        }

        if (context == null) {
            throw new IllegalArgumentException("context must not be null.");
        }

        if (id == null) {
            throw new IllegalArgumentException("id must not be null.");
        }

        // The callback is stored before the task starts, so a response that arrives quickly
        // already finds it.
        this.callback = callback;
        ApiRequestTask2 t = new ApiRequestTask2(UserInfoResponse.class,
                1, new ResultDispatcher(this, 15));
        // The path is relative. For example, id "42" gives "/pub-api/v1/users/42/".
        t.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,
                context, "/pub-api/v1/users/" + id + "/", "");
        task = t;
    }

    /**
     * Send a request to get follows.
     *
     * @param context  context
     * @param page     page number
     * @param id       user id
     * @param follow   if true, get follows. If false, get followers.
     * @param callback callback
     * @throws IllegalStateException if called before previous request finishes
     */
    public synchronized void fetchFollows(FollowActivity context, int page, String id, boolean follow,
                                          FollowCallbacks callback) {

        // Rejected while a request from this instance is still pending.
        if (task != null) {
            throw new IllegalStateException("This task can't run concurrently.");
        }

        // Page 0 is accepted; only negative pages are rejected.
        if (page < 0) {
            throw new IllegalArgumentException("page must be positive number or 0.");
        }

        this.callback = callback;
        // The follow flag goes to the handler as well as into the path, so the response can be
        // told apart from the other list.
        ApiRequestTask2 t = new ApiRequestTask2(FollowListResponse.class,
                1, new FollowListHandler(this, follow));
        // A null id leaves out the users segment. Id "42", follow false and page 2 give
        // "/pub-api/v1/users/42/followers/?page=2&per_page=50". A null id, follow true and page 0
        // give "/pub-api/v1/follows/?page=0&per_page=50".
        String url = "/pub-api/v1/";
        if (id != null) {
            url = "/pub-api/v1/users/" + id + "/";
        }
        if (follow) {
            url = url + "follows/";
        } else {
            url = url + "followers/";
        }
        url = url + "?page=" + page + "&per_page=50";
        t.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,
                context, url, "");
        task = t;
    }

    /**
     * Send a request to get stamp categories. If they are already cached, the cached list
     * is passed to the callback at once.
     *
     * @param context  context
     * @param callback callback
     * @throws IllegalStateException if called before previous request finishes
     */
    public synchronized void fetchStampCategories(ContentCommentActivity context,
                                                  CommentViewHolder callback) {

        if (task != null) {
            throw new IllegalStateException("This task can't run concurrently.");
        }

        // On a cache hit the callback runs at once on the caller's thread, and neither callback
        // nor task is touched, so the instance stays idle.
        if (cachedStamps != null) {
            callback.onListLoaded(cachedStamps);
            return;
        }

        this.callback = callback;
        ApiRequestTask2 t = new ApiRequestTask2(CommentStampCategoryResponse.class,
                1, new ResultDispatcher(this, 8));
        t.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,
                context, "/pub-api/v1/stamps/", "");
        task = t;
    }

    /**
     * Send a request to get comments.
     *
     * @param context  context
     * @param id       content id
     * @param callback callback
     * @throws IllegalStateException if called before previous request finishes
     */
    public synchronized void fetchComments(ContentCommentActivity context,
                                           String id, CommentViewHolder callback) {

        if (task != null) {
            throw new IllegalStateException("This task can't run concurrently.");
        }

        if (id == null) {
            throw new IllegalArgumentException("id must not be null.");
        }

        // Content id "7" requests "/pub-api/v1/illusts/7/comments/".
        this.callback = callback;
        ApiRequestTask2 t = new ApiRequestTask2(CommentListResponse.class,
                1, new ResultDispatcher(this, 7));
        t.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,
                context, "/pub-api/v1/illusts/" + id + "/comments/", "");
        task = t;
    }

    /**
     * Send a request for a single comment of a content.
     *
     * @param context      context
     * @param collectionId content id
     * @param commentId    comment id
     * @param callback     callback
     * @throws IllegalStateException if called before previous request finishes
     */
    public synchronized void fetchCommentStamps(Context context,
                                                String collectionId, String commentId, CommentViewHolder callback) {

        if (task != null) {
            throw new IllegalStateException("This task can't run concurrently.");
        }

        if (context == null) {
            throw new IllegalArgumentException("context must not be null.");
        }

        if (collectionId == null) {
            throw new IllegalArgumentException("contentId must not be null.");
        }

        if (commentId == null) {
            throw new IllegalArgumentException("commentId must not be null.");
        }

        this.callback = callback;
        // Unlike the other requests, this task gets no response class and only two execute
        // parameters, with no trailing empty string.
        ApiRequestTask2 t = new ApiRequestTask2(
                new ResultDispatcher(this, 6));
        t.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,
                context, "/pub-api/v1/illusts/" + collectionId + "/comments/" + commentId + "/");
        task = t;
    }

    /**
     * Send a request to get paint libraries.
     *
     * @param context  context
     * @param page     page number
     * @param callback callback
     * @throws IllegalStateException if called before previous request finishes
     */
    public synchronized void fetchPaintLibrary(Context context, int page, 
            MdbnLibraryCallback callback) {

        if (task != null) {
            throw new IllegalStateException("This task can't run concurrently.");
        }

        if (context == null) {
            throw new IllegalArgumentException("context must not be null.");
        }

        this.callback = callback;
        ApiRequestTask2 t = new ApiRequestTask2(MdbnLibraryResponse.class,
                1, new ResultDispatcher(this, 13));

        // The query is added through Uri.Builder. Page 3 gives
        // "/pub-api/v1/paint_libraries/?page=3". page is not range-checked here.
        String url = Uri.parse("/pub-api/v1/paint_libraries/").buildUpon()
                .appendQueryParameter("page", String.valueOf(page))
                .toString();
        
        t.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,
                context, url, "");
        task = t;
    }

    /**
     * Send a request to get contests.
     *
     * @param context  context
     * @param callback callback
     * @throws IllegalStateException if called before previous request finishes
     */
    public synchronized void fetchContests(FragmentActivity context, ContestCallback callback) {

        if (task != null) {
            throw new IllegalStateException("This task can't run concurrently.");
        }

        if (context == null) {
            throw new IllegalArgumentException("context must not be null.");
        }

        this.callback = callback;
        ApiRequestTask2 t = new ApiRequestTask2(ContestListResponse.class,
                1, new ResultDispatcher(this, 9));
        t.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,
                context, "/pub-api/v1/contests/", "");
        task = t;
    }

    /**
     * Send a request on the follow state of a user.
     *
     * @param context  context
     * @param id       user id
     * @param execute  selects which of the two follow requests is sent
     * @throws IllegalStateException if called before previous request finishes
     */
    public synchronized void requestFollow(FollowActivity context, String id, boolean execute) {

        if (task != null) {
            throw new IllegalStateException("This task can't run concurrently.");
        }

        if (context == null) {
            throw new IllegalArgumentException("context must not be null.");
        }

        if (id == null) {
            throw new IllegalArgumentException("id must not be null.");
        }

        // No caller callback is kept for this request; the token takes its place.
        this.callback = STATE_SECONDARY;
        ApiRequestTask2 t;
        // The cast picks which ApiRequestTask2 constructor overload is used at compile time. true
        // sends the request through ResponseCallback2; false sends it through
        // ResponseCallback.
        if (execute) {
            t = new ApiRequestTask2((ResponseCallback2) new ForwardingCallback(this, 0));
        } else {
            t = new ApiRequestTask2((ResponseCallback) new ForwardingCallback(this, 1));
        }
        t.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,
                context, "/pub-api/v1/follows/" + id + "/", "");
        task = t;
    }

    /**
     * Send a request to publish a comic.
     *
     * @param context  context
     * @param comicId  comic id
     * @param callback callback
     * @throws IllegalStateException if called before previous request finishes
     */
    public synchronized void publishComic(Context context, Long comicId, OpenWebCallback callback) {

        if (task != null) {
            throw new IllegalStateException("This task can't run concurrently.");
        }

        if (context == null) {
            throw new IllegalArgumentException("context must not be null.");
        }

        this.callback = callback;
        // The listener is a new manager whose task field points back to this one. Its onSuccess
        // and onFailure (default branch) reach this instance's callback and clear this.task.
        ApiRequestTask2 t = new ApiRequestTask2(ComicsPublishResponse.class,
                3, new ApiRequestManager(15, this, callback));
        Object[] params = new Object[3];
        params[0] = context;
        // Unlike the other requests, the URL is made absolute here from the API base.
        params[1] = ApiRequestFactory.getApiUrl(context) + "/drive-api/v1/comics/" + comicId + "/_publish/";
        // If the request body can't be built, task is never set and the failure goes straight to
        // the callback, so the instance stays idle.
        try {
            params[2] = ApiRequestFactory.createRequestBody();
            // execute() uses AsyncTask's default serial executor, not the thread pool used by the
            // other requests.
            t.execute(params);
            task = t;
        } catch (IOException e) {
            callback.onFailure(e.getMessage());
        }
    }

    /**
     * Build URL string from sort parameter.
     *
     * @param startIndex index of start page
     * @param sp         sort parameter
     * @return url string
     */
    public static String buildIllustrationUrl(int startIndex, IllustrationParameter sp) {

        // startIndex 1 gives "/pub-api/v1/illusts/?page=1&per_page=48".
        String url = "/pub-api/v1/illusts/?page=" + startIndex + "&per_page=48";

        // NONE returns early. For it, only POPULAR adds anything ("&f=pp") and no "&sort=" is
        // appended. The other filter modes fall through to the sort switch below.
        switch (sp.getFilterMode()) {
            case NONE:
                switch (sp.getSortOrder()) {
                    case POPULAR:
                        url = url + "&f=pp";
                        break;

                    default:
                        break;
                }
                return url;

            case KEYWORD:
                url = url + "&f=kw&kw=" + Uri.encode(sp.getKeyword());
                break;

            case TAG:
                // Tag id 5 with sort NEW gives "...&f=tg&id=5&sort=rt".
                url = url + "&f=tg&id=" + sp.getTag().getId();
                break;

            case FAVORITE:
                url = url + "&f=fv";
                break;

            case FOLLOW:
                url = url + "&f=fl";
                break;

            default:
                break;
        }

        switch (sp.getSortOrder()) {
            case NEW:
                url = url + "&sort=rt";
                break;

            case POPULAR:
                url = url + "&sort=pp";
                break;

            default:
                break;
        }

        return url;
    }

    /**
     * Cancel request.
     * <p/>
     * Drops the callback, so it is not called for the canceled task.
     */
    public synchronized void cancel() {

        // The callback is cleared first, so handlers that check for a null callback skip the
        // report for this task.
        this.callback = null;

        ApiRequestTask2 t = (ApiRequestTask2) task;
        if (t != null) {
            // cancel(false) does not interrupt a request already running. task is cleared anyway,
            // so a new request may start while the old one still finishes.
            t.cancel(false);
        }

        this.task = null;
    }

    @Override
    public void onFailure(ApiError error) {
        // Used when this instance listens for a StampInfoLoader. The loader is locked, its
        // listener is told, and its task is cleared so it can load again.
        StampInfoLoader stampInfoLoader
                = (StampInfoLoader)this.task;
        synchronized(stampInfoLoader) {
            FragmentCallback fragmentCallback = stampInfoLoader.fragmentListener;
            if(fragmentCallback != null) {
                fragmentCallback.handleStampResult(error);
            }
            stampInfoLoader.task = null;
        }
    }

    @Override
    public void onFailure(String message) {
        // task is the manager that called publishComic.
        ApiRequestManager owner = (ApiRequestManager)this.task;
        // owner.callback is checked because cancel() nulls only that field. this.callback still
        // holds the same listener.
        if ((OpenWebCallback)owner.callback != null) {
            ((OpenWebCallback)this.callback).onFailure(message);
        }
        owner.task = null;
    }

    @Override
    public void onSuccess(Object result) {
        // Kind 7 serves a StampInfoLoader, with callback holding the String cache key. Every other
        // kind handles a comic publish response for the owning manager.
        switch (kind) {
            case 7: {
                CommentStampInfoResponse response = (CommentStampInfoResponse)result;
                StampInfoLoader stampInfoLoader
                        = (StampInfoLoader)this.task;
                synchronized(stampInfoLoader) {
                    List<CommentStampInfo> announces = response.getBody().getStamps();
                    // Stamps are cached under the key before the listener is told, and are cached
                    // even when no listener is set.
                    StampInfoLoader.cache
                            .put((String)this.callback, announces);
                    FragmentCallback fragmentCallback = stampInfoLoader.fragmentListener;
                    if(fragmentCallback != null) {
                        fragmentCallback.onAnnouncesLoaded(announces);
                    }
                    stampInfoLoader.task = null;
                }
                return;
            }
            default: {
                String url = ((ComicsPublishResponse)result).getBody().getUrl().toString();
                String id = ((ComicsPublishResponse)result).getBody().getContentId();
                ApiRequestManager owner = (ApiRequestManager)this.task;
                OpenWebCallback callback = (OpenWebCallback)owner.callback;
                if (callback != null) {
                    callback.onComplete(url, id);
                }
                // Clearing owner.task lets the owner accept its next request.
                owner.task = null;
                return;
            }
        }
    }

}
