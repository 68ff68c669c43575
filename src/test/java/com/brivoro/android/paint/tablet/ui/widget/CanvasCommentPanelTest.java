/*
 * Logs in and creates the illustration "Winter sky" through the drive-api create route, then opens
 * and saves it in the editor. It opens the canvas-comment panel from the file menu, taps the
 * canvas and sends typed text. It then checks that the server store holds exactly one annotation
 * on that illustration's version 1 whose first comment is the text.
 */
package com.brivoro.android.paint.tablet.ui.widget;

import static org.junit.Assert.assertEquals;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import com.brivoro.android.paint.tablet.AppLauncher;
import com.brivoro.android.paint.tablet.CloudSteps;
import com.brivoro.android.paint.tablet.R;
import com.brivoro.apistub.ApiServer;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** E7: the editor's canvas-comment panel pins a comment on a saved cloud illustration. */
@RunWith(RobolectricTestRunner.class)
public class CanvasCommentPanelTest {
  private ApiServer api;
  private AppLauncher app;

  @After
  public void stopServer() throws Exception {
    // app is null when the test failed before the launcher started, so the wait for editor tasks
    // is skipped then.
    if (app != null) CloudSteps.awaitEditorTasks(app);
    api.stop();
  }

  @Test
  public void tapOnTheCanvasPinsTheTypedComment() throws Exception {
    api = ApiServer.start();
    app = new AppLauncher().start(api.baseUrl());
    CloudSteps.login(app);
    long id = CloudSteps.post(api, app, "/drive-api/v1/illustrations/_create/", "{\"body\":{\"title\":\"Winter sky\"}}").path("id").asLong();
    CloudSteps.openInEditor(app, "Winter sky");
    // Saving from the editor is what should give the illustration its version 1. When no
    // versionNumber is sent, the server's annotation create route uses the latest ready version.
    CloudSteps.saveFromEditor(app);
    app.step("click button_command_file_menu");
    CloudSteps.pickPopupItem(app, R.id.popup_file_canvas_comment);
    app.step("wait");
    View canvas = app.find("canvasview");
    long t = SystemClock.uptimeMillis();
    // A DOWN and an UP at (100,100), 50 ms apart with the same downTime t, form one tap where the
    // comment is pinned.
    canvas.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
    canvas.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 100, 100, 0));
    app.settle();
    CloudSteps.typeInDialog("Darker sky here");
    app.step("click " + app.app.getString(R.string.send));
    app.step("wait");
    app.settle();
    // Filters the whole annotations table by artworkId, versionNumber and the first comment's
    // text. A second annotation, or one on another version, would make the count differ from 1.
    assertEquals(1, api.store.find("annotations", a -> a.path("artworkId").asLong() == id && a.path("versionNumber").asInt() == 1
        && a.path("comments").get(0).path("comment").asText().equals("Darker sky here")).size());
  }
}
