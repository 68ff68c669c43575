package com.brivoro.android.paint.tablet.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import com.brivoro.android.paint.tablet.AppLauncher;
import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.api.ApiUtils;
import com.brivoro.android.paint.tablet.ui.fragment.ComicItemListFragmentTest;
import com.brivoro.android.paint.tablet.ui.fragment.IllustrationListFragmentTest;
import com.brivoro.apistub.ApiServer;
import com.fasterxml.jackson.databind.node.ObjectNode;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** E5: an illustration's versions, opened from its menu in the illustrations tab; an older one applied. */
@RunWith(RobolectricTestRunner.class)
public class VersionActivityTest {
  private ApiServer api;

  @After
  public void stopServer() {
    api.stop();
  }

  @Test
  public void applyMakesTheChosenOlderVersionTheCurrentOne() throws Exception {
    api = ApiServer.start();
    AppLauncher app = new AppLauncher().start(api.baseUrl());
    app.launch(new Intent(app.app, LoginActivity.class));
    app.step("type edittext_id mika@paint.example");
    app.step("type edittext_password drawing42");
    app.step("click button_login");
    app.step("wait");
    long id = ComicItemListFragmentTest.post(api, ApiUtils.getToken(app.app), "/drive-api/v1/illustrations/_create/",
        "{\"body\":{\"title\":\"Winter sky\"}}").path("id").asLong();
    app.launch(new Intent(app.app, ArtworkListActivity.class));
    app.step("click Type illust");
    app.step("wait");
    ComicItemListFragmentTest.tapRow(app, "listViewIllustration", "Winter sky");
    app.settle();
    app.step("click OK"); // the new canvas's size dialog
    app.settle();
    app.step("wait");
    for (int save = 0; save < 2; save++) {
      app.step("click button_command_file_menu");
      IllustrationListFragmentTest.pickPopupItem(R.id.popup_file_save);
      app.step("wait");
      app.settle();
    }
    app.launch(new Intent(app.app, ArtworkListActivity.class));
    app.step("click Type illust");
    app.step("wait");
    View row = app.find("Winter sky");
    while (row.findViewById(R.id.button_more) == null) row = (View) row.getParent();
    row.findViewById(R.id.button_more).performClick();
    IllustrationListFragmentTest.pickPopupItem(R.id.popup_version);
    app.settle();
    app.step("wait");
    app.settle();
    assertTrue(app.current() instanceof VersionActivity);
    AdapterView<?> grid = (AdapterView<?>) app.find("gridview_version");
    assertEquals(2, grid.getCount());
    grid.performItemClick(grid.getChildAt(1), 1, grid.getItemIdAtPosition(1)); // newest first: version 1
    app.step("click button_apply");
    app.step("wait");
    app.settle();
    ObjectNode first = api.store.find("versions", v -> v.path("_artwork").asText().equals("illustration:" + id)
        && v.path("versionNumber").asInt() == 1).get(0);
    assertTrue(first.path("_applied").asBoolean());
  }
}
