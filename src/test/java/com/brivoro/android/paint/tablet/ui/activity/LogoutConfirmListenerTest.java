/*
 * Signs user 42 in by committing its server token to the default preferences before the app
 * starts, then opens home through WelcomeActivityTest's helpers. The test taps Logout in the
 * drawer and confirms by the localized yes label. It then checks that the token is empty and that
 * drawer entry 6 now reads Login.
 */
package com.brivoro.android.paint.tablet.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.preference.PreferenceManager;
import app.ui.DrawerItem;
import com.brivoro.android.paint.tablet.AppLauncher;
import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.api.ApiUtils;
import com.brivoro.apistub.ApiServer;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** G5: logging out from the home screen's drawer. */
@RunWith(RobolectricTestRunner.class)
public class LogoutConfirmListenerTest {
  private ApiServer api;

  @Before
  public void startServer() throws Exception {
    api = ApiServer.start();
  }

  @After
  public void stopServer() {
    api.stop();
  }

  @Test
  public void logoutFromTheDrawerForgetsTheToken() throws Exception {
    // Written before the launch so the app starts already signed in.
    PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
        .putString("token", api.store.user(42).token).commit();
    AppLauncher app = WelcomeActivityTest.startAtHome(api);
    WelcomeActivityTest.drawerEntry(app, R.string.logout);
    app.step("click " + app.app.getString(R.string.yes));
    // Settling lets the confirmation's work and the drawer refresh run before the checks.
    app.settle();
    assertTrue(ApiUtils.getToken(app.app).isEmpty());
    // Position 6 is read after logout, and its title must have changed to the login label.
    assertEquals(app.app.getString(R.string.login), ((DrawerItem) WelcomeActivityTest.drawer(app).getAdapter().getItem(6)).title);
  }
}
