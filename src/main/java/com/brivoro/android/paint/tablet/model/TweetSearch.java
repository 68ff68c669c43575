/*
 * Keeps one shared, growing list of photo tweets from a fixed hashtag search and pushes it to
 * registered listeners. search runs an AsyncTask that queries the search API in the background. In
 * onPostExecute it filters the batch, appends it to tweets and notifies every listener, or signals
 * onEmpty when nothing has ever been found. maxTweetId carries the paging position between
 * searches, so each call fetches older tweets than the last. notifyListeners serves cached tweets
 * or starts the first search.
 */
package com.brivoro.android.paint.tablet.model;

import android.os.AsyncTask;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import twitter4j.MediaEntity;
import twitter4j.Query;
import twitter4j.QueryResult;
import twitter4j.Status;
import twitter4j.Twitter;
import twitter4j.TwitterFactory;
import twitter4j.conf.ConfigurationBuilder;

public class TweetSearch {
    /**
     * The only instance, created eagerly and returned by getInstance2; the constructor is private.
     */
    private static TweetSearch instance = new TweetSearch();

    public List<Status> tweets = new ArrayList<>();
    /**
     * Keyed by caller-chosen strings. Adding with an existing key replaces that listener, and
     * iteration follows HashMap order, so listeners are called in no fixed order.
     */
    private Map<String, TweetListener> listeners = new HashMap<>();
    /**
     * Zero means no batch has been loaded yet, so the first query has no upper id bound.
     */
    public long maxTweetId;

    public AsyncTask searchTask;

    public boolean exhausted;

    private TweetSearch() {
    }

    public boolean isSearching() {
        return searchTask != null
                && searchTask.getStatus() == AsyncTask.Status.RUNNING;
    }

    /**
     * With cached tweets, each listener gets the whole list. With none, a search starts unless one
     * is running, and listeners hear back from its onPostExecute.
     */
    public void notifyListeners() {
        if (this.tweets.size() != 0) {
            for (Map.Entry<String, TweetListener> l : listeners.entrySet()) {
                l.getValue().onTweets(tweets);
            }
            return;
        }
        if (!isSearching()) {
            search();
        }
    }

    public void search() {
        // Only one search task runs at a time; a call during a running search does nothing.
        if (this.isSearching()) {
            return;
        }

        searchTask = new AsyncTask() {
            @Override
            protected Object doInBackground(Object[] objects) {

                List<twitter4j.Status> fetchedTweets = fetchTweets();

                return fetchedTweets;
            }
            @Override
            protected void onPostExecute(Object result) {
                final List<twitter4j.Status> tweetList = (List<twitter4j.Status>) result;
                super.onPostExecute(tweetList);

                if (tweetList != null && !tweetList.isEmpty()) {
                    // The last status is taken as the oldest of the batch. Example: a batch ending
                    // with id 500 sets maxTweetId to 500, and the next query asks for ids up to
                    // 499.
                    long minTweetId =
                            tweetList.get(tweetList.size() - 1).getId();

                    if (maxTweetId == minTweetId) {
                        exhausted = true;
                    } else {
                        maxTweetId = minTweetId;
                    }
                    List<twitter4j.Status> filtered = new ArrayList<>();

                    for (twitter4j.Status status : tweetList) {
                        // Retweets, recognised by the RT @ prefix, are dropped. A remaining status
                        // is kept once if any of its media is a photo, and the break stops a
                        // multi-photo tweet from being added twice.
                        if (!status.getText().startsWith("RT @")) {

                            MediaEntity[] medias = status.getMediaEntities();
                            if (medias != null) {
                                for (MediaEntity media : medias) {
                                    if ("photo".equals(media.getType())) {
                                        filtered.add(status);
                                        break;
                                    }
                                }
                            }
                        }
                    }
                    tweets.addAll(filtered);
                    for (Map.Entry<String, TweetListener> l : listeners.entrySet()) {
                        // Listeners receive the whole accumulated list, not just this batch.
                        l.getValue().onTweets(tweets);
                    }
                } else {
                    // A null batch (failed fetch) or an empty one triggers onEmpty only when
                    // nothing has been collected before; otherwise listeners hear nothing.
                    if (tweets.size() == 0) {
                        for (Map.Entry<String, TweetListener> l : listeners.entrySet()) {
                            l.getValue().onEmpty();
                        }
                    }
                }
            }

            private List<twitter4j.Status> fetchTweets() {
                // Stays null if the search throws, and onPostExecute treats that like an empty
                // batch.
                List<twitter4j.Status> tweets = null;
                try {
                    ConfigurationBuilder cb = new ConfigurationBuilder();
                    cb.setApplicationOnlyAuthEnabled(true);
                    cb.setOAuthConsumerKey("");
                    cb.setOAuthConsumerSecret("");
                    cb.setOAuth2TokenType("bearer");
                    cb.setOAuth2AccessToken("");
                    //Consume API
                    TwitterFactory tf = new TwitterFactory(cb.build());
                    Twitter twitter = tf.getInstance();

                    Query query = new Query("#medibangpaint");
                    query.setCount(100);
                    if (maxTweetId != 0) {
                        // Minus one excludes the oldest tweet already held, because the search
                        // API's max id bound is inclusive.
                        query.setMaxId(maxTweetId - 1);
                    }

                    QueryResult result = twitter.search(query);
                    // the rate limit status is read, but its values are not used
                    String rateLimitText = "";
                    rateLimitText += result.getRateLimitStatus().getLimit();
                    rateLimitText += result.getRateLimitStatus().getRemaining();
                    tweets = result.getTweets();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return tweets;
            }
        };

        searchTask.execute();
    }

    public void addListener(String key, TweetListener listener) {
        listeners.put(key, listener);
    }

    public void removeListener(String key) {
        listeners.remove(key);
    }

    public static TweetSearch getInstance2() {
        return instance;
    }

    public interface TweetListener {
        void onTweets(List<Status> tweets);
        void onEmpty();
    }
}
