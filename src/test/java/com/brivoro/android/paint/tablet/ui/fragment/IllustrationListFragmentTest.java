package com.brivoro.android.paint.tablet.ui.fragment;

import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import com.brivoro.android.paint.tablet.AppLauncher;
import com.brivoro.android.paint.tablet.ui.activity.ArtworkListActivity;
import com.brivoro.android.paint.tablet.ui.activity.LoginActivity;
import com.brivoro.apistub.ApiServer;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** E1: the cloud illustrations tab lists the team's illustrations from the drive API. */
@RunWith(RobolectricTestRunner.class)
public class IllustrationListFragmentTest {
  @Test
  public void listsTheIllustrationsOfTheLoggedInUsersTeam() throws Exception {
    ApiServer api = ApiServer.start();
    try {
      AppLauncher app = new AppLauncher().start(api.baseUrl());
      app.launch(new Intent(app.app, LoginActivity.class));
      app.step("type edittext_id mika@paint.example");
      app.step("type edittext_password drawing42");
      app.step("click button_login");
      app.step("wait");
      // another device of the same account makes an illustration in the cloud
      String token = com.brivoro.android.paint.tablet.api.ApiUtils.getToken(app.app);
      HttpURLConnection c = (HttpURLConnection) new URL(api.baseUrl() + "/drive-api/v1/illustrations/_create/").openConnection();
      c.setRequestMethod("POST");
      c.setDoOutput(true);
      c.setRequestProperty("X-Brivoro-Api-Key", token);
      try (OutputStream o = c.getOutputStream()) {
        o.write("{\"body\":{\"title\":\"Winter sky\"}}".getBytes(StandardCharsets.UTF_8));
      }
      c.getInputStream().readAllBytes();

      app.launch(new Intent(app.app, ArtworkListActivity.class).putExtra("default_active_tab_index", 1));
      app.step("wait");
      app.settle();
      assertNotNull(app.find("Winter sky"));
    } finally {
      api.stop();
    }
  }
}
