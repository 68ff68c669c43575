package com.brivoro.android.paint.tablet.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.preference.PreferenceManager;
import com.brivoro.android.paint.tablet.AppLauncher;
import com.brivoro.android.paint.tablet.BrivoroPaintApp;
import com.brivoro.android.paint.tablet.engine.EngineCanvas;
import com.brivoro.apistub.ApiServer;
import java.awt.image.BufferedImage;
import java.io.File;
import javax.imageio.ImageIO;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** B4: a picture handed to the home screen is imported into a canvas file and opened in the editor. */
@RunWith(RobolectricTestRunner.class)
public class ExternalLoadingActivityTest {
  private ApiServer api;
  private AppLauncher app;

  @Before
  public void startApp() throws Exception {
    BrivoroPaintApp.paintActive = false;
    EngineCanvas.reset();
    api = ApiServer.start();
    app = new AppLauncher();
    PreferenceManager.getDefaultSharedPreferences(app.app).edit()
        .putBoolean("pref_is_already_first_open_canvas", true).putBoolean("alert_save_frequently", false).commit();
    app.start(api.baseUrl());
  }

  @After
  public void stopServer() {
    api.stop();
  }

  @Test
  public void pngIsImportedAndOpened() throws Exception {
    File png = new File(app.app.getCacheDir(), "picture.png");
    ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_ARGB), "png", png);
    app.launch(new Intent(app.app, MainActivity.class).setData(Uri.fromFile(png)));
    app.step("wait");
    app.settle();
    app.step("wait");
    app.settle();
    assertTrue(app.current() instanceof PaintActivity);
    assertEquals(64, EngineCanvas.get().width);
    assertEquals(48, EngineCanvas.get().height);
    assertEquals(1, app.app.getFilesDir().listFiles((d, n) -> n.endsWith(".mdp")).length);
  }

  @Test
  public void unreadablePictureClosesTheLoaderAndOpensNothing() throws Exception {
    File missing = new File(app.app.getCacheDir(), "gone.png");
    app.launch(new Intent(app.app, MainActivity.class).setData(Uri.fromFile(missing)));
    app.step("wait");
    app.settle();
    assertTrue(app.current() instanceof MainActivity);
    assertEquals(0, app.app.getFilesDir().listFiles((d, n) -> n.endsWith(".mdp")).length);
  }
}
