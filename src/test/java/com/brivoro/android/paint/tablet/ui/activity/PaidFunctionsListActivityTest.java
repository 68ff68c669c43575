/*
 * Marks the first-canvas-open preference as done and opens the Other menu before each test. The
 * clickRow helper finds the visible list rows whose views contain a string resource's text and
 * fires the list's item click for them. The test uses it twice: on the Others list to reach the
 * paid-function list, then on that list to reach the paint-functions detail, whose pager it checks
 * before its button leads back to the list.
 */
package com.brivoro.android.paint.tablet.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ListView;
import androidx.viewpager2.widget.ViewPager2;
import com.brivoro.android.paint.tablet.AppLauncher;
import com.brivoro.android.paint.tablet.BrivoroPaintApp;
import com.brivoro.android.paint.tablet.R;
import com.brivoro.apistub.ApiServer;
import java.util.ArrayList;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** H3: the paid-function pages, from the Others screen's compensation item. */
@RunWith(RobolectricTestRunner.class)
public class PaidFunctionsListActivityTest {
  private ApiServer api;
  private AppLauncher app;

  @Before
  public void openOthers() throws Exception {
    BrivoroPaintApp.paintActive = false;
    // Written with commit so that it is stored before the launcher starts the app.
    PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
        .putBoolean("pref_is_already_first_open_canvas", true).commit();
    api = ApiServer.start();
    app = new AppLauncher().start(api.baseUrl());
    app.launch(new Intent(app.app, OthersActivity.class));
  }

  @After
  public void stopServer() {
    api.stop();
  }

  /** Clicks the list row that shows the given string, as a tap on the row does. */
  private void clickRow(int textId) throws Exception {
    ListView list = (ListView) app.find("listViewOthers");
    for (int i = 0; i < list.getChildCount(); i++) {
      View row = list.getChildAt(i);
      ArrayList<View> hits = new ArrayList<>();
      row.findViewsWithText(hits, app.app.getString(textId), View.FIND_VIEWS_WITH_TEXT);
      if (!hits.isEmpty()) {
        // Child views cover only the visible rows, so the child index is shifted by the first
        // visible position: child 2 with row 3 at the top is adapter position 5.
        int pos = list.getFirstVisiblePosition() + i;
        // Every matching row is clicked, because the loop goes on after a hit.
        list.performItemClick(row, pos, list.getItemIdAtPosition(pos));
      }
    }
    app.settle();
  }

  @Test
  public void paintFunctionsPagesOpenFromTheListAndCloseBackToIt() throws Exception {
    clickRow(R.string.compensation_functions_title);
    assertTrue(app.current() instanceof PaidFunctionsListActivity);
    clickRow(R.string.function_title_paint_functions);
    assertTrue(app.current() instanceof PaidFunctionDetailActivity);
    assertEquals(4, ((ViewPager2) app.find("viewPager")).getAdapter().getItemCount());
    app.step("click button");
    app.settle();
    assertTrue(app.current() instanceof PaidFunctionsListActivity);
  }
}
