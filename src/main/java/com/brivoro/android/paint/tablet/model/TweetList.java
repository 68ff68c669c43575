/*
 * Caches tweets in one shared instance and hands them to listeners registered under string ids.
 * getItems replays a non-empty cache to every listener or starts a load. load and refresh start a
 * LoadTweetsTask given this instance, and isBusy keeps a second task from starting while one runs.
 * refresh cancels any running task and resets the cache and paging fields before loading again.
 */
package com.brivoro.android.paint.tablet.model;

import android.os.AsyncTask;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import twitter4j.Status;
import twitter4j.Twitter;
import twitter4j.TwitterException;
import twitter4j.TwitterFactory;
import twitter4j.auth.OAuth2Token;
import twitter4j.conf.Configuration;
import twitter4j.conf.ConfigurationBuilder;

public class TweetList {

    static final String TAG = TweetList.class.getSimpleName();

    static private final String CONSUMER_KEY = "YOUR_CONSUMER_KEY";
    static private final String CONSUMER_SECRET = "YOUR_CONSUMER_SECRET";

    static private final String ACCESS_TOKEN = "";
    static private final String ACCESS_TOKEN_SECRET = "";

    static private final String OAUTH2TOKEN = "YOUR_OAUTH2_TOKEN";

    static private final String TOKEN_TYPE = "bearer";

    public static final int PER_PAGE = 100;

    static private final String HASH_TAG = "#medibangpaint";

    static private TweetList ourInstance = new TweetList();
    private AsyncTask mTask;
    List<Status> mItems = new ArrayList<Status>();
    /**
     * Keyed by caller id, so adding again with the same id replaces the earlier listener.
     */
    Map<String, Listener> mListeners = new HashMap<String, Listener>();
    boolean mCompleted;
    long mLastId;

    public interface Listener {
        void onSuccess(@NonNull List<Status> items);
        void onFailure();
    }

    public static TweetList getInstance() {
        return ourInstance;
    }

    private TweetList() {
    }

    /**
     * Uses application-only auth with the consumer key and secret to request a bearer token, and
     * returns its access token string, or null if Twitter4J throws.
     */
    private String getOAuth2Token() {
        String accessToken = null;
        Twitter tw;
        OAuth2Token token;

        ConfigurationBuilder config = new ConfigurationBuilder();
        config.setApplicationOnlyAuthEnabled(true);
        Configuration conf = config.build();

        try {
            tw = new TwitterFactory(conf).getInstance();
            tw.setOAuthConsumer(CONSUMER_KEY, CONSUMER_SECRET);
            token = tw.getOAuth2Token();
            accessToken = token.getAccessToken();
        } catch (TwitterException e) {
            return null;
        }
        return accessToken;
    }

    private boolean isBusy() {
        // Only a RUNNING task counts; a pending, finished or cancelled one lets a new load start.
        return mTask != null && mTask.getStatus() == AsyncTask.Status.RUNNING;
    }

    public void addListener(@NonNull String id, Listener listener) {
        mListeners.put(id, listener);
    }

    public void cancel() {
        if (isBusy()) {
            mTask.cancel(true);
        }
    }

    /**
     * 取得済みのitemsが無ければ取得開始
     */
    public void getItems() {
        // A filled cache is delivered synchronously to every listener and is never reloaded here;
        // refresh is the way to fetch again.
        if (mItems.size() != 0) {
            for (Map.Entry<String, Listener> listener : mListeners.entrySet()) {
                listener.getValue().onSuccess(mItems);
            }
            return;
        }
        if (isBusy()) {
            return;
        }
        load();
    }

    public boolean isCompleted() {
        return mCompleted;
    }

    public boolean isEmpty() {
        return mItems.size() == 0;
    }

    public void load() {

        if (isBusy()) {
            return;
        }

        // The returned task is kept so isBusy and cancel can see it.
        mTask = new LoadTweetsTask(this).execute();
    }

    /**
     * 更新開始
     */
    public void refresh() {
        if (isBusy()) {
            // Interrupts the running task and drops it so the load below is not blocked by isBusy.
            mTask.cancel(true);
            mTask = null;
        }
        mItems.clear();
        mLastId = 0;
        mCompleted = false;
        load();
    }

    public void removeListener(String id) {
        mListeners.remove(id);
    }
}
