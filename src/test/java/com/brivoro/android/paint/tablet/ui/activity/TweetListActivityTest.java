package com.brivoro.android.paint.tablet.ui.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.ViewAnimator;
import com.brivoro.android.paint.tablet.AppLauncher;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** F10: the tweet works search runs twitter4j's search; with no network it ends in the app's network-error state. */
@RunWith(RobolectricTestRunner.class)
public class TweetListActivityTest {
  @Test
  public void failedSearchShowsTheNetworkErrorState() throws Exception {
    AppLauncher app = new AppLauncher().start(null);
    app.launch(new Intent(app.app, TweetListActivity.class));
    app.run(List.of("wait", "wait"));
    assertEquals(2, ((ViewAnimator) app.find("viewAnimator")).getDisplayedChild());
  }
}
