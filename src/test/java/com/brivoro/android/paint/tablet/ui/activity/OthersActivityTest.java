/*
 * Opens the Other menu before each test. The tap helper clicks one row by its label, keeps the
 * intent that the click started, and goes back, so each row in the single test starts from the
 * same menu. The test then checks each intent's target class, the tour's type extra and the tips
 * page's data.
 */
package com.brivoro.android.paint.tablet.ui.activity;

import static org.junit.Assert.assertEquals;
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

/** A8: the "Other" menu (drawer) opens the paid-function list, the tour, the tips page and the videos. */
@RunWith(RobolectricTestRunner.class)
public class OthersActivityTest {
  private ApiServer api;
  private AppLauncher app;

  @Before
  public void openOthers() throws Exception {
    BrivoroPaintApp.paintActive = false;
    api = ApiServer.start();
    app = new AppLauncher().start(api.baseUrl());
    app.launch(new Intent(app.app, OthersActivity.class));
  }

  @After
  public void stopServer() {
    api.stop();
  }

  private Intent tap(int label) throws Exception {
    app.step("click " + app.app.getString(label));
    Intent next = shadowOf(app.app).peekNextStartedActivity();
    app.settle();
    // Going back returns to the menu so that the next tap finds its row.
    app.step("back");
    app.settle();
    return next;
  }

  @Test
  public void eachRowOpensItsTarget() throws Exception {
    assertEquals(PaidFunctionsListActivity.class.getName(), tap(R.string.compensation_functions_title).getComponent().getClassName());
    Intent tour = tap(R.string.tutorial_title);
    assertEquals(WalkthroughActivity.class.getName(), tour.getComponent().getClassName());
    // The tour must carry type 5; with -1 as the default, a missing extra fails the check.
    assertEquals(5, tour.getIntExtra("type", -1));
    assertEquals(MovieListActivity.class.getName(), tap(R.string.making_movie).getComponent().getClassName());
    assertEquals(app.app.getString(R.string.help_url), tap(R.string.show_how_to_use_tips).getDataString());
  }
}
