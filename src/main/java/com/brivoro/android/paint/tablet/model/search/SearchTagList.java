/*
 * Keeps a process-wide list of search tags fetched from the web API and pushes each successful
 * result to one registered listener. load starts an asynchronous request whose callback replaces
 * the list. clear detaches and cancels the latest request and drops the list, after which getList
 * returns null until another load succeeds.
 */
package com.brivoro.android.paint.tablet.model.search;

import android.content.Context;
import android.os.AsyncTask;

import com.brivoro.android.paint.tablet.api.ApiCallback;
import com.brivoro.android.paint.tablet.api.ApiError;
import com.brivoro.android.paint.tablet.api.ApiRequestTask;
import com.brivoro.android.paint.tablet.api.ApiTaskHolder;
import com.brivoro.android.paint.tablet.api.ApiTaskListener;
import com.brivoro.android.paint.tablet.model.indevice.Tag;

import java.util.ArrayList;
import java.util.List;

/**
 * 検索画面の選択肢項目を管理します。
 *
 * 選択肢項目はWebから取得して動的に設定します。
 *
 */
public class SearchTagList {

    // シングルトンパターン
    private static SearchTagList mInstance = new SearchTagList();

    /**
     * Starts as an empty list, is replaced wholesale on each successful load and is set to null by
     * clear.
     */
    private List<Tag> mItems;
    /**
     * Only the most recently started task is tracked, so clear cancels just that one.
     */
    private ApiTaskHolder mTask = null;

    /**
     * データが取得できたときのコールバック
     */
    public interface SearchTagListListener {
        void onSuccess(List<Tag> items);
    }

    private SearchTagListListener mListener = null;

    /**
     * コンストラクタ (インスタンスの生成は禁止)
     */
    private SearchTagList() {
        mItems = new ArrayList<>();
    }

    /**
     * インスタンスを返します。
     *
     * @return インスタンス
     */
    public static SearchTagList getInstance() {
        return mInstance;
    }

    /**
     * コールバックのセッター
     * @param listener コールバック
     */
    public void setListener(SearchTagListListener listener) {
        mListener = listener;
    }


    /**
     * WebAPIからタグ一覧を非同期で読み込みます。
     *
     * @param context コンテキスト
     */
    public void load(Context context) {
        ApiTaskHolder task = new ApiTaskHolder();
        ApiCallback callback = new ApiCallback() {
            @Override
            public void onSuccess(List items) {
                mItems = items;
                if (mListener != null) {
                    mListener.onSuccess(items);
                }
            }

            // Failures are ignored: the previous list stays and the listener is not called.
            @Override
            public void onFailure(ApiError error) {

            }
        };
        // Locking the task object makes setting the listener and asyncTask atomic with respect to
        // clear, which locks the same object before reading and resetting them.
        synchronized (task) {
            if (task.task != null) {
                throw new IllegalStateException("This task can't run concurrently.");
            }
            if (context == null) {
                throw new IllegalArgumentException("context must not be null.");
            }
            task.listener = callback;
            ApiRequestTask requestTask = new ApiRequestTask(IllustrationSearchViewResponse.class, 1, new ApiTaskListener(task, 12));
            // Runs on the shared thread pool instead of the serial default executor, so the
            // request does not queue behind other AsyncTasks.
            requestTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, context, "/pub-api/v1/illust_search_view/", "");
            task.task = requestTask;
        }

        mTask = task;
    }

    /**
     * 現時点のタグ一覧を返します。
     * clear()の後はnullとなるため、このメソッドを呼ぶ場合は
     * nullの場合の処理を実装すること。
     *
     * @return タグ一覧
     */
    public List<Tag> getList() {
        return mItems;
    }

    /**
     * 読み込み中のタスクを中断し、タスクとタグ一覧をnullにします。
     */
    public void clear() {
        ApiTaskHolder task = mTask;
        if (task != null) {
            synchronized (task) {
                task.listener = null;
                AsyncTask asyncTask = (AsyncTask) task.task;
                if (asyncTask != null) {
                    // Passing false lets a request already in progress finish without interrupting
                    // its thread; AsyncTask then does not call onPostExecute for a cancelled task.
                    asyncTask.cancel(false);
                }
                task.task = null;
            }
        }
        mTask = null;
        mItems = null;
    }

}
