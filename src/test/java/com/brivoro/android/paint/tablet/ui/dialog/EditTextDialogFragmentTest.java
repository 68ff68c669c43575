/*
 * Drives the text tool's dialog against a local ApiServer. Setup skips the walkthrough, selects
 * the text tool and taps the canvas so the dialog is showing, then clears the server log so that
 * each test sees only its own requests. chooseFont types a text and picks a spinner position, and
 * render also presses the dialog's positive button. The tests check four things: the render
 * request carries the chosen font, a premium font brings up the premium prompt and sends no
 * request, an empty text is refused with a toast, and a reopened text layer restores its spacing
 * and alignment.
 */
package com.brivoro.android.paint.tablet.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.ToggleButton;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import com.brivoro.android.paint.tablet.AppLauncher;
import com.brivoro.android.paint.tablet.BrivoroPaintApp;
import com.brivoro.android.paint.tablet.ui.widget.BrivoroSeekBar;
import com.brivoro.apistub.ApiServer;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import com.brivoro.android.paint.tablet.R;

/** C6: the text tool's dialog lists the server's fonts and renders the text through the text API. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class EditTextDialogFragmentTest {
  private ApiServer api;
  private AppLauncher app;

  @Before
  public void openTextDialog() throws Exception {
    // The static flag outlives a single test, so it is set back to false before each launch.
    BrivoroPaintApp.paintActive = false;
    api = ApiServer.start();
    app = new AppLauncher().start(api.baseUrl());
    app.step("click button_skip");
    app.settle();
    app.step("click radioButton_tool_text");
    View canvas = app.find("canvasview");
    // A down and an up at the same point (100, 100), 50 ms apart, make one tap on the canvas while
    // the text tool is selected.
    long t = SystemClock.uptimeMillis();
    canvas.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
    canvas.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 100, 100, 0));
    app.step("wait");
    // Requests made while starting up are dropped here, so the anyMatch checks in the tests see
    // only the requests each test causes.
    api.log.clear();
  }

  @After
  public void stopServer() {
    api.stop();
  }

  private void chooseFont(int font) throws Exception {
    // The text is typed before the font is chosen because an empty text is refused without any
    // request.
    app.step("type edittext_text Hello");
    ((Spinner) app.find("spinner_fontfamily")).setSelection(font);
    app.step("wait");
  }

  /**
   * The button is taken from the latest dialog that ShadowDialog knows of, so no other dialog may
   * open between setup and this call.
   */
  private void render(int font) throws Exception {
    chooseFont(font);
    ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    app.step("wait");
  }

  @Test
  public void theTextIsRenderedByTheServerInTheChosenFont() throws Exception {
    // Spinner position 1 must produce a render request whose font query parameter is Serif.
    render(1);
    assertTrue(api.log.toString(), api.log.stream().anyMatch(r -> r.contains("/text-api/v1/render/") && r.contains("&font=Serif")));
  }

  @Test
  public void aPremiumFontStaysLockedForAnUnpaidUser() throws Exception {
    // Position 2 is a premium font, and for this unpaid user choosing it must not send a render
    // request.
    chooseFont(2);
    assertFalse(api.log.stream().anyMatch(r -> r.contains("/text-api/v1/render/")));
    EditTextDialogFragment dialog = null;
    // The dialog is found by walking each added fragment's parent manager; if no
    // EditTextDialogFragment is found, dialog stays null and the next line fails the test.
    for (Fragment f : ((FragmentActivity) app.current()).getSupportFragmentManager().getFragments()) {
      if (f.isAdded()) for (Fragment g : f.getParentFragmentManager().getFragments()) if (g instanceof EditTextDialogFragment) dialog = (EditTextDialogFragment) g;
    }
    // The premium prompt is looked up by the tag it is shown under in the dialog's own child
    // fragment manager.
    assertTrue(dialog.getChildFragmentManager().findFragmentByTag("PremiumInducementDialogFragment") != null);
  }

  @Test
  public void anEmptyTextIsRefusedWithoutARequest() throws Exception {
    ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    app.step("wait");
    // With no text typed, OK shows message_confirm_input as a toast and no render request is
    // logged.
    assertEquals(app.app.getString(R.string.message_confirm_input), ShadowToast.getTextOfLatestToast());
    assertFalse(api.log.stream().anyMatch(r -> r.contains("/text-api/v1/render/")));
  }

  @Test
  public void aReEditedTextShowsItsSettings() throws Exception {
    ((BrivoroSeekBar) app.find("seekbar_letter_spacing")).setIntValue(3);
    ((BrivoroSeekBar) app.find("seekbar_line_spacing")).setIntValue(7);
    app.step("click radio_text_align_center");
    // The settings set above (letter spacing 3, line spacing 7, centre alignment) are rendered
    // with font 0, which creates the text layer.
    render(0);
    app.step("click button_command_layer_panel");
    app.settle();
    app.step("click image_check"); // the text layer's mark: the text dialog again
    app.step("wait");
    // The reopened dialog must keep the horizontal orientation and show back the exact values set
    // before rendering.
    assertFalse(((ToggleButton) app.find("toggle_orientation_vertical")).isChecked());
    assertEquals(3, ((BrivoroSeekBar) app.find("seekbar_letter_spacing")).getIntValue());
    assertEquals(7, ((BrivoroSeekBar) app.find("seekbar_line_spacing")).getIntValue());
    assertTrue(((RadioButton) app.find("radio_text_align_center")).isChecked());
  }
}
