/*
 * Opens the full-screen preview from a gallery item's menu, for local works and for a cloud
 * illustration. The first test uses a fixture of two local works and swipes the pager from the
 * newer one to the older one. The second signs in, creates an illustration directly over HTTP,
 * opens the list's second tab and expects the preview to show the not-found-version toast. A new
 * server is started before each test and stopped after it.
 */
package com.brivoro.android.paint.tablet.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;
import androidx.viewpager.widget.ViewPager;
import com.brivoro.android.paint.tablet.AppLauncher;
import com.brivoro.android.paint.tablet.GalleryFixture;
import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.api.ApiUtils;
import com.brivoro.apistub.ApiServer;
import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** D6: the full-screen preview of local works and of a cloud illustration, opened from an item's menu. */
@RunWith(RobolectricTestRunner.class)
public class ContentPreviewPagerActivityTest {
  private ApiServer api;

  @Before
  public void startServer() throws Exception {
    api = ApiServer.start();
  }

  @After
  public void stopServer() {
    api.stop();
  }

  @Test
  public void previewShowsTheChosenWorkAndSwipesToTheNext() throws Exception {
    GalleryFixture.returningUser(false);
    AppLauncher app = new AppLauncher().start(api.baseUrl());
    app.step("click buttonMyGallery");
    app.settle();
    app.step("click button_more");
    GalleryFixture.choose(app, "popup_preview");
    assertTrue(app.current() instanceof ContentPreviewPagerActivity);
    ViewPager pager = (ViewPager) app.find("hackyViewPager");
    // Two pages, one for each fixture work; the first page shown is NEWER.
    assertEquals(2, pager.getAdapter().getCount());
    assertEquals(GalleryFixture.NEWER, ((TextView) app.find("textViewName")).getText().toString());
    // Moving the pager and settling must update the name label to the page now shown.
    pager.setCurrentItem(1);
    app.settle();
    assertEquals(GalleryFixture.OLDER, ((TextView) app.find("textViewName")).getText().toString());
  }

  @Test
  public void anIllustrationWithoutAVersionGetsTheAppsNotFoundMessage() throws Exception {
    GalleryFixture.returningUser(false);
    AppLauncher app = new AppLauncher().start(api.baseUrl());
    // Every .mdp file in the app's files directory is deleted before any screen is opened.
    for (File f : app.app.getFilesDir().listFiles((d, n) -> n.endsWith(".mdp"))) f.delete();
    app.launch(new Intent(app.app, LoginActivity.class));
    app.step("type edittext_id mika@paint.example");
    app.step("type edittext_password drawing42");
    app.step("click button_login");
    app.step("wait");
    // The illustration is created with only a title, outside the app's screens; the app's token
    // goes in the API key header.
    HttpURLConnection c = (HttpURLConnection)
        new URL(api.baseUrl() + "/drive-api/v1/illustrations/_create/").openConnection();
    c.setRequestMethod("POST");
    c.setDoOutput(true);
    c.setRequestProperty("X-Brivoro-Api-Key", ApiUtils.getToken(app.app));
    c.getOutputStream().write("{\"body\":{\"title\":\"Winter sky\"}}".getBytes("UTF-8"));
    // Reading the body makes the request go out and waits for the reply; an error status throws
    // here and fails the test.
    c.getInputStream().readAllBytes();
    // Tab index 1 is passed as the list's starting tab.
    app.launch(new Intent(app.app, ArtworkListActivity.class).putExtra("default_active_tab_index", 1));
    app.step("wait");
    app.settle();
    app.step("click button_more");
    GalleryFixture.choose(app, "popup_preview");
    app.step("wait");
    assertTrue(app.current() instanceof ContentPreviewPagerActivity);
    assertEquals(app.app.getString(R.string.message_notfound_version),
        ShadowToast.getTextOfLatestToast());
  }
}
