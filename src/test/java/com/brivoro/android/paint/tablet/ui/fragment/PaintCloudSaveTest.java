package com.brivoro.android.paint.tablet.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.brivoro.android.paint.tablet.AppLauncher;
import com.brivoro.android.paint.tablet.CloudSteps;
import com.brivoro.android.paint.tablet.ui.activity.PaintActivity;
import com.brivoro.apistub.ApiServer;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** E6: saving a cloud illustration from the editor's file menu makes a new version on the drive API. */
@RunWith(RobolectricTestRunner.class)
public class PaintCloudSaveTest {
  private ApiServer api;
  private AppLauncher app;

  @After
  public void stopServer() throws Exception {
    if (app != null) CloudSteps.awaitEditorTasks(app);
    api.stop();
  }

  @Test
  public void fileMenuSaveUploadsANewVersionOfTheCloudIllustration() throws Exception {
    api = ApiServer.start();
    app = new AppLauncher().start(api.baseUrl());
    CloudSteps.login(app);
    long id = CloudSteps.post(api, app, "/drive-api/v1/illustrations/_create/", "{\"body\":{\"title\":\"Winter sky\"}}").path("id").asLong();
    CloudSteps.openInEditor(app, "Winter sky");
    assertTrue(app.current() instanceof PaintActivity);
    CloudSteps.saveFromEditor(app);
    // created, its file uploaded, then completed: only then is a version "ready"
    assertEquals(1, api.store.find("versions", v -> v.path("_artwork").asText().equals("illustration:" + id)
        && v.path("status").asText().equals("ready") && api.store.files.containsKey(v.path("sourceFile").path("uuid").asText())).size());
  }
}
