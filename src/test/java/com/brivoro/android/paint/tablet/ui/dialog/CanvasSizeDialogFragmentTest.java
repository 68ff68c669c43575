package com.brivoro.android.paint.tablet.ui.dialog;

import static org.junit.Assert.assertEquals;

import androidx.appcompat.app.AlertDialog;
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
  public void openCanvasSizeDialog() throws Exception {
    api = ApiServer.start();
    app = PaintActivityTest.openEditor(api);
    app.step("click button_command_edit_menu");
    PaintFragment fragment = (PaintFragment) ((PaintActivity) app.current())
        .getSupportFragmentManager().findFragmentByTag("paint_fragment");
    // the edit menu's grid entry "canvas settings", then the first row of its list
    GridView grid = fragment.mCommandMenu.popupWindow.getContentView().findViewById(R.id.gridview_grid_menu);
    for (int i = 0; i < grid.getAdapter().getCount(); i++) {
      if (((CommandMenuItem) grid.getAdapter().getItem(i)).title == R.string.canvas_setting) {
        grid.performItemClick(null, i, i);
      }
    }
    AlertDialog list = (AlertDialog) ShadowDialog.getLatestDialog();
    list.getListView().performItemClick(null, 0, 0);
    app.settle();
  }

  @After
  public void stopServer() {
    app.close();
    api.stop();
  }

  @Test
  public void canvasSizeDialogResizesTheCanvas() throws Exception {
    app.step("type edittext_canvas_size_width 640");
    app.step("type edittext_canvas_size_height 480");
    app.step("click " + app.app.getString(R.string.ok));
    app.settle();
    assertEquals(640, EngineCanvas.get().width);
    assertEquals(480, EngineCanvas.get().height);
  }
}
