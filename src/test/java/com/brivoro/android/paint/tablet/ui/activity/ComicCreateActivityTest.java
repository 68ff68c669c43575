/*
 * Drives the comic creation wizard from its first page to the editor and reads the resulting
 * canvas from EngineCanvas. Setup resets the canvas record, writes two preferences, starts the app
 * against a new server and launches the wizard directly. Each test then clicks the wizard's
 * complete buttons in order. assertRefused covers the failing paths: a bad field must raise a
 * toast and keep the wizard on screen. The spinner property is global to the JVM, so teardown
 * clears it.
 */
package com.brivoro.android.paint.tablet.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.preference.PreferenceManager;
import annotation.PaintDocumentController;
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

/** B8: the comic wizard's steps end in the editor with the chosen page settings. */
@RunWith(RobolectricTestRunner.class)
public class ComicCreateActivityTest {
  private ApiServer api;
  private AppLauncher app;

  @Before
  public void openWizard() throws Exception {
    // spinners tell their listener of a selection only when it changes, as on a device
    System.setProperty("robolectric.useRealSpinnerSelection", "true");
    BrivoroPaintApp.paintActive = false;
    // Without this reset, EngineCanvas.get could return a canvas left by an earlier test.
    EngineCanvas.reset();
    api = ApiServer.start();
    app = new AppLauncher();
    PreferenceManager.getDefaultSharedPreferences(app.app).edit()
        .putBoolean("pref_is_already_first_open_canvas", true).putBoolean("alert_save_frequently", false).commit();
    // The preferences are committed before start so the app reads them on its first launch.
    app.start(api.baseUrl());
    app.launch(new Intent(app.app, ComicCreateActivity.class));
  }

  @After
  public void stopServer() {
    // Cleared so later test classes get the default spinner behaviour again.
    System.clearProperty("robolectric.useRealSpinnerSelection");
    app.close();
    api.stop();
  }

  @Test
  public void wizardStepsOpenTheEditorWithTheChosenPage() throws Exception {
    app.step("click buttonDetail"); // the detail page's fields
    app.step("type edittext_canvas_size_width 600");
    app.step("type edittext_canvas_size_height 800");
    app.step("type edittext_dpi 150");
    app.step("click buttonDetailComplete");
    app.step("click buttonKomaComplete");
    app.settle();
    assertTrue(app.current() instanceof PaintActivity);
    EngineCanvas canvas = EngineCanvas.get();
    assertEquals(600, canvas.width);
    assertEquals(800, canvas.height);
    assertEquals(150, canvas.dpi);
  }

  /** A detail page's field typed as given: the wizard refuses it with the message and stays. */
  private void assertRefused(String field, String text, int message) throws Exception {
    app.step("click buttonDetail");
    app.step("type " + field + " " + text);
    app.step("click buttonDetailComplete");
    app.step("click buttonKomaComplete");
    app.settle();
    assertEquals(app.app.getString(message), ShadowToast.getTextOfLatestToast());
    assertTrue(app.current() instanceof ComicCreateActivity);
  }

  @Test
  public void emptyPageFieldIsRefused() throws Exception {
    assertRefused("edittext_canvas_size_width", "", R.string.message_input_width_height_dpi);
  }

  @Test
  public void centimetrePresetMakesItsCanvasInPixels() throws Exception {
    app.step("click buttonCanvasSizeEdit");
    app.step("pick 18.2 x 25.7 cm, 350 dpi");
    app.step("click " + app.app.getString(R.string.ok));
    app.step("click buttonBaseComplete");
    app.settle();
    app.step("click buttonKomaComplete");
    app.settle();
    assertTrue(app.current() instanceof PaintActivity);
    EngineCanvas canvas = EngineCanvas.get();
    // Worked numbers: 18.2 / 2.54 × 350 ≈ 2507.9, giving 2508 px, and 0.3 / 2.54 × 350 ≈ 41.3,
    // giving 41 px, for a width of 2590. The height is 25.7 / 2.54 × 350 ≈ 3541.3, giving 3541 +
    // 82 = 3623.
    assertEquals(2508 + 2 * 41, canvas.width); // 18.2 cm and the 0.3 cm bleed each side, at 350 dpi
    assertEquals(3541 + 2 * 41, canvas.height);
    assertEquals(350, canvas.dpi);
  }

  @Test
  public void nonNumericWidthIsRefused() throws Exception {
    // A width with letters in it is refused with the oversize message, not with the empty-field
    // one.
    assertRefused("edittext_canvas_size_width", "12abc", R.string.message_over_width_height);
  }

  @Test
  public void bleedThatIsNoNumberIsRefused() throws Exception {
    assertRefused("edittext_bleed", ".", R.string.message_input_width_height_dpi);
  }

  @Test
  public void chosenKomaTemplateGoesWithTheComic() throws Exception {
    app.step("click buttonBaseComplete");
    app.settle();
    app.step("click ４コマ");
    app.step("click buttonKomaComplete");
    // This is read before settle: the shared comic info must hold the chosen template value 2 as
    // soon as the click is handled, before the editor opens.
    assertEquals(2, PaintDocumentController.INSTANCE.comicInfo.getKoma());
    app.settle();
    EngineCanvas canvas = EngineCanvas.get();
    assertTrue(canvas.getBool("Koma" + canvas.active, false)); // the template's frames on the new canvas
  }
}
