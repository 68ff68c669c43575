/*
 * Robolectric tests of the tours, opened by WalkthroughActivity.createIntent with a type number,
 * and of the making-of video list. The tour test reads pageCount for four types. It then steps the
 * type 5 tour with Next through its four pages and checks that Next on the last page finishes the
 * activity. The video test taps a row and reads the VIEW intent the app started.
 */
package com.brivoro.android.paint.tablet.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import com.brivoro.android.paint.tablet.AppLauncher;
import com.brivoro.android.paint.tablet.BrivoroPaintApp;
import com.brivoro.android.paint.tablet.R;
import com.brivoro.apistub.ApiServer;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A16: the tours (each type) and the making-of video list. */
@RunWith(RobolectricTestRunner.class)
public class WalkthroughActivityTest {
  private ApiServer api;
  private AppLauncher app;

  @Before
  public void startApp() throws Exception {
    BrivoroPaintApp.paintActive = false;
    api = ApiServer.start();
    app = new AppLauncher().start(api.baseUrl());
  }

  @After
  public void stopServer() {
    api.stop();
  }

  private WalkthroughActivity tour(int type) throws Exception {
    app.launch(WalkthroughActivity.createIntent(app.app, type));
    // launch leaves the new tour on top, so current() returns it for the cast.
    return (WalkthroughActivity) app.current();
  }

  @Test
  public void eachTourTypeHasItsPagesAndNextEndsOnTheLast() throws Exception {
    assertEquals(6, tour(1).pageCount); // external storage help
    assertEquals(6, tour(2).pageCount); // cloud storage help
    assertEquals(5, tour(6).pageCount); // tool tour (first canvas)
    WalkthroughActivity quick = tour(5); // quick tour (Others menu)
    assertEquals(4, quick.pageCount);
    // Pages count from 0: the first Next moves the pager to 1 and the third to 3, the last of
    // four.
    for (int page = 1; page < 4; page++) {
      app.step("click button_next");
      assertEquals(page, quick.viewPager.getCurrentItem());
    }
    // A fourth Next, on the last page, finishes the tour instead of paging.
    app.step("click button_next");
    assertTrue(quick.isFinishing());
  }

  @Test
  public void videoRowOpensItsVideo() throws Exception {
    app.launch(new Intent(app.app, MovieListActivity.class));
    app.step("click " + app.app.getString(R.string.making_add_layer));
    // The video opens as a VIEW intent whose data is the row's address, read from the queue of
    // started activities.
    Intent video = shadowOf(app.app).getNextStartedActivity();
    assertEquals(Intent.ACTION_VIEW, video.getAction());
    assertEquals(app.app.getString(R.string.url_making_add_layer), video.getDataString());
  }
}
