/*
 * Starts the app and opens the About screen directly by intent. It taps the licence row by its
 * visible text. It then checks that the licence screen's WebView loaded the bundled licence.html
 * and that the asset has content.
 */
package com.brivoro.android.paint.tablet.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import com.brivoro.android.paint.tablet.AppLauncher;
import com.brivoro.android.paint.tablet.BrivoroPaintApp;
import com.brivoro.android.paint.tablet.R;
import com.brivoro.apistub.ApiServer;
import java.io.InputStream;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A9: "About this app" (drawer) and its licence page from the app's assets. */
@RunWith(RobolectricTestRunner.class)
public class AboutThisAppActivityTest {
  private ApiServer api;
  private AppLauncher app;

  @Before
  public void openAbout() throws Exception {
    BrivoroPaintApp.paintActive = false;
    api = ApiServer.start();
    app = new AppLauncher().start(api.baseUrl());
    app.launch(new Intent(app.app, AboutThisAppActivity.class));
  }

  @After
  public void stopServer() {
    api.stop();
  }

  @Test
  public void licenceRowShowsTheLicencePage() throws Exception {
    // The click step gets the row's localised label, so the test follows whatever text the string
    // resource holds.
    app.step("click " + app.app.getString(R.string.licence));
    app.settle();
    assertEquals(LicenceActivity.class, app.current().getClass());
    WebView page = (WebView) app.find("webView");
    assertEquals("file:///android_asset/licence.html", shadowOf(page).getLastLoadedUrl());
    try (InputStream in = app.app.getAssets().open("licence.html")) {
      // Reading one byte proves the asset exists and is not empty, since read returns -1 on an
      // empty stream.
      assertTrue(in.read() != -1);
    }
  }
}
