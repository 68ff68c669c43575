package com.brivoro.android.paint.tablet.ui.fragment;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.preference.PreferenceManager;
import annotation.PaintDocumentController;
import com.brivoro.android.paint.tablet.AppLauncher;
import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.ui.activity.PaintActivityTest;
import com.brivoro.apistub.ApiServer;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** B6: the file menu's SonarPen entry against a device that has no pen plugged in. */
@RunWith(RobolectricTestRunner.class)
public class PaintMenuListenerTest {
  private ApiServer api;
  private AppLauncher app;

  @Before
  public void openEditor() throws Exception {
    api = ApiServer.start();
    app = PaintActivityTest.openEditor(api);
  }

  @After
  public void stopServer() {
    api.stop();
  }

  @Test
  public void sonarPenWithoutPenGivesUpAndStaysOff() throws Exception {
    app.step("click button_command_file_menu");
    PaintActivityTest.pick(app, R.id.popup_sonar_pen_start);
    String error = app.app.getString(R.string.sonar_pen_connection_error);
    // the app checks the pen every 3 seconds and gives up after the 12th check
    for (int i = 0; i < 30 && !ShadowToast.showedToast(error); i++) {
      app.step("wait");
    }
    assertTrue(ShadowToast.showedToast(error));
    assertFalse(PaintDocumentController.INSTANCE.sonarModeEnabled);
    assertFalse(PreferenceManager.getDefaultSharedPreferences(app.app).getBoolean("pref_last_sonarpen_used", true));
  }
}
