/*
 * Runs the paint editor under Robolectric against a local API server, opens the floating-window
 * opacity popup and then the touch-calibration popup from the file menu, and checks the values
 * they leave in the default SharedPreferences. The setup finds the PaintFragment tagged
 * "paint_fragment"; its popupWindow and subPopupWindow fields give each popup's content view.
 */
package com.brivoro.android.paint.tablet.ui.popup;

import static org.junit.Assert.assertEquals;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.SeekBar;
import com.brivoro.android.paint.tablet.AppLauncher;
import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.ui.activity.PaintActivity;
import com.brivoro.android.paint.tablet.ui.activity.PaintActivityTest;
import com.brivoro.android.paint.tablet.ui.fragment.PaintFragment;
import com.brivoro.apistub.ApiServer;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** B9: the file menu's touch calibration and floating-window opacity popups save their settings. */
@RunWith(RobolectricTestRunner.class)
public class OpaqueRateSettingPopupTest {
  private ApiServer api;
  private AppLauncher app;
  private PaintFragment fragment;

  @Before
  public void openEditor() throws Exception {
    api = ApiServer.start();
    app = PaintActivityTest.openEditor(api);
    fragment = (PaintFragment) ((PaintActivity) app.current())
        .getSupportFragmentManager().findFragmentByTag("paint_fragment");
  }

  @After
  public void stopServer() {
    app.close();
    api.stop();
  }

  @Test
  public void popupsSaveOpacityAndTouchOffset() throws Exception {
    app.step("click button_command_file_menu");
    PaintActivityTest.pick(app, R.id.popup_opaque_rate_setting);
    ((SeekBar) fragment.popupWindow.getContentView().findViewById(R.id.seekBarOpaqueRate)).setProgress(40);

    // The file menu is opened a second time to reach the calibration item, whose buttons sit in
    // subPopupWindow rather than popupWindow.
    app.step("click button_command_file_menu");
    PaintActivityTest.pick(app, R.id.popup_touch_calibration);
    // One Right click and one Up click: the assertions expect +5 on x and -5 on y, so each click
    // moves the offset by 5 and Up lowers y.
    fragment.subPopupWindow.getContentView().findViewById(R.id.buttonCalibrationRight).performClick();
    fragment.subPopupWindow.getContentView().findViewById(R.id.buttonCalibrationUp).performClick();

    SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app.app);
    // The key is used as it stands. The -1 default makes a missing key fail rather than match.
    assertEquals(40, prefs.getInt("pref_pref_floating_window_opaque_rate", -1));
    // The delta of 0f asks for an exact float. A missing key reads 0 and fails.
    assertEquals(5f, prefs.getFloat("pref_touch_offset_x", 0f), 0f);
    assertEquals(-5f, prefs.getFloat("pref_touch_offset_y", 0f), 0f);
  }
}
