/*
 * Robolectric tests of the home screen's timelapse page. Setup clears the open-canvas flag, marks
 * the first-canvas start as done, writes three blank PNG frames into one canvas's timelapse folder
 * and starts the app against a local API stub. Each test then reaches the page through AppLauncher
 * steps. One test plays the listed timelapse and checks its frame count. The other records a
 * second timelapse from the editor and checks that a fresh start lists both.
 */
package com.brivoro.android.paint.tablet.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.brivoro.android.paint.tablet.AppLauncher;
import com.brivoro.android.paint.tablet.BrivoroPaintApp;
import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.util.AppUtils;
import com.brivoro.apistub.ApiServer;
import java.awt.image.BufferedImage;
import java.io.File;
import javax.imageio.ImageIO;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** B5: recorded timelapses are listed on the home screen's timelapse page and one plays. */
@RunWith(RobolectricTestRunner.class)
public class TimelapseListActivityTest {
  private ApiServer api;
  private AppLauncher app;

  @Before
  public void recordAndStart() throws Exception {
    // Cleared before the app starts so no canvas counts as open; the URL scheme tests show links
    // are held back while this flag is set.
    BrivoroPaintApp.paintActive = false;
    api = ApiServer.start();
    app = new AppLauncher();
    // Without this preference the very first start opens a canvas instead of the home screen.
    PreferenceManager.getDefaultSharedPreferences(app.app).edit()
        .putBoolean("pref_is_already_first_open_canvas", true).commit();
    File dir = new File(AppUtils.getTimelapseDir(app.app, "canvas-1"));
    // Three frames in one folder make one timelapse of three images, which the first test expects
    // as one row and a count of "3".
    for (String name : new String[] {"20260101-100000.png", "20260101-100500.png", "20260101-101000.png"}) {
      // The frames are blank 40x30 ARGB images; the assertions look only at counts of rows and
      // frames, not at pixels.
      ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_ARGB), "png", new File(dir, name));
    }
    // Started after the files exist, so the list the app builds already sees them.
    app.start(api.baseUrl());
  }

  @After
  public void stopServer() {
    app.close();
    api.stop();
  }

  @Test
  public void recordedTimelapseIsListedAndPlays() throws Exception {
    app.step("click buttonTimelapse");
    app.settle();
    RecyclerView list = (RecyclerView) app.find("timelapseList");
    assertEquals(1, list.getAdapter().getItemCount());
    // findViewHolderForAdapterPosition returns a holder only for a row that is laid out, which the
    // settle above provides.
    list.findViewHolderForAdapterPosition(0).itemView.performClick();
    app.settle();
    assertTrue(app.current() instanceof TimelapseActivity);
    assertEquals("3", ((TextView) app.find("timelapseNumOfImages")).getText().toString());
  }

  @Test
  public void timelapseRecordedInTheEditorIsListed() throws Exception {
    // The setup launcher is closed because openEditor builds its own; the canvas-1 frames stay on
    // disk.
    app.close();
    app = PaintActivityTest.openEditor(api);
    app.step("click button_command_file_menu");
    PaintActivityTest.pick(app, R.id.popup_timelapse_start);
    View canvas = app.find("canvasview");
    long t = SystemClock.uptimeMillis();
    // One down and one up 50 ms apart, from (100,100) to (120,120), make a single stroke while
    // recording is on.
    canvas.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
    canvas.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 120, 120, 0));
    app.close(); // the app opened again: its home screen's timelapse page
    // A fresh launcher reads the folders again: canvas-1 from setup plus the editor's recording
    // gives 2 rows.
    app = new AppLauncher().start(api.baseUrl());
    app.step("click buttonTimelapse");
    app.settle();
    assertEquals(2, ((RecyclerView) app.find("timelapseList")).getAdapter().getItemCount());
  }
}
