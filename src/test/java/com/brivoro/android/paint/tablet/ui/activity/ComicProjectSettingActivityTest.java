package com.brivoro.android.paint.tablet.ui.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import com.brivoro.android.paint.tablet.AppLauncher;
import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.api.ApiUtils;
import com.brivoro.android.paint.tablet.ui.fragment.ComicItemListFragmentTest;
import com.brivoro.android.paint.tablet.ui.fragment.IllustrationListFragmentTest;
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
    app.launch(new Intent(app.app, LoginActivity.class));
    app.step("type edittext_id mika@paint.example");
    app.step("type edittext_password drawing42");
    app.step("click button_login");
    app.step("wait");
    long comic = ComicItemListFragmentTest.post(api, ApiUtils.getToken(app.app), "/drive-api/v1/comics/_create/",
        "{\"body\":{\"title\":\"Night bus\"}}").path("id").asLong();
    app.launch(new Intent(app.app, ArtworkListActivity.class));
    app.step("click Type manga");
    app.step("wait");
    View row = app.find("Night bus");
    while (row.findViewById(R.id.button_more) == null) row = (View) row.getParent();
    row.findViewById(R.id.button_more).performClick();
    IllustrationListFragmentTest.pickPopupItem(R.id.popup_detail);
    app.settle();
    app.step("wait");
    app.settle();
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
