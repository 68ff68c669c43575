package com.brivoro.android.paint.tablet.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.preference.PreferenceManager;
import android.widget.ListView;
import app.ui.DrawerItem;
import com.brivoro.android.paint.tablet.AppLauncher;
import com.brivoro.android.paint.tablet.BrivoroPaintApp;
import com.brivoro.android.paint.tablet.R;
import com.brivoro.apistub.ApiServer;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** G1: the welcome screen, opened from the home screen's drawer, leads to the login. */
@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {
  private ApiServer api;
  private AppLauncher app;

  /** A returning user (the very first start opens a canvas) lands on the home screen. */
  static AppLauncher startAtHome(ApiServer api) throws Exception {
    BrivoroPaintApp.paintActive = false;
    PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
        .putBoolean("pref_is_already_first_open_canvas", true).commit();
    AppLauncher app = new AppLauncher().start(api.baseUrl());
    app.step("wait");
    return app;
  }

  /** Opens the home screen's drawer (its logo) and returns the drawer's list. */
  static ListView drawer(AppLauncher app) throws Exception {
    app.step("click image_app_logo");
    app.step("wait");
    return app.current().findViewById(R.id.listview_drawer);
  }

  /** Taps the drawer entry with this title. */
  static void drawerEntry(AppLauncher app, int title) throws Exception {
    ListView list = drawer(app);
    for (int i = 0; i < list.getAdapter().getCount(); i++) {
      if (((DrawerItem) list.getAdapter().getItem(i)).title.equals(app.app.getString(title))) {
        list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
      }
    }
    app.settle();
  }

  @Before
  public void start() throws Exception {
    api = ApiServer.start();
    app = startAtHome(api);
  }

  @After
  public void stopServer() {
    api.stop();
  }

  @Test
  public void drawerLoginOpensWelcomeWhoseLoginButtonLogsIn() throws Exception {
    drawerEntry(app, R.string.login);
    assertEquals(WelcomeActivity.class, app.current().getClass());
    app.step("click button_login");
    app.settle();
    app.step("type edittext_id mika@paint.example");
    app.step("type edittext_password drawing42");
    app.step("click button_login");
    app.step("wait");
    app.settle();
    // the login and the welcome screen close; the drawer's login entry is now the logout
    assertEquals(MainActivity.class, app.current().getClass());
    assertEquals(app.app.getString(R.string.logout), ((DrawerItem) drawer(app).getAdapter().getItem(6)).title);
  }

  @Test
  public void welcomeLoadsTheBackgroundImageTheServerNames() throws Exception {
    drawerEntry(app, R.string.login);
    app.step("wait");
    assertTrue(api.log.stream().anyMatch(l -> l.contains("/files/img/welcome-")));
  }
}
