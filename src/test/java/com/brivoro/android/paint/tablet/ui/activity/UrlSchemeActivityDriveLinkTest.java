/*
 * Robolectric tests of drive links that arrive inside the dynamic-link prefix. Each test starts an
 * API stub and the app, logs in, creates a cloud illustration through the stub and opens it in the
 * editor. The link is then started while the editor is open, or after every PaintActivity is
 * destroyed and removed from the launcher's stack. The checks read the artworkId and version
 * extras of the PaintActivity the link starts. The stub and launcher are assigned inside each
 * test, so the teardown waits on editor tasks only when a launcher exists.
 */
package com.brivoro.android.paint.tablet.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.widget.ViewAnimator;
import com.brivoro.android.paint.tablet.AppLauncher;
import com.brivoro.android.paint.tablet.CloudSteps;
import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.util.AppConsts;
import com.brivoro.apistub.ApiServer;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** E5: a drive link opens the cloud illustration in the editor, but not over an editor that is open; a version link opens that version. */
@RunWith(RobolectricTestRunner.class)
public class UrlSchemeActivityDriveLinkTest {
  private ApiServer api;
  private AppLauncher app;

  @After
  public void stopServer() throws Exception {
    // Editor tasks are awaited before the stub they talk to stops; app is null if a test failed
    // before assigning it.
    if (app != null) CloudSteps.awaitEditorTasks(app);
    api.stop();
  }

  private String link(long id) {
    // The drive path goes in the link parameter after the dynamic-link prefix; id 7 gives a path
    // ending /v1/drive/illustrations/7/.
    return AppConsts.URL_DYNAMIC_LINKS_PREFIX + "?link=https://" + AppConsts.HOST_BRIVORO_PAINT
        + "/v1/drive/illustrations/" + id + "/";
  }

  private String link(long id, int version) {
    // Appends to the plain link: id 7 and version 1 end in /illustrations/7/versions/1/.
    return link(id) + "versions/" + version + "/";
  }

  @Test
  public void linkIsRefusedWhileTheEditorIsOpenAndOpensTheIllustrationAfterwards() throws Exception {
    api = ApiServer.start();
    app = new AppLauncher().start(api.baseUrl());
    CloudSteps.login(app);
    // The new illustration's id comes from the stub's reply and is used in both the link and the
    // final check.
    long id = CloudSteps.post(api, app, "/drive-api/v1/illustrations/_create/", "{\"body\":{\"title\":\"Winter sky\"}}").path("id").asLong();
    CloudSteps.openInEditor(app, "Winter sky");
    // Sent while the editor from openInEditor is still on the stack.
    app.step("start UrlSchemeActivity data=" + link(id));
    // the editor is open: the link is refused
    assertNotNull(app.find(app.app.getString(R.string.message_can_not_exec_url_scheme)));
    // the user leaves the editors, then follows the link
    app.stack.removeIf(c -> {
      // The predicate destroys each editor as a side effect and returns true for the same entries,
      // so removeIf drops exactly the destroyed ones.
      if (c.get() instanceof PaintActivity) c.destroy();
      return c.get() instanceof PaintActivity;
    });
    app.step("start UrlSchemeActivity data=" + link(id));
    // The wait and settle let the link's loading finish and the editor it starts become current.
    app.step("wait");
    app.settle();
    assertTrue(app.current() instanceof PaintActivity);
    // 0 is the default for a missing extra, so a match shows the link's id reached the editor.
    assertEquals(id, app.current().getIntent().getLongExtra("artworkId", 0));
  }

  @Test
  public void versionLinkOfTheLoggedInUserOpensThatVersionInTheEditor() throws Exception {
    api = ApiServer.start();
    app = new AppLauncher().start(api.baseUrl());
    CloudSteps.login(app);
    app.start(api.baseUrl()); // back on the home screen, which loads the profile
    // The wait lets the profile load finish before the illustration is created.
    app.step("wait");
    long id = CloudSteps.post(api, app, "/drive-api/v1/illustrations/_create/", "{\"body\":{\"title\":\"Winter sky\"}}").path("id").asLong();
    CloudSteps.openInEditor(app, "Winter sky");
    // One save gives the illustration the version 1 that the link names.
    CloudSteps.saveFromEditor(app);
    app.stack.removeIf(c -> {
      if (c.get() instanceof PaintActivity) c.destroy();
      return c.get() instanceof PaintActivity;
    });
    Uri uri = Uri.parse(link(id, 1) + "?u0=42"); // mika (id 42), the logged-in account
    // A VIEW intent aimed at UrlSchemeActivity, as the system would hand it over.
    app.launch(new Intent(Intent.ACTION_VIEW, uri).setClass(app.app, UrlSchemeActivity.class));
    app.step("wait");
    app.settle();
    assertTrue(app.current() instanceof PaintActivity);
    assertEquals(id, app.current().getIntent().getLongExtra("artworkId", 0));
    // The version extra holds a Long, so it is compared with 1L rather than the int 1.
    assertEquals(1L, app.current().getIntent().getSerializableExtra("version"));
    assertEquals(1, ((ViewAnimator) app.find("viewanimator")).getDisplayedChild()); // the canvas, not the loading screen
    // The editor is removed again so the second link is not refused as in the first test.
    app.stack.removeIf(c -> {
      if (c.get() instanceof PaintActivity) c.destroy();
      return c.get() instanceof PaintActivity;
    });
    app.step("start UrlSchemeActivity data=" + link(id, 1)); // the same link with no query
    app.step("wait");
    app.settle();
    // Without the query the version still reaches the editor as 1L.
    assertEquals(1L, app.current().getIntent().getSerializableExtra("version"));
  }
}
