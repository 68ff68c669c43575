package com.brivoro.android.paint.tablet.model.materials;

import android.content.Context;
import android.os.AsyncTask;

import com.brivoro.android.paint.tablet.api.ApiRequestTask;

import java.util.List;

/**
 * Common base class for the per-type material model singletons.
 * Provides shared state (items, task, limit, listener) and common lifecycle
 * methods (load, isAllLoaded, isLoading, reset, setListener, setLimit, getItems2).
 */
public abstract class MaterialListModel {

    /** Callback interface for receiving material listing results. */
    public interface MaterialListener {
        void onLoaded(List items);
        void onError();
    }

    protected List items;
    protected MaterialListener listener;
    protected ApiRequestTask task;
    /**
     * -1 means no response has arrived yet, so isAllLoaded stays false until the first page
     * reports a total.
     */
    protected int totalItems = -1;
    protected Long limit = 350L;

    public final void setLimit(Long limit) {
        this.limit = limit;
    }

    public final void setListener(MaterialListener listener) {
        this.listener = listener;
    }

    public final List getItems2() {
        return items;
    }

    public final boolean isLoading() {
        return task != null && task.getStatus() == AsyncTask.Status.RUNNING;
    }

    /**
     * False while items is null. An empty list with a total of 0 counts as fully loaded.
     */
    public final boolean isAllLoaded() {
        return items != null && items.size() >= totalItems;
    }

    /**
     * Pages start at 1 and are counted at 100 items each, so 250 loaded items gives page 3.
     */
    protected final Long nextPage() {
        return items == null ? 1L : (items.size() / 100) + 1;
    }

    /**
     * Subclasses implement this to fire the type-specific API request.
     * On success the first action should be: {@code totalItems = response.getBody().getTotalItems().intValue()}.
     * @param context context
     */
    public abstract void load(Context context);

    /** Reset state so the list loads fresh on next access. */
    public final void reset() {
        totalItems = -1;
        limit = 350L;
        items = null;
        // cancel(true) plus clearing the field makes isLoading false at once, so the next load can
        // start immediately.
        if (task != null) {
            task.cancel(true);
            task = null;
        }
    }
}
