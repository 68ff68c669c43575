package com.brivoro.android.paint.tablet.ui.activity;

import static org.junit.Assert.assertEquals;

import com.brivoro.android.paint.tablet.AppLauncher;
import com.brivoro.android.paint.tablet.CloudSteps;
import com.brivoro.android.paint.tablet.R;
import com.brivoro.apistub.ApiServer;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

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
    for (String step : new String[] {"buttonBaseComplete", "buttonSizeComplete", "buttonColorComplete", "buttonPageComplete"}) {
      app.step("click " + step);
    }
    app.step("wait");
    app.settle();
    assertEquals("Last bus", api.store.get("comics", comic).path("title").asText());
    assertEquals("A ride home", api.store.get("comics", comic).path("description").asText());
  }
}
