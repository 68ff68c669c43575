/*
 * Opens the settings screen on a tablet configuration after the app's first start and checks the
 * shortcut preferences it writes. One test ticks a single shortcut and reads it back. The other
 * first fills the shortcut count up to the limit, so the extra tick is undone and a limit toast
 * naming 10 appears.
 */
package com.brivoro.android.paint.tablet.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import com.brivoro.android.paint.tablet.AppLauncher;
import com.brivoro.android.paint.tablet.BrivoroPaintApp;
import com.brivoro.android.paint.tablet.R;
import com.brivoro.apistub.ApiServer;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** A10: the settings screen (paint menu) writes the shortcut keys and keeps their number at the limit. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "xlarge-land") // a tablet: the command keys count too
public class SettingsActivityTest {
  private ApiServer api;
  private AppLauncher app;
  private SharedPreferences prefs;

  @Before
  public void openSettings() throws Exception {
    BrivoroPaintApp.paintActive = false;
    api = ApiServer.start();
    app = new AppLauncher().start(api.baseUrl());
    prefs = PreferenceManager.getDefaultSharedPreferences(app.app); // the first start turned the tablet's shortcuts on
    app.launch(new Intent(app.app, SettingsActivity.class));
  }

  @After
  public void stopServer() {
    api.stop();
  }

  @Test
  public void tickingAShortcutSavesIt() throws Exception {
    app.step("click Command undo");
    // Read with false as the default, so only a stored true passes.
    assertTrue(prefs.getBoolean("pref_shortcut_command_undo", false));
  }

  @Test
  public void aShortcutOverTheLimitIsTurnedBackOff() throws Exception {
    SharedPreferences.Editor e = prefs.edit();
    e.putBoolean("pref_shortcut_tool_palm", true);
    e.putBoolean("pref_shortcut_command_redo", true).commit(); // the 8 defaults and 2: the tablet's limit of 10
    app.step("click Command undo");
    // Read with true as the default, so the check fails unless false was actually stored.
    assertFalse(prefs.getBoolean("pref_shortcut_command_undo", true));
    // The expected text is built from the same resource with 10 and compared with the latest
    // toast.
    assertEquals(app.app.getString(R.string.message_shortcut_limit, 10), ShadowToast.getTextOfLatestToast());
  }
}
