/*
 * Uses the contest list reached from the community tab as a signed-in user. One test scrolls the
 * grid to its end, presses the enter button on the row whose title contains "Winter" and expects
 * the post screen with that contest in its ART_CONTEST extra. One toggles the watch button twice
 * and counts the watches. One expects the list to stay open with a web-only message. Tests that
 * can reach the post screen reset PublishSession and clear its listener in finally.
 */
package com.brivoro.android.paint.tablet.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;
import com.brivoro.android.paint.tablet.AppLauncher;
import com.brivoro.android.paint.tablet.R;
import annotation.PublishSession;
import com.brivoro.apistub.ApiServer;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** F6: the contest list from the community tab leads to posting an entry for the chosen contest. */
@RunWith(RobolectricTestRunner.class)
public class ContestsActivityTest {
  @Test
  public void enterAContestOpensThePostScreenWithIt() throws Exception {
    ApiServer api = ApiServer.start();
    try {
      AppLauncher app = new AppLauncher().start(api.baseUrl()).login("mika@paint.example", "drawing42");
      app.launch(new Intent(app.app, MainActivity.class));
      app.run(List.of("click Community", "wait", "click buttonContest", "wait"));
      GridView grid = (GridView) app.find("listContests");
      // A GridView has child views only for rows on screen, so the grid is scrolled to its last
      // item and settled before the rows are searched.
      grid.setSelection(grid.getCount() - 1);
      app.settle();
      // Every laid-out row whose title contains "Winter" gets its button clicked; with no such row
      // nothing is clicked and the next assertion fails.
      for (int i = 0; i < grid.getChildCount(); i++) {
        View row = grid.getChildAt(i);
        if (((TextView) row.findViewById(R.id.textTitle)).getText().toString().contains("Winter")) {
          row.findViewById(R.id.buttonSubscribe).performClick();
        }
      }
      app.settle();
      assertTrue(app.current() instanceof ArtworkPostActivity);
      // The extra is a string that must contain the contest's key.
      assertTrue(app.current().getIntent().getStringExtra("ART_CONTEST").contains("winter2026"));
    } finally {
      PublishSession.INSTANCE.reset(); // the post screen's session is app-wide
      PublishSession.INSTANCE.listener = null;
      api.stop();
    }
  }

  @Test
  public void watchAndUnwatchAContest() throws Exception {
    ApiServer api = ApiServer.start();
    try {
      AppLauncher app = new AppLauncher().start(api.baseUrl()).login("mika@paint.example", "drawing42");
      app.launch(new Intent(app.app, MainActivity.class));
      app.run(List.of("click Community", "wait", "click buttonContest", "wait", "click buttonLater", "wait"));
      // Counting by user id shows that the first press added one watch; the second press below
      // must remove it.
      assertEquals(1, api.store.find("watches", w -> w.path("_userId").asLong() == 42).size());
      app.run(List.of("click buttonLater", "wait"));
      assertEquals(0, api.store.find("watches", w -> w.path("_userId").asLong() == 42).size());
    } finally {
      api.stop();
    }
  }

  @Test
  public void mangaContestIsEnteredOnTheWebOnly() throws Exception {
    ApiServer api = ApiServer.start();
    try {
      AppLauncher app = new AppLauncher().start(api.baseUrl()).login("mika@paint.example", "drawing42");
      app.launch(new Intent(app.app, MainActivity.class));
      // The contest this button belongs to is expected to be web-only, so the app must stay on the
      // list and show the message.
      app.run(List.of("click Community", "wait", "click buttonContest", "wait", "click buttonSubscribe"));
      assertTrue(app.current() instanceof ContestsActivity);
      assertNotNull(app.find(app.app.getString(R.string.message_contest_for_only_web)));
    } finally {
      PublishSession.INSTANCE.reset(); // the post screen's session is app-wide
      PublishSession.INSTANCE.listener = null;
      api.stop();
    }
  }
}
