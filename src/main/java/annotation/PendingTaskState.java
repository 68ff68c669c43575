/*
 * Single shared holder for a current AsyncTask, pending items, a cache map and a last-update time.
 * The static block creates the list and the map before INSTANCE is published, so both are non-null
 * on first use. currentTask starts null and lastUpdated starts at zero.
 */
package annotation;

import android.os.AsyncTask;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * アプリ全体で共有するタスクの状態を保持する。
 */
public final class PendingTaskState {
    public AsyncTask currentTask;
    public ArrayList pendingItems;
    public HashMap cache;
    public long lastUpdated;

    public static final PendingTaskState INSTANCE;

    static {
        PendingTaskState state = new PendingTaskState();
        state.pendingItems = new ArrayList<>();
        state.cache = new HashMap<>();
        INSTANCE = state;
    }
}
