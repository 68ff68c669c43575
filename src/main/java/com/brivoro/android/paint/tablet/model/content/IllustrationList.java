package com.brivoro.android.paint.tablet.model.content;

import android.content.Context;

import com.brivoro.android.paint.tablet.api.ApiError;
import com.brivoro.android.paint.tablet.api.IllustrationGetTask;
import com.brivoro.android.paint.tablet.model.IllustrationParameter;
import com.brivoro.android.paint.tablet.model.indevice.Content;

import java.util.ArrayList;
import java.util.List;

/**
 * Model for illustration list
 */
public class IllustrationList {

    public static final int PER_PAGE = 48;

    private static final String TAG = "IllustrationList";
    private static final int MAX_ITEM = 500;
    List<Content> mItems = new ArrayList<>();
    boolean mCompleted;
    private IllustrationParameter mParameter;
    private IllustrationGetTask mTask = new IllustrationGetTask();

    /**
     * Constructor
     *
     * @param parameter initial parameter for the fetching operation of illustrations
     */
    public IllustrationList(IllustrationParameter parameter) {
        mParameter = parameter;
    }

    /**
     * Cancels loading operation
     */
    public void cancel() {
        mTask.cancel();
    }

    /**
     * Clears the data
     */
    public void clear() {
        // The pending fetch is cancelled before the reset, and the next load starts again from
        // page 0.
        mTask.cancel();
        mItems.clear();
        mCompleted = false;
    }

    /**
     * Gets the items
     *
     * @return The items
     */
    public List<Content> getItems() {
        return mItems;
    }

    /**
     * Gets whether fetching operation is completed or not
     *
     * @return true if completed
     */
    public boolean isCompleted() {
        return mCompleted;
    }

    /**
     * Returns whether the list is empty or not
     *
     * @return true if empty
     */
    public boolean isEmpty() {
        return mItems.size() == 0;
    }

    /**
     * Load more illustrations
     *
     * @param context The context
     * @param callback The callback for ui layer
     * @throws IllegalStateException propagated from {@link IllustrationGetTask}
     */
    public void load(Context context, final Callback callback) throws IllegalStateException {
        // Once completed, the cached items are handed back directly and no request is made.
        if (mCompleted) {
            if (callback != null) {
                callback.onSuccess(mItems);
            }
            return;
        }

        // Page index is zero-based and derived from the number of items already loaded. For
        // example, 96 items with 48 per page request page 2.
        int nextPage = mItems.size() / PER_PAGE;
        mTask.fetchContents(context, nextPage, PER_PAGE, mParameter, new ContentLoadCallback(this, callback));
    }

    public interface Callback {

        void onSuccess(List<Content> items);

        void onFailure(ApiError apiError);
    }

}
