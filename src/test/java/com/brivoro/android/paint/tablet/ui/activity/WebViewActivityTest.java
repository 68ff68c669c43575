/*
 * Robolectric tests of the app's web pages: an in-app page opened from a notification message, the
 * browser hand-off, the info page, the tabbed page and the operation guide. Each test launches one
 * activity and reads the Robolectric shadow of the view named webView. It checks the last loaded
 * address and the extra headers sent with it. assertAppHeaders holds the header checks the pages
 * share. message() builds the notification intent, whose opentype value picks between the in-app
 * page and the browser.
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
import java.util.Map;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

/** A15: the app's web pages load their address with the app's headers. */
@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {
  private ApiServer api;
  private AppLauncher app;

  @Before
  public void startApp() throws Exception {
    BrivoroPaintApp.paintActive = false;
    api = ApiServer.start();
    app = new AppLauncher().start(api.baseUrl());
  }

  @After
  public void stopServer() {
    api.stop();
  }

  private ShadowWebView page() {
    return shadowOf((WebView) app.find("webView"));
  }

  private void assertAppHeaders(Map<String, String> headers) {
    // The app key must have this exact value; the API key and locale need only be present.
    assertEquals("YOUR_APP_KEY", headers.get("X-Brivoro-App-Key"));
    assertTrue(headers.containsKey("X-Brivoro-Api-Key"));
    assertTrue(headers.containsKey("X-Brivoro-Locale"));
  }

  private Intent message(String opentype) {
    // The two message tests differ only in opentype.
    return new Intent(app.app, NotificationMessageActivity.class).putExtra("title", "News")
        .putExtra("message", "Read me").putExtra("url", "https://paint.example/news/1").putExtra("opentype", opentype);
  }

  @Test
  public void messageLinkOpensTheInAppPageWithTheAppHeaders() throws Exception {
    // internal keeps the message's url inside the app.
    app.launch(message("internal"));
    app.step("click buttonDetail");
    app.settle();
    assertEquals(WebViewActivity.class, app.current().getClass());
    assertEquals("https://paint.example/news/1", page().getLastLoadedUrl());
    assertAppHeaders(page().getLastAdditionalHttpHeaders());
    // The message page must also send a visitor key; the other pages are not checked for it.
    assertTrue(page().getLastAdditionalHttpHeaders().containsKey("X-Brivoro-Visitor-Key"));
  }

  @Test
  public void messageLinkOfAnotherTypeGoesToTheBrowser() throws Exception {
    // external hands the url to a VIEW intent instead of an in-app page.
    app.launch(message("external"));
    app.step("click buttonDetail");
    Intent next = shadowOf(app.app).getNextStartedActivity();
    assertEquals(Intent.ACTION_VIEW, next.getAction());
    assertEquals("https://paint.example/news/1", next.getDataString());
  }

  @Test
  public void infoPageResolvesAServerPathAgainstTheApiAddress() throws Exception {
    app.launch(new Intent(app.app, InfoWebViewActivity.class).putExtra("url", "/news/2"));
    // A path starting with / is joined to the stub's base address: /news/2 becomes baseUrl plus
    // /news/2.
    assertEquals(api.baseUrl() + "/news/2", page().getLastLoadedUrl());
    assertAppHeaders(page().getLastAdditionalHttpHeaders());
  }

  @Test
  public void tabPageLoadsTheTappedTab() throws Exception {
    app.launch(new Intent(app.app, HeaderTabWebViewActivity.class));
    // The first tab loads on open, before any click.
    assertEquals(app.app.getString(R.string.brivoro_myPictures_url), page().getLastLoadedUrl());
    app.step("click linearLayoutTab1");
    // Clicking the second tab's layout loads that tab's address, with the same headers.
    assertEquals(app.app.getString(R.string.brivoro_myContents_url), page().getLastLoadedUrl());
    assertAppHeaders(page().getLastAdditionalHttpHeaders());
  }

  @Test
  public void operationGuideLoadsTheGuide() throws Exception {
    app.launch(new Intent(app.app, OperationGuideActivity.class));
    assertEquals(app.app.getString(R.string.operation_guide_url), page().getLastLoadedUrl());
  }
}
