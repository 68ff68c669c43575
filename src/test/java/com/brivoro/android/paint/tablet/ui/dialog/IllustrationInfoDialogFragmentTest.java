/*
 * Checks the illustration details dialog, which is opened from the row menu of an illustration
 * created through the drive API. After a new title and description are typed and Fix is pressed,
 * both must be written to the server's stored record for that illustration id.
 */
package com.brivoro.android.paint.tablet.ui.dialog;

import static org.junit.Assert.assertEquals;

import com.brivoro.android.paint.tablet.AppLauncher;
import com.brivoro.android.paint.tablet.CloudSteps;
import com.brivoro.android.paint.tablet.R;
import com.brivoro.apistub.ApiServer;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** E6: the illustration info dialog, from the row menu of the illustrations tab, saves a new title and description. */
@RunWith(RobolectricTestRunner.class)
public class IllustrationInfoDialogFragmentTest {
  private ApiServer api;

  @After
  public void stopServer() {
    api.stop();
  }

  @Test
  public void fixSavesTheEditedTitleAndDescription() throws Exception {
    api = ApiServer.start();
    AppLauncher app = new AppLauncher().start(api.baseUrl());
    CloudSteps.login(app);
    // The illustration is created on the server first, and its id is kept so that its stored
    // record can be read at the end.
    long id = CloudSteps.post(api, app, "/drive-api/v1/illustrations/_create/", "{\"body\":{\"title\":\"Summer\"}}").path("id").asLong();
    CloudSteps.openGalleryTab(app, "Type illust");
    CloudSteps.rowMenu(app, "listViewIllustration", "Summer", R.id.popup_detail);
    app.step("type edittext_title Summer night");
    app.step("type edittext_description Fireworks");
    app.step("click " + app.app.getString(R.string.fix));
    app.step("wait");
    app.settle();
    // Both values are read from the server's store rather than from the screen, so the test shows
    // that the update reached the API.
    assertEquals("Summer night", api.store.get("illustrations", id).path("title").asText());
    assertEquals("Fireworks", api.store.get("illustrations", id).path("description").asText());
  }
}
