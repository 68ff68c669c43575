/*
 * Creates a canvas from the home screen's new-canvas button and checks the result on EngineCanvas.
 * Setup resets the canvas record, writes two preferences before start, and opens the new-canvas
 * screen and its size dialog. enterSize fills the dialog and confirms it with the localized OK
 * label. One test completes and checks the editor's canvas; the other checks the two refusal
 * messages and that no size was saved.
 */
package com.brivoro.android.paint.tablet.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.preference.PreferenceManager;
import com.brivoro.android.paint.tablet.AppLauncher;
import com.brivoro.android.paint.tablet.BrivoroPaintApp;
import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.engine.EngineCanvas;
import com.brivoro.apistub.ApiServer;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** B1: a new canvas of the chosen size, from the home screen's new-canvas button. */
@RunWith(RobolectricTestRunner.class)
public class CreateNewCanvasActivityTest {
  private ApiServer api;
  private AppLauncher app;

  @Before
  public void openNewCanvasScreen() throws Exception {
    BrivoroPaintApp.paintActive = false;
    EngineCanvas.reset();
    api = ApiServer.start();
    app = new AppLauncher();
    PreferenceManager.getDefaultSharedPreferences(app.app).edit()
        .putBoolean("pref_is_already_first_open_canvas", true).putBoolean("alert_save_frequently", false).commit();
    app.start(api.baseUrl());
    app.step("click buttonCreateNewCanvas");
    app.settle();
    app.step("click buttonCanvasSizeEdit");
    app.settle();
  }

  @After
  public void stopServer() {
    app.close();
    api.stop();
  }

  private void enterSize(String width, String height, String dpi) throws Exception {
    app.step("type edittext_canvas_size_width " + width);
    app.step("type edittext_canvas_size_height " + height);
    app.step("type edittext_dpi " + dpi);
    // The dialog button is found by its text, so the OK string is looked up rather than written
    // out.
    app.step("click " + app.app.getString(R.string.ok));
    app.settle();
  }

  @Test
  public void chosenSizeOpensTheEditorOnACanvasOfThatSize() throws Exception {
    enterSize("800", "600", "72");
    app.step("click buttonBaseComplete");
    app.settle();
    assertTrue(app.current() instanceof PaintActivity);
    EngineCanvas canvas = EngineCanvas.get();
    assertEquals(800, canvas.width);
    assertEquals(600, canvas.height);
    assertEquals(72, canvas.dpi);
  }

  @Test
  public void emptyOrOversizedSizeIsRefused() throws Exception {
    // An empty width fails the empty-input check.
    enterSize("", "600", "72");
    assertEquals(app.app.getString(R.string.message_input_width_height_dpi), ShadowToast.getTextOfLatestToast());
    // 20001 is one above the 20000 limit named in the message.
    enterSize("20001", "600", "72");
    assertEquals(String.format(app.app.getString(R.string.message_over_width_height), 20000),
        ShadowToast.getTextOfLatestToast());
    assertTrue(app.current() instanceof CreateNewCanvasActivity);
    // The default passed here is also "1000", so the check holds whether the key was never written
    // or still holds 1000; either way neither refused width was stored.
    assertEquals("1000", PreferenceManager.getDefaultSharedPreferences(app.app)
        .getString("pref_create_canvas_width", "1000"));
  }
}
