package com.brivoro.android.paint.tablet.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.Spinner;
import com.brivoro.android.paint.tablet.AppLauncher;
import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.ui.activity.ArtworkListActivity;
import com.brivoro.android.paint.tablet.ui.activity.LoginActivity;
import com.brivoro.apistub.ApiServer;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;

/** E1: the cloud illustrations tab lists, creates and deletes a team's illustrations on the drive API. */
@RunWith(RobolectricTestRunner.class)
public class IllustrationListFragmentTest {
  private ApiServer api;
  private AppLauncher app;

  @Before
  public void loginAndOpenTheIllustrationTab() throws Exception {
    api = ApiServer.start();
    app = new AppLauncher().start(api.baseUrl());
    app.launch(new Intent(app.app, LoginActivity.class));
    app.step("type edittext_id mika@paint.example");
    app.step("type edittext_password drawing42");
    app.step("click button_login");
    app.step("wait");
  }

  @After
  public void stopServer() {
    api.stop();
  }

  /** Picks an item of the popup menu that is showing, as a tap on it would. */
  public static void pickPopupItem(int id) {
    PopupMenu p = ShadowPopupMenu.getLatestPopupMenu();
    shadowOf(p).getOnMenuItemClickListener().onMenuItemClick(p.getMenu().findItem(id));
  }

  @Test
  public void listsTheIllustrationsOfTheLoggedInUsersTeam() throws Exception {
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
  }

  @Test
  public void addMenuCreatesANewIllustrationWithTheTitleTyped() throws Exception {
    app.launch(new Intent(app.app, ArtworkListActivity.class));
    app.step("click Type illust");
    app.step("wait");
    ((Spinner) app.find("spin_team_list")).setSelection(1); // the user's own team
    app.step("wait");
    app.step("click action_add");
    pickPopupItem(R.id.popup_add_new);
    app.settle();
    ((EditText) ShadowDialog.getLatestDialog().findViewById(android.R.id.custom).findFocus()).setText("Harbour");
    app.step("click " + app.app.getString(R.string.ok));
    app.step("wait");
    app.settle();
    assertEquals(1, api.store.find("illustrations", a -> a.path("title").asText().equals("Harbour")).size());
    assertNotNull(app.find("Harbour"));
  }
}
