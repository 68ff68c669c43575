/*
 * Sets up a returning unpaid user with two saved works, starts the app at home, and tests My
 * Gallery in two ways. Opened from the home button, it shows six tabs and a visible grid of the
 * works. Opened in select mode by intent, it hides the add action. A tap there finishes the screen
 * with RESULT_OK and records the chosen file in the app-wide publish session.
 */
package com.brivoro.android.paint.tablet.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;
import annotation.PublishSession;
import com.brivoro.android.paint.tablet.AppLauncher;
import com.brivoro.android.paint.tablet.GalleryFixture;
import com.brivoro.apistub.ApiServer;
import com.google.android.material.tabs.TabLayout;
import java.io.File;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** D1: My Gallery from the home screen, and its select mode handing a work back to its caller. */
@RunWith(RobolectricTestRunner.class)
public class ArtworkListActivityTest {
  private ApiServer api;
  private AppLauncher app;

  @Before
  public void startAtHome() throws Exception {
    // Runs before the app starts, so the start reads the returning-user preferences and the
    // gallery finds the two files.
    GalleryFixture.returningUser(false);
    api = ApiServer.start();
    app = new AppLauncher().start(api.baseUrl());
  }

  @After
  public void stopServer() {
    api.stop();
  }

  @Test
  public void myGalleryShowsItsSixTabsAndTheSavedWorks() throws Exception {
    app.step("click buttonMyGallery");
    app.settle();
    assertTrue(app.current() instanceof ArtworkListActivity);
    assertEquals(6, ((TabLayout) app.find("tabs")).getTabCount());
    AdapterView<?> grid = (AdapterView<?>) app.find("gridview_draft_list");
    assertEquals(View.VISIBLE, grid.getVisibility());
    // The adapter counts one extra row for the footer: 3 rows minus 1 leaves the 2 works the
    // fixture saved.
    assertEquals(2, grid.getAdapter().getCount() - 1); // the works and the "load more" footer
  }

  @Test
  public void selectModeHidesTheActionsAndReturnsTheChosenWork() throws Exception {
    app.launch(ArtworkListActivity.createIntent(app.app, 0, 0));
    Activity list = app.current();
    assertEquals(View.GONE, app.find("action_add").getVisibility());
    String chosen = (String) ((AdapterView<?>) app.find("gridview_draft_list")).getItemAtPosition(0);
    GalleryFixture.tap(app, "gridview_draft_list", 0);
    assertEquals(Activity.RESULT_OK, shadowOf(list).getResultCode());
    assertTrue(list.isFinishing());
    assertEquals(new File(app.app.getFilesDir(), chosen), new File(PublishSession.INSTANCE.filePath));
  }
}
