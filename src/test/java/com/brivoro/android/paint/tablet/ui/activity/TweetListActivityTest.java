/*
 * Robolectric tests of the tweet works list, which runs twitter4j search through the shared
 * TweetSearch. The first test starts the app with no API address, waits and checks which child the
 * view animator shows. The second starts a JDK HttpServer on a free loopback port that pages
 * search results by max_id. It points twitter4j at that server through a system property, loads
 * two pages and checks that together they hold ten distinct tweets. Because TweetSearch is shared,
 * the second test restores its tweets, its maxTweetId and the property in a finally block whatever
 * the outcome.
 */
package com.brivoro.android.paint.tablet.ui.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.ViewAnimator;
import com.brivoro.android.paint.tablet.AppLauncher;
import com.brivoro.android.paint.tablet.model.TweetSearch;
import com.sun.net.httpserver.HttpServer;
import java.net.InetSocketAddress;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import twitter4j.Status;

/** F10: the tweet works search runs twitter4j's search; with no network it ends in the app's network-error state. */
@RunWith(RobolectricTestRunner.class)
public class TweetListActivityTest {
  @Test
  public void failedSearchShowsTheNetworkErrorState() throws Exception {
    // start(null) passes no API address.
    AppLauncher app = new AppLauncher().start(null);
    app.launch(new Intent(app.app, TweetListActivity.class));
    // Two wait steps let the search run and the screen update before the check.
    app.run(List.of("wait", "wait"));
    // Child 2 of the animator is the network-error state named in the test.
    assertEquals(2, ((ViewAnimator) app.find("viewAnimator")).getDisplayedChild());
  }

  @Test
  public void nextPageDoesNotRepeatTheLastTweet() throws Exception {
    // a search server that treats max_id as Twitter does: tweets up to and including it, five a page
    HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
    // With no executor set, this handler runs on the server's own dispatching thread for each
    // request.
    server.createContext("/search/tweets.json", exchange -> {
      String q = exchange.getRequestURI().getQuery();
      // The regex keeps only the digits after max_id=; with no max_id the first page starts at
      // 110.
      long maxId = q != null && q.contains("max_id=") ? Long.parseLong(q.replaceAll(".*max_id=(\\d+).*", "$1")) : 110;
      StringBuilder statuses = new StringBuilder();
      // Counts down from maxId, at most five ids and never down to 100: 110 gives 110 to 106, and
      // max_id=105 gives 105 to 101. A next page asked with max_id=106 would return 106 again.
      for (long id = maxId; id > Math.max(maxId - 5, 100); id--) {
        statuses.append(statuses.length() == 0 ? "" : ",").append("{\"id\":").append(id)
            .append(",\"text\":\"work ").append(id).append("\",\"created_at\":\"Wed Aug 27 13:08:45 +0000 2008\"")
            .append(",\"user\":{\"id\":1,\"screen_name\":\"painter\",\"name\":\"Painter\"}")
            .append(",\"entities\":{\"media\":[{\"id\":").append(id).append(",\"type\":\"photo\",\"indices\":[0,1]")
            .append(",\"media_url\":\"http://127.0.0.1/").append(id).append(".png\",\"media_url_https\":\"http://127.0.0.1/")
            .append(id).append(".png\",\"url\":\"http://127.0.0.1/\",\"display_url\":\"127.0.0.1\",\"expanded_url\":\"http://127.0.0.1/\"")
            .append(",\"sizes\":{\"thumb\":{\"w\":150,\"h\":150,\"resize\":\"crop\"}}}]}}");
      }
      // search_metadata echoes maxId, wrapped in the result shape twitter4j parses.
      byte[] body = ("{\"statuses\":[" + statuses + "],\"search_metadata\":{\"max_id\":" + maxId
          + ",\"since_id\":0,\"count\":100,\"completed_in\":0.01,\"query\":\"%23medibangpaint\"}}").getBytes("UTF-8");
      exchange.getResponseHeaders().add("Content-Type", "application/json");
      // twitter4j reads these headers into the result's rate-limit status.
      exchange.getResponseHeaders().add("x-rate-limit-limit", "180");
      exchange.getResponseHeaders().add("x-rate-limit-remaining", "179");
      exchange.getResponseHeaders().add("x-rate-limit-reset", "2000000000");
      // The length is the byte count of the UTF-8 body, not its character count.
      exchange.sendResponseHeaders(200, body.length);
      exchange.getResponseBody().write(body);
      exchange.close();
    });
    server.start();
    // twitter4j reads its REST base address from this property; the port is the one the OS picked
    // for port 0.
    System.setProperty("twitter4j.restBaseURL", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
    // Taken before the app starts so the finally block resets the same shared instance.
    TweetSearch search = TweetSearch.getInstance2();
    try {
      AppLauncher app = new AppLauncher().start(null);
      app.launch(new Intent(app.app, TweetListActivity.class));
      app.run(List.of("wait", "wait"));
      // The first page holds five tweets, 110 down to 106.
      assertEquals(5, search.tweets.size());
      // A second search() call adds the next page to the same tweets list, which must grow to ten.
      search.search(); // the next page
      app.run(List.of("wait", "wait"));
      Set<Long> ids = new HashSet<>();
      for (Status status : search.tweets) {
        ids.add(status.getId());
      }
      assertEquals(10, search.tweets.size());
      // Ten ids in the set means no tweet came twice; a page repeating 106 would leave nine.
      assertEquals(10, ids.size());
    } finally {
      System.clearProperty("twitter4j.restBaseURL");
      search.tweets.clear(); // the search is shared: other tests start from none
      // Reset together with the list, since both carry the paging state the second search() used.
      search.maxTweetId = 0;
      server.stop(0);
    }
  }
}
