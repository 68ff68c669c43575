package com.brivoro.android.paint.tablet.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.widget.TextView;
import com.brivoro.android.paint.tablet.AppLauncher;
import com.brivoro.android.paint.tablet.BrivoroPaintApp;
import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.util.AppConsts;
import com.brivoro.android.paint.tablet.util.MaterialUtils;
import com.brivoro.apistub.ApiServer;
import java.io.File;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A14: each link form UrlSchemeActivity parses, as the system hands it a VIEW intent. */
@RunWith(RobolectricTestRunner.class)
public class UrlSchemeActivityTest {
  private ApiServer api;
  private AppLauncher app;

  @Before
  public void startApp() throws Exception {
    BrivoroPaintApp.paintActive = false;
    PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
        .putBoolean("pref_is_already_first_open_canvas", true).commit(); // no first-run canvas
    api = ApiServer.start();
    app = new AppLauncher().start(api.baseUrl());
  }

  @After
  public void stopServer() {
    api.stop();
  }

  /** The app's own links are started explicitly (the manifest names only the shared-link host). */
  private void open(String path) throws Exception {
    app.launch(new Intent(Intent.ACTION_VIEW, Uri.parse(AppConsts.URL_SCHEME_PREFIX + path)).setClass(app.app, UrlSchemeActivity.class));
    app.step("wait");
    app.settle();
  }

  private Activity started(Class<?> cls) {
    return app.stack.stream().map(c -> (Activity) c.get()).filter(cls::isInstance).findFirst().orElse(null);
  }

  private String message() {
    UrlSchemeActivity link = (UrlSchemeActivity) started(UrlSchemeActivity.class);
    return ((TextView) link.findViewById(R.id.text_message)).getText().toString();
  }

  @Test
  public void newCanvasLinkOpensTheEditorAtItsSize() throws Exception {
    open("local/artworks/_new/?w=800&h=600&dpi=72&bgColor=transparent&layerType=1");
    Intent editor = started(PaintActivity.class).getIntent();
    assertEquals(800, editor.getIntExtra("width", 0));
    assertEquals(600, editor.getIntExtra("height", 0));
  }

  @Test
  public void oversizedCanvasIsRefused() throws Exception {
    open("local/artworks/_new/?w=30000&h=600&dpi=72&bgColor=transparent&layerType=1");
    assertNull(started(PaintActivity.class));
    assertEquals(app.app.getString(R.string.message_publish_error), message());
  }

  @Test
  public void toneLinkDownloadsTheMaterial() throws Exception {
    open("drive/materials/tone/201/");
    assertTrue(api.log.stream().anyMatch(r -> r.contains("/files/img/tone-201.png")));
    assertEquals(1, new File(MaterialUtils.getMaterialsDir(app.app)).list().length);
  }

  @Test
  public void libraryLinkOpensThePage() throws Exception {
    open("pub/paint_libraries/books/1/pages/11/_open/");
    assertEquals(1, started(MdbnLibraryPageDetailActivity.class).getIntent().getIntExtra("bookId", 0));
  }

  @Test
  public void illustrationLinkSendsALoggedOutUserToLogIn() throws Exception {
    open("drive/illustrations/5/");
    assertTrue(started(WelcomeActivity.class) != null);
    assertNull(started(PaintActivity.class));
  }

  @Test
  public void sharedLinkOpensTheBillingScreen() throws Exception {
    String shared = AppConsts.URL_DYNAMIC_LINKS_PREFIX + "?link=https://" + AppConsts.HOST_BRIVORO_PAINT
        + "/v1/local/billing_screen/_open/";
    Intent tap = new Intent(Intent.ACTION_VIEW, Uri.parse(shared)).addCategory(Intent.CATEGORY_BROWSABLE);
    ActivityInfo to = app.app.getPackageManager().resolveActivity(tap, 0).activityInfo; // the manifest's filter
    Activity link = Robolectric.buildActivity(UrlSchemeActivity.class, tap.setClassName(to.packageName, to.name)).setup().get();
    assertEquals(BillingActivity2.class.getName(), shadowOf(link).getNextStartedActivity().getComponent().getClassName());
  }

  @Test
  public void unknownLinkIsNamedInvalid() throws Exception {
    open("drive/unknown/1/");
    assertEquals(app.app.getString(R.string.message_invalid_url_scheme), message());
  }

  @Test
  public void linksWaitWhileACanvasIsOpen() throws Exception {
    BrivoroPaintApp.paintActive = true;
    open("local/artworks/_new/?w=800&h=600&dpi=72&bgColor=transparent&layerType=1");
    assertNull(started(PaintActivity.class));
    assertTrue(app.find(app.app.getString(R.string.message_can_not_exec_url_scheme)) != null);
  }
}
