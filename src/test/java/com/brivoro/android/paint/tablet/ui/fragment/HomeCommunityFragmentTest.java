/*
 * Checks that a guest who presses Publish on the home screen's Community tab is sent to
 * WelcomeActivity.
 */
package com.brivoro.android.paint.tablet.ui.fragment;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import com.brivoro.android.paint.tablet.AppLauncher;
import com.brivoro.android.paint.tablet.ui.activity.MainActivity;
import com.brivoro.android.paint.tablet.ui.activity.WelcomeActivity;
import com.brivoro.apistub.ApiServer;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** F1: the home screen's community tab; posting a work needs a login, so a guest gets the welcome screen. */
@RunWith(RobolectricTestRunner.class)
public class HomeCommunityFragmentTest {
  @Test
  public void publishAsAGuestOpensTheWelcomeScreen() throws Exception {
    ApiServer api = ApiServer.start();
    // The server is stopped in finally because this class has no @After method to do it.
    try {
      AppLauncher app = new AppLauncher().start(api.baseUrl());
      app.launch(new Intent(app.app, MainActivity.class));
      app.run(List.of("click Community", "click buttonPublish"));
      assertTrue(app.current() instanceof WelcomeActivity);
    } finally {
      api.stop();
    }
  }
}
