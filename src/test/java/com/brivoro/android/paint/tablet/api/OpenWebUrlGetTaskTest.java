/*
 * Starts the app as user 42, already logged in through a token stored in preferences, and opens
 * their creator page from the home-screen icon. It then checks the web-browser action. With a
 * valid token, the action starts an ACTION_VIEW intent for the profile URL. With a token the
 * server no longer accepts, it starts nothing and shows the server's login message.
 */
package com.brivoro.android.paint.tablet.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.preference.PreferenceManager;
import com.brivoro.android.paint.tablet.AppLauncher;
import com.brivoro.android.paint.tablet.BrivoroPaintApp;
import com.brivoro.android.paint.tablet.ui.activity.CreatorInfoActivity;
import com.brivoro.apistub.ApiServer;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** G5: the logged-in user's profile loads at start; their own page opens through a signed web link. */
@RunWith(RobolectricTestRunner.class)
public class OpenWebUrlGetTaskTest {
  private ApiServer api;
  private AppLauncher app;

  /** Mika, logged in earlier, starts the app and taps her icon on the home screen. */
  @Before
  public void openOwnProfile() throws Exception {
    api = ApiServer.start();
    BrivoroPaintApp.paintActive = false;
    PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
        .putBoolean("pref_is_already_first_open_canvas", true)
        .putString("token", api.store.user(42).token).commit();
    app = new AppLauncher().start(api.baseUrl());
    app.step("wait");
    app.step("click image_user_icon");
    app.settle();
    app.step("wait");
    assertEquals(CreatorInfoActivity.class, app.current().getClass());
  }

  @After
  public void stopServer() {
    api.stop();
  }

  @Test
  public void ownPageOpensThroughTheSignedLink() throws Exception {
    app.step("click action_web_browser");
    app.step("wait");
    Intent browser = shadowOf(app.current()).getNextStartedActivity();
    assertEquals(Intent.ACTION_VIEW, browser.getAction());
    assertEquals("https://paint.example/mypage/profile_view/?user=42", browser.getDataString());
  }

  @Test
  public void anEndedSessionGetsTheServersMessage() throws Exception {
    // Changes the token on the server side only, after setup, which leaves the app holding a token
    // the server now rejects.
    api.store.user(42).token = "ended";
    app.step("click action_web_browser");
    app.step("wait");
    assertNull(shadowOf(app.current()).getNextStartedActivity());
    assertTrue(ShadowToast.showedToast("Login required.(E000401)"));
  }
}
