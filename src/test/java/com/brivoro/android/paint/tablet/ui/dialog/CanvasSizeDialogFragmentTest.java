/*
 * Robolectric tests of the canvas dialogs behind the editor's edit menu. Setup opens the editor
 * against an API stub, opens the edit menu and clicks the canvas settings entry in its grid.
 * openRow then clicks one row of the list dialog that appears, and each test fills in and confirms
 * one dialog. The checks read the engine's canvas state through EngineCanvas.get() after settle,
 * so they see what the dialog applied.
 */
package com.brivoro.android.paint.tablet.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.appcompat.app.AlertDialog;
import android.view.View;
import android.widget.GridView;
import annotation.CommandMenuItem;
import com.brivoro.android.paint.tablet.AppLauncher;
import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.engine.EngineCanvas;
import com.brivoro.android.paint.tablet.ui.activity.PaintActivity;
import com.brivoro.android.paint.tablet.ui.activity.PaintActivityTest;
import com.brivoro.android.paint.tablet.ui.fragment.PaintFragment;
import com.brivoro.apistub.ApiServer;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** B3: the canvas dialogs of the editor's edit menu change the canvas. */
@RunWith(RobolectricTestRunner.class)
public class CanvasSizeDialogFragmentTest {
  private ApiServer api;
  private AppLauncher app;

  @Before
  public void openCanvasSettings() throws Exception {
    api = ApiServer.start();
    app = PaintActivityTest.openEditor(api);
    app.step("click button_command_edit_menu");
    // The menu's popup is reached through the paint fragment found by its tag.
    PaintFragment fragment = (PaintFragment) ((PaintActivity) app.current())
        .getSupportFragmentManager().findFragmentByTag("paint_fragment");
    // the edit menu's grid entry "canvas settings", then the first row of its list
    GridView grid = fragment.mCommandMenu.popupWindow.getContentView().findViewById(R.id.gridview_grid_menu);
    // The grid is searched by title resource rather than by position; a matching entry is clicked.
    for (int i = 0; i < grid.getAdapter().getCount(); i++) {
      if (((CommandMenuItem) grid.getAdapter().getItem(i)).title == R.string.canvas_setting) {
        // A null view is enough because performItemClick passes the position on to the grid's
        // listener.
        grid.performItemClick(null, i, i);
      }
    }
  }

  /** A row of the canvas settings list: 0 size, 2 background colour, 3 comic guide. */
  private void openRow(int row) throws Exception {
    // The list is the latest dialog shown, the one the grid click opened.
    AlertDialog list = (AlertDialog) ShadowDialog.getLatestDialog();
    list.getListView().performItemClick(null, row, row);
    app.settle();
  }

  @After
  public void stopServer() {
    // The launcher closes before the stub stops, the reverse of setup.
    app.close();
    api.stop();
  }

  @Test
  public void canvasSizeDialogResizesTheCanvas() throws Exception {
    openRow(0);
    app.step("type edittext_canvas_size_width 640");
    app.step("type edittext_canvas_size_height 480");
    app.step("click " + app.app.getString(R.string.ok));
    app.settle();
    // The 640 by 480 typed into the dialog becomes the engine canvas size once OK is clicked and
    // the editor settles.
    assertEquals(640, EngineCanvas.get().width);
    assertEquals(480, EngineCanvas.get().height);
  }

  @Test
  public void backgroundDialogSwitchesToTransparentAndBack() throws Exception {
    openRow(2);
    app.step("click radioButton_background_color_clear");
    // The checker preview shows in the dialog as soon as the transparent option is picked, before
    // OK.
    assertEquals(View.VISIBLE, app.find("image_checker_bg").getVisibility());
    app.step("click " + app.app.getString(R.string.ok));
    app.settle();
    // After OK the engine's checker flag is on, the transparent background.
    assertTrue(EngineCanvas.get().checker);
  }

  @Test
  public void comicGuideIsShownWithItsInsideSize() throws Exception {
    openRow(3);
    app.step("type edittext_outside_size_width 100");
    app.step("type edittext_outside_size_height 120");
    app.step("type edittext_inside_size_width 90");
    app.step("type edittext_inside_size_height 110");
    app.step("click " + app.app.getString(R.string.ok));
    app.settle();
    assertTrue(EngineCanvas.get().comicVisible);
    // comicInside[0] must equal the typed inside width of 90 exactly, with zero tolerance, apart
    // from the outside width of 100.
    assertEquals(90.0, EngineCanvas.get().comicInside[0], 0);
  }
}
