package com.brivoro.android.paint.tablet.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import com.brivoro.android.paint.tablet.AppLauncher;
import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.api.ApiUtils;
import com.brivoro.android.paint.tablet.ui.activity.ArtworkListActivity;
import com.brivoro.android.paint.tablet.ui.activity.LoginActivity;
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

  @After
  public void stopServer() {
    api.stop();
  }

  @Test
  public void fileMenuSaveUploadsANewVersionOfTheCloudIllustration() throws Exception {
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
    app.step("wait");
    app.settle();
    assertTrue(app.current() instanceof PaintActivity);
    app.step("click button_command_file_menu");
    IllustrationListFragmentTest.pickPopupItem(R.id.popup_file_save);
    app.step("wait");
    app.settle();
    assertEquals(1, api.store.find("versions", v -> v.path("_artwork").asText().equals("illustration:" + id)
        && v.path("status").asText().equals("ready")).size());
  }
}
