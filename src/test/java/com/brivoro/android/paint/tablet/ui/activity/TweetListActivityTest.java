package com.brivoro.android.paint.tablet.ui.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.ViewAnimator;
import com.brivoro.android.paint.tablet.AppLauncher;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** F10: the tweet works search runs twitter4j's search; with no network it ends in the empty state with a retry. */
@RunWith(RobolectricTestRunner.class)
public class TweetListActivityTest {
  @Test
  public void failedSearchShowsTheEmptyStateWithRetry() throws Exception {
    AppLauncher app = new AppLauncher().start(null);
    app.launch(new Intent(app.app, TweetListActivity.class));
    app.run(List.of("wait", "wait"));
    assertEquals(2, ((ViewAnimator) app.find("viewAnimator")).getDisplayedChild());
    app.run(List.of("click button_network_error"));
    assertEquals(0, ((ViewAnimator) app.find("viewAnimator")).getDisplayedChild());
  }
}
