/*
 * Loads one page of a user's follow or follower list through ApiTaskWithErrorInfo and hands the
 * rows to a FollowListCallback. loadFollows builds the request path, starts the task on the thread
 * pool and keeps it in task. The listener turns the response into UserInfo rows with toUsers and
 * reports whether the last page was reached. cancel() and the listener both lock the loader, and a
 * null callback is what makes a late result be dropped. Only one load may run at a time: task must
 * be null before loadFollows is called, which holds once a result arrives or cancel() runs.
 */
package com.brivoro.android.paint.tablet.api;

import android.content.Context;
import android.os.AsyncTask;

import com.brivoro.android.paint.tablet.model.follow.FollowListResponse;
import com.brivoro.android.paint.tablet.model.user.UserInfo;
import com.brivoro.android.paint.tablet.model.user.UserInfoResponseBody;

import java.util.ArrayList;
import java.util.List;

/**
 * ユーザーのフォロー/フォロワーの一覧を読み込みます。
 */
public final class FollowListLoader {

    /**
     * Receiver of the current load's result; set by loadFollows and set to null by cancel(), after
     * which the listener delivers nothing. A caller that passes null gets no result either.
     */
    public FollowListCallback callback;
    /**
     * The running load, or null when none; a non-null value makes loadFollows throw.
     */
    public AsyncTask task;

    /**
     * ユーザーのフォロー/フォロワーの一覧を読み込みます。
     * @param context {@link Context}
     * @param page ページ番号
     * @param userId ユーザーID {@code null}の場合はユーザーIDを指定せずに取得します。
     * @param follows true ならフォローが、false ならフォロワーが取得されます。
     * @param callback {@link FollowListCallback}
     */
    public synchronized void loadFollows(Context context, final int page, String userId, final boolean follows, FollowListCallback callback) {
        // validation
        if (task != null) {
            // A second call while a load is pending is refused rather than queued; call cancel()
            // first to start over.
            throw new IllegalStateException("This task can't run concurrently.");
        }
        // Page 0 is accepted; the number is sent unchanged as the page query parameter.
        if (page < 0) {
            throw new IllegalArgumentException("page must be positive number or 0.");
        }

        // cancel detection
        this.callback = callback;

        // The listener locks the loader, so when it runs on another thread it waits until
        // loadFollows has returned and stored the task, and its task = null comes after that
        // store.
        ApiTaskWithErrorInfo<FollowListResponse> followTask = new ApiTaskWithErrorInfo<>(FollowListResponse.class, new ApiTaskWithErrorInfo.ApiTaskWithErrorInfoListener() {
            @Override
            public void onSuccess(Object result) {
                FollowListResponse response = (FollowListResponse) result;
                synchronized (FollowListLoader.this) {
                    if (FollowListLoader.this.callback != null) {
                        // translate
                        List<UserInfoResponseBody> responseBodies = follows ? response.getBody().getFollows() : response.getBody().getFollowers();
                        List<UserInfo> users = toUsers(responseBodies);
                        int numPages = response.getBody().getNumPages();
                        // isLast is numPages - 1 <= page: with numPages 3, page 2 gives 2 <= 2,
                        // true, and page 1 gives false; numPages 0 gives -1, so any page from 0 up
                        // counts as last.
                        FollowListLoader.this.callback.onLoaded(users, (numPages - 1) <= response.getBody().getPage());
                    }
                    // Clearing task even when the result was dropped lets the next loadFollows
                    // start.
                    task = null;
                }
            }

            @Override
            public void onError(ErrorInfo error) {
                synchronized (FollowListLoader.this) {
                    if (FollowListLoader.this.callback != null) {
                        FollowListLoader.this.callback.onError();
                    }
                    task = null;
                }
            }
        });
        StringBuilder url = new StringBuilder();
        // With userId "u1" and page 2 for follows the path is
        // /pub-api/v1/users/u1/follows/?page=2&per_page=50; without a userId it is
        // /pub-api/v1/follows/?page=2&per_page=50.
        if (userId != null) {
            url.append("/pub-api/v1/users/")
                    .append(userId)
                    .append("/");
        } else {
            url.append("/pub-api/v1/");
        }
        if (follows) {
            url.append("follows/");
        } else {
            url.append("followers/");
        }
        // Each page asks for 50 entries.
        url.append("?page=")
                .append(page)
                .append("&per_page=50");
        followTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, context, url.toString(), "");
        this.task = followTask;
    }

    /** Turns the response bodies of a follow list into the UserInfo rows the list shows. */
    static ArrayList<UserInfo> toUsers(List<UserInfoResponseBody> responseBodies) {
        // Rows are copied field by field into a new list in input order; an empty input gives an
        // empty list.
        ArrayList<UserInfo> users = new ArrayList<>();
        for (UserInfoResponseBody responseBody : responseBodies) {
            UserInfo user = new UserInfo();
            user.setId(responseBody.getId());
            user.setAvatarImage(responseBody.getAvatarImage());
            user.setCrownWord(responseBody.getCrownWord());
            user.setDescription(responseBody.getDescription());
            user.setHandleName(responseBody.getHandleName());
            user.setIsFollow(responseBody.getIsFollow());
            user.setJobType(responseBody.getJobType());
            user.setJobTypeLabel(responseBody.getJobTypeLabel());
            user.setFollowCount(responseBody.getFollowCount());
            user.setFollowerCount(responseBody.getFollowerCount());
            user.setHeaderImage(responseBody.getHeaderImage());
            // A missing follow flag is filled with "1", so every returned row has a non-null flag.
            if (user.getIsFollow() == null) {
                user.setIsFollow("1");
            }
            users.add(user);
        }
        return users;
    }

    /**
     * タスクを中止します。
     */
    public synchronized void cancel() {
        // Clearing callback first means a listener that still runs after this skips the callback.
        callback = null;
        if (task != null) {
            // cancel(false) does not interrupt a request already in progress; the null check on
            // callback is what stops delivery.
            task.cancel(false);
        }
        // task is cleared here so a new load may start at once.
        task = null;
    }

    /**
     * タスクのコールバックを表すインターフェースです。
     */
    public interface FollowListCallback {
        /**
         * 読み込みが終わったときに呼ばれます。
         * @param follows フォロー/フォロワーの一覧
         * @param isLast 最後のページを取得したとき true
         */
        void onLoaded(List<UserInfo> follows, boolean isLast);

        /**
         * エラーが発生したときに呼ばれます。
         */
        void onError();
    }
}
