/*
 * Launches the material download screen directly on a phone-sized display, with a fresh stub
 * server started before each test and stopped after it. The test passes once a view labelled with
 * one of the server's tile names can be found.
 */
package com.brivoro.android.paint.tablet.ui.activity;

import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import com.brivoro.android.paint.tablet.AppLauncher;
import com.brivoro.android.paint.tablet.BrivoroPaintApp;
import com.brivoro.apistub.ApiServer;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** C4: the material download screen lists the tiles the server offers (nothing in the app starts it). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class MaterialDownloadActivityTest {
  private ApiServer api;

  @Before
  public void startServer() throws Exception {
    // Reset before launching because it is a static field of the app class, so a value set
    // elsewhere would carry over.
    BrivoroPaintApp.paintActive = false;
    api = ApiServer.start();
  }

  @After
  public void stopServer() {
    api.stop();
  }

  @Test
  public void listsTheServersTiles() throws Exception {
    AppLauncher app = new AppLauncher().start(api.baseUrl());
    app.launch(new Intent(app.app, MaterialDownloadActivity.class));
    // The wait step and settle run before the lookup so the tile list fetched from the stub server
    // is on screen.
    app.step("wait");
    app.settle();
    assertNotNull(app.find("Checks"));
  }
}
