/*
 * Logs in, creates a cloud illustration through the stub API, and opens and saves it from the
 * editor. It then launches the publish screen directly and publishes the first cloud work. The
 * check follows the link that the server records: the illustration's contentId names the published
 * work, whose title must match. Teardown waits for the editor's background tasks when a launcher
 * exists, then stops the server.
 */
package com.brivoro.android.paint.tablet.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.AdapterView;
import com.brivoro.android.paint.tablet.AppLauncher;
import com.brivoro.android.paint.tablet.CloudSteps;
import com.brivoro.apistub.ApiServer;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** E8: the publish screen puts a saved cloud illustration on the works site. */
@RunWith(RobolectricTestRunner.class)
public class PublishActivityTest {
  private ApiServer api;
  private AppLauncher app;

  @After
  public void stopServer() throws Exception {
    // app stays null if the test failed before creating the launcher, and then the wait is
    // skipped.
    if (app != null) CloudSteps.awaitEditorTasks(app);
    api.stop();
  }

  @Test
  public void publishesTheChosenCloudIllustration() throws Exception {
    api = ApiServer.start();
    app = new AppLauncher().start(api.baseUrl());
    CloudSteps.login(app);
    long id = CloudSteps.post(api, app, "/drive-api/v1/illustrations/_create/", "{\"body\":{\"title\":\"Winter sky\"}}").path("id").asLong();
    CloudSteps.openInEditor(app, "Winter sky");
    CloudSteps.saveFromEditor(app);
    app.launch(new Intent(app.app, PublishActivity.class)); // the screen has no starter in the app
    app.step("click buttonOnlineIllust");
    app.step("wait");
    app.settle();
    AdapterView<?> grid = (AdapterView<?>) app.find("gridviewCloudWorks");
    // The first grid item is clicked as a tap would, with its child view, position 0 and its id.
    grid.performItemClick(grid.getChildAt(0), 0, grid.getItemIdAtPosition(0));
    app.step("click buttonPublish");
    app.step("wait");
    app.settle();
    long work = api.store.get("illustrations", id).path("contentId").asLong();
    assertEquals("Winter sky", api.store.get("illusts", work).path("title").asText());
    assertTrue(app.find("buttonBrivoroWeb").isShown()); // the "published" step
  }
}
