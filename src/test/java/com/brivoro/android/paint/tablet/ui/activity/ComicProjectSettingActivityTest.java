/*
 * Edits an existing comic's settings through the settings wizard and reads the result back from
 * the server store. The comic is created over the API and opened from its row menu in the manga
 * tab, and then each wizard page is completed in order. On the size page an invalid resolution is
 * tried first, and the original value is put back so the remaining pages can complete. The server
 * is started inside the test and stopped in teardown.
 */
package com.brivoro.android.paint.tablet.ui.activity;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;
import android.widget.ViewAnimator;
import com.brivoro.android.paint.tablet.AppLauncher;
import com.brivoro.android.paint.tablet.CloudSteps;
import com.brivoro.android.paint.tablet.R;
import com.brivoro.apistub.ApiServer;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** E4: a comic's settings, opened from its menu in the comics tab, edited step by step and saved. */
@RunWith(RobolectricTestRunner.class)
public class ComicProjectSettingActivityTest {
  private ApiServer api;

  @After
  public void stopServer() {
    api.stop();
  }

  @Test
  public void settingsStepsSaveTheNewTitleAndDescription() throws Exception {
    api = ApiServer.start();
    AppLauncher app = new AppLauncher().start(api.baseUrl());
    CloudSteps.login(app);
    long comic = CloudSteps.post(api, app, "/drive-api/v1/comics/_create/", "{\"body\":{\"title\":\"Night bus\"}}").path("id").asLong();
    CloudSteps.openGalleryTab(app, "Type manga");
    CloudSteps.rowMenu(app, "listViewComic", "Night bus", R.id.popup_detail);
    app.step("type edittext_title Last bus");
    app.step("type edittext_description A ride home");
    app.step("click buttonBaseComplete");
    // a resolution that is no number is refused on its page
    String resolution = ((TextView) app.find("edittext_page_resolution")).getText().toString();
    app.step("type edittext_page_resolution .");
    app.step("click buttonSizeComplete");
    assertEquals(app.app.getString(R.string.message_input_width_height_dpi), ShadowToast.getTextOfLatestToast());
    // Child 1 of the animator is still shown, so the refused value did not move the wizard on.
    assertEquals(1, ((ViewAnimator) app.find("viewAnimator")).getDisplayedChild());
    app.step("type edittext_page_resolution " + resolution);
    // The remaining pages are completed in this order, each button after the one before it.
    for (String step : new String[] {"buttonSizeComplete", "buttonColorComplete", "buttonPageComplete"}) {
      app.step("click " + step);
    }
    app.step("wait");
    app.settle();
    // Both fields are read from the comic's stored record by the id returned when it was created.
    assertEquals("Last bus", api.store.get("comics", comic).path("title").asText());
    assertEquals("A ride home", api.store.get("comics", comic).path("description").asText());
  }
}
