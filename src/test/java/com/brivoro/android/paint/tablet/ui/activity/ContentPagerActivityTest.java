/*
 * Opens a community work in the pager and toggles its star, once signed in and once as a guest.
 * The signed-in test reads the favorites store for user 42 and expects exactly one row, for work
 * 101. The guest test expects the welcome screen and an empty favorites store. The server is
 * started inside each test and stopped in teardown.
 */
package com.brivoro.android.paint.tablet.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import com.brivoro.android.paint.tablet.AppLauncher;
import com.brivoro.apistub.ApiServer;
import com.fasterxml.jackson.databind.node.ObjectNode;
import java.util.List;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** F3: a work tapped in the community work list opens in the pager, where the star favourites it. */
@RunWith(RobolectricTestRunner.class)
public class ContentPagerActivityTest {
  private ApiServer api;

  @After
  public void stopServer() {
    api.stop();
  }

  @Test
  public void tappedWorkOpensInThePagerAndTheStarFavouritesIt() throws Exception {
    api = ApiServer.start();
    AppLauncher app = new AppLauncher().start(api.baseUrl()).login("mika@paint.example", "drawing42");
    app.launch(new Intent(app.app, MainActivity.class));
    app.run(List.of("click Community", "click buttonMoreOnline", "wait", "click Night cat", "wait"));
    assertTrue(app.current() instanceof ContentPagerActivity);
    app.run(List.of("click toggleButtonStar", "wait"));
    // Filtered by user, so favorites held by other users in the store are not counted.
    List<ObjectNode> favs = api.store.find("favorites", f -> f.path("_userId").asLong() == 42);
    assertEquals(1, favs.size());
    assertEquals(101, favs.get(0).path("_workId").asLong());
  }

  @Test
  public void guestStarAsksForALoginAndStoresNothing() throws Exception {
    api = ApiServer.start();
    AppLauncher app = new AppLauncher().start(api.baseUrl());
    app.launch(new Intent(app.app, MainActivity.class));
    app.run(List.of("click Community", "click buttonMoreOnline", "wait", "click Night cat", "wait", "click toggleButtonStar"));
    assertTrue(app.current() instanceof WelcomeActivity);
    // The predicate accepts every row, so any stored favorite at all fails this test.
    assertTrue(api.store.find("favorites", f -> true).isEmpty());
  }
}
