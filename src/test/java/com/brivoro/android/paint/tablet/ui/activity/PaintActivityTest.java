package com.brivoro.android.paint.tablet.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.preference.PreferenceManager;
import android.widget.PopupMenu;
import com.brivoro.android.paint.tablet.AppLauncher;
import com.brivoro.android.paint.tablet.BrivoroPaintApp;
import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.engine.EngineCanvas;
import com.brivoro.apistub.ApiServer;
import java.io.File;
import java.util.Properties;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowPopupMenu;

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
    BrivoroPaintApp.paintActive = false;
    EngineCanvas.reset();
    AppLauncher app = new AppLauncher();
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
    api.stop();
  }

  /** Picks an entry of the popup menu that the last click opened. */
  public static void pick(AppLauncher app, int itemId) throws Exception {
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
    assertEquals(2, EngineCanvas.get().layers.size());

    app.step("click button_command_file_menu");
    pick(app, R.id.popup_file_save);
    app.step("wait");
    File[] saved = app.app.getFilesDir().listFiles((d, n) -> n.endsWith(".mdp"));
    assertNotNull(saved);
    assertEquals(1, saved.length);
    Properties mdp = EngineCanvas.readMdp(saved[0].getPath());
    assertEquals("2", mdp.getProperty("layers"));
  }
}
