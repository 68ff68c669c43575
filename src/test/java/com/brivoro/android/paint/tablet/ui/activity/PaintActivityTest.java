/*
 * Drives the paint editor through openEditor, which is public and static so other test classes can
 * reuse it. The tests inspect the EngineCanvas singleton, saved files, the media store and toasts.
 * openEditor resets the engine canvas and the static paint flag and writes two preferences, then
 * goes from the home screen's new-canvas button through the base setup to the editor. pick then
 * chooses an entry of the latest popup menu, and the tests cover saving, PNG and JPEG export,
 * layer moves, deletes, undo and redo, renaming, effects, 8-bit layer colour, the tool menu, the
 * HSV bars and backing out of login.
 */
package com.brivoro.android.paint.tablet.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.ContentUris;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupMenu;
import com.brivoro.android.paint.tablet.AppLauncher;
import com.brivoro.android.paint.tablet.BrivoroPaintApp;
import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.engine.EngineCanvas;
import com.brivoro.android.paint.tablet.enums.ToolType;
import com.brivoro.android.paint.tablet.ui.fragment.PaintFragment;
import com.brivoro.android.paint.tablet.ui.widget.BrivoroSeekBar;
import com.brivoro.android.paint.tablet.ui.widget.HsvShortcut;
import com.brivoro.apistub.ApiServer;
import java.io.File;
import java.io.InputStream;
import java.util.Properties;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

/** B2: the paint editor, opened from the home screen's new-canvas button. */
@RunWith(RobolectricTestRunner.class)
public class PaintActivityTest {
  private ApiServer api;
  private AppLauncher app;

  @Before
  public void startServer() throws Exception {
    api = ApiServer.start();
    app = openEditor(api);
  }

  /** A returning user's start: home screen, new canvas, then the editor on it. */
  public static AppLauncher openEditor(ApiServer api) throws Exception {
    // Both are static state, reset here so that a canvas or flag from an earlier test does not
    // reach this editor.
    BrivoroPaintApp.paintActive = false;
    EngineCanvas.reset();
    AppLauncher app = new AppLauncher();
    // Marks the first canvas open as done and turns the save-frequently alert off, committed
    // before start so that the editor reads them.
    PreferenceManager.getDefaultSharedPreferences(app.app).edit()
        .putBoolean("pref_is_already_first_open_canvas", true).putBoolean("alert_save_frequently", false).commit();
    app.start(api.baseUrl());
    app.step("click buttonCreateNewCanvas");
    app.settle();
    app.step("click buttonBaseComplete");
    app.settle();
    app.step("wait");
    return app.settle();
  }

  @After
  public void stopServer() {
    app.close();
    api.stop();
  }

  /** Picks an entry of the popup menu that the last click opened. */
  public static void pick(AppLauncher app, int itemId) throws Exception {
    // The latest popup is the one shown last, so pick must come right after the click that opened
    // it. The listener is called directly with the item found by id, as a tap on that entry would.
    PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
    Shadows.shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(itemId));
    app.settle();
  }

  @Test
  public void addedLayerIsSavedToADeviceFile() throws Exception {
    assertTrue(app.current() instanceof PaintActivity);
    app.step("click button_command_layer_panel");
    app.step("click buttonAddLayer");
    pick(app, R.id.popup_add_layer_32);
    // The new canvas starts with one layer, so one added layer makes two.
    assertEquals(2, EngineCanvas.get().layers.size());

    app.step("click button_command_file_menu");
    pick(app, R.id.popup_file_save);
    app.step("wait");
    // Only files ending in .mdp in the app's files directory count, and exactly one must exist
    // after the save.
    File[] saved = app.app.getFilesDir().listFiles((d, n) -> n.endsWith(".mdp"));
    assertNotNull(saved);
    assertEquals(1, saved.length);
    Properties mdp = EngineCanvas.readMdp(saved[0].getPath());
    // Properties hold strings, so the layer count is compared as "2".
    assertEquals("2", mdp.getProperty("layers"));
  }

  @Test
  public void exportWritesAPngOfTheCanvas() throws Exception {
    // The shadow environment reports external storage as mounted for the export.
    ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    app.step("click button_command_file_menu");
    pick(app, R.id.popup_export);
    app.step("click " + app.app.getString(R.string.ok));
    app.settle();
    // Success is judged only by the finished-processing toast, not by the file written.
    assertTrue(ShadowToast.showedToast(app.app.getString(R.string.message_finished_processing)));
  }

  @Test
  @GraphicsMode(GraphicsMode.Mode.NATIVE)
  public void jpegExportKeepsTheCanvasBackground() throws Exception {
    ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    app.step("click button_command_file_menu");
    pick(app, R.id.popup_export);
    app.step("click " + app.app.getString(R.string.jpg));
    app.step("click " + app.app.getString(R.string.ok));
    app.settle();
    Uri images = MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY);
    // The first row of the external images collection is taken as the export, which relies on it
    // being the only image.
    try (Cursor c = app.app.getContentResolver().query(images, new String[] {MediaStore.MediaColumns._ID}, null, null, null)) {
      assertTrue(c.moveToFirst());
      try (InputStream in = app.app.getContentResolver().openInputStream(ContentUris.withAppendedId(images, c.getLong(0)))) {
        assertEquals(0xFFFFFFFF, BitmapFactory.decodeStream(in).getPixel(0, 0)); // the white background, not black
      }
    }
  }

  @Test
  public void layerMovesAndDeletesUndoAndRedo() throws Exception {
    app.step("click button_command_layer_panel");
    app.step("click buttonAddLayer");
    pick(app, R.id.popup_add_layer_32);
    EngineCanvas canvas = EngineCanvas.get();
    // The added layer is the active one. Lowering it moves it to index 0, below the canvas's first
    // layer.
    String added = canvas.activeLayer().name;
    app.step("click buttonLowerLayer");
    assertEquals(added, canvas.layers.get(0).name);
    app.step("click buttonDeleteLayer");
    // The delete button asks for confirmation, which is answered by the dialog's delete label.
    app.step("click " + app.app.getString(R.string.delete));
    app.settle();
    assertEquals(1, canvas.layers.size());
    // Undo brings the deleted layer back to two and redo removes it again, counted on the same
    // canvas object.
    app.step("click button_command_undo");
    assertEquals(2, canvas.layers.size());
    app.step("click button_command_redo");
    assertEquals(1, canvas.layers.size());
  }

  @Test
  public void toolMenuSwitchesTheCanvasTool() throws Exception {
    // The fragment is found by its tag so that the canvas view's current tool can be read
    // directly.
    PaintFragment fragment = (PaintFragment) ((PaintActivity) app.current())
        .getSupportFragmentManager().findFragmentByTag("paint_fragment");
    app.step("click button_command_tool_panel");
    app.step("click radioButton_tool_plane_figure");
    app.step("click radioButton_draw_ellipse");
    assertEquals(ToolType.DRAW_ELLIPSE_TOOL, fragment.mCanvasView.getCurrentToolType());
    app.step("click radioButton_tool_eraser");
    assertEquals(ToolType.ERASER_TOOL, fragment.mCanvasView.getCurrentToolType());
  }

  @Test
  public void layerIsRenamedInItsTitleDialog() throws Exception {
    app.step("click button_command_layer_panel");
    app.step("click buttonAddLayer");
    pick(app, R.id.popup_add_layer_32);
    app.step("click image_check"); // the active row's mark: its title dialog
    app.settle();
    // The name typed, then confirmed with the fix button, must become the active layer's name.
    app.step("type editText_layer_name Sky");
    app.step("click " + app.app.getString(R.string.fix));
    app.settle();
    assertEquals("Sky", EngineCanvas.get().activeLayer().name);
  }

  @Test
  public void layerEffectIsApplied() throws Exception {
    app.step("click button_command_layer_panel");
    app.step("click button_edit_layer_effect");
    app.settle();
    ((android.widget.Spinner) app.find("spinner_layer_effect")).setSelection(1);
    app.step("click " + app.app.getString(R.string.fix));
    app.settle();
    assertEquals(1, EngineCanvas.get().getInt("EffectType", 0));
  }

  @Test
  public void whitePickedForALayerComesBackWhite() throws Exception {
    app.step("click button_command_layer_panel");
    app.step("click buttonAddLayer");
    pick(app, R.id.popup_add_layer_8);
    app.step("click image_check"); // an 8-bit layer's mark: its colour and name
    app.settle();
    // All three channel bars at 255 should give opaque white, 0xFFFFFFFF, as the layer's colour.
    for (String bar : new String[] {"seekbar_color_red", "seekbar_color_green", "seekbar_color_blue"}) {
      ((BrivoroSeekBar) app.find(bar)).setIntValue(255);
    }
    app.step("click " + app.app.getString(R.string.ok));
    app.settle();
    assertEquals(0xFFFFFFFF, EngineCanvas.get().activeLayer().color);
  }

  @Test
  public void hsvBarsFollowTheColourAfterACancelledDrag() throws Exception {
    HsvShortcut shortcut = (HsvShortcut) app.find("hsvShortcut");
    // A down then a cancel on the hue view, with no move or up, makes the cancelled drag, and
    // setColor must still reach the hue view afterwards.
    for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_CANCEL}) {
      shortcut.hueView.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 1, 1, 0));
    }
    shortcut.setColor(0xFF00FF00);
    assertEquals(0xFF00FF00, shortcut.hueView.getColor());
  }

  @Test
  public void eachHsvBarDragSetsTheBrushColourAndHidesThePreview() throws Exception {
    HsvShortcut shortcut = (HsvShortcut) app.find("hsvShortcut");
    // Each bar is stroked in turn. After each stroke the hue view and the engine's brush must
    // agree in their RGB bits, with alpha masked off by 0xFFFFFF, and the preview frame must be
    // invisible.
    for (String bar : new String[] {"valueBarView", "saturationBarView", "hueBarView"}) {
      app.step("stroke " + bar);
      app.settle();
      int[] rgb = EngineCanvas.get().color;
      // The engine colour is an array of red, green and blue, packed with Color.rgb for the
      // comparison.
      assertEquals(bar, shortcut.hueView.getColor() & 0xFFFFFF, Color.rgb(rgb[0], rgb[1], rgb[2]) & 0xFFFFFF);
      assertEquals(bar, View.INVISIBLE, app.find("frameLayout_hsv_color").getVisibility());
    }
  }

  @Test
  public void backFromTheLoginScreenReturnsToTheEditor() throws Exception {
    app.step("click button_command_file_menu");
    pick(app, R.id.popup_file_sync); // logged out: "You need to login." and the login screen
    app.step("wait");
    assertTrue(app.current() instanceof WelcomeActivity);
    app.current().onBackPressed(); // (a progress dialog left by the editor would take the "back" step)
    app.settle();
    assertTrue(app.current() instanceof PaintActivity);
  }
}
