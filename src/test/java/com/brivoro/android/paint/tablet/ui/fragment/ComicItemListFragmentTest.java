package com.brivoro.android.paint.tablet.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.AppLauncher;
import com.brivoro.android.paint.tablet.api.ApiUtils;
import com.brivoro.android.paint.tablet.ui.activity.ArtworkListActivity;
import com.brivoro.android.paint.tablet.ui.activity.ComicItemListActivity;
import com.brivoro.android.paint.tablet.ui.activity.LoginActivity;
import com.brivoro.apistub.ApiServer;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** E3: the pages of a cloud comic, opened from the comics tab: create, reorder, delete, open. */
@RunWith(RobolectricTestRunner.class)
public class ComicItemListFragmentTest {
  private ApiServer api;

  @After
  public void stopServer() {
    api.stop();
  }

  /** What another device of the same account sends to the drive API. */
  public static JsonNode post(ApiServer api, String token, String path, String body) throws Exception {
    HttpURLConnection c = (HttpURLConnection) new URL(api.baseUrl() + path).openConnection();
    c.setRequestMethod("POST");
    c.setDoOutput(true);
    c.setRequestProperty("X-Brivoro-Api-Key", token);
    try (OutputStream o = c.getOutputStream()) {
      o.write(body.getBytes(StandardCharsets.UTF_8));
    }
    return new ObjectMapper().readTree(c.getInputStream()).path("body");
  }

  /** Taps the row of a list that shows the text, as a finger on the row does. */
  static void tapRow(AppLauncher app, String listId, String text) {
    AdapterView<?> list = (AdapterView<?>) app.find(listId);
    for (int i = 0; i < list.getChildCount(); i++) {
      View row = list.getChildAt(i);
      java.util.ArrayList<View> hits = new java.util.ArrayList<>();
      row.findViewsWithText(hits, text, View.FIND_VIEWS_WITH_TEXT);
      if (!hits.isEmpty()) {
        int pos = list.getPositionForView(row);
        list.performItemClick(row, pos, list.getItemIdAtPosition(pos));
        return;
      }
    }
    throw new AssertionError("no row " + text);
  }

  @Test
  public void addMenuAddsAPageToTheComicOpenedFromTheList() throws Exception {
    api = ApiServer.start();
    AppLauncher app = new AppLauncher().start(api.baseUrl());
    app.launch(new Intent(app.app, LoginActivity.class));
    app.step("type edittext_id mika@paint.example");
    app.step("type edittext_password drawing42");
    app.step("click button_login");
    app.step("wait");
    String token = ApiUtils.getToken(app.app);
    long comic = post(api, token, "/drive-api/v1/comics/_create/", "{\"body\":{\"title\":\"Night bus\"}}").path("id").asLong();
    for (int i = 0; i < 2; i++) {
      post(api, token, "/drive-api/v1/comics/" + comic + "/items/_create/", "{\"body\":{\"comicItemType\":\"page\"}}");
    }
    app.launch(new Intent(app.app, ArtworkListActivity.class));
    app.step("click Type manga");
    app.step("wait");
    tapRow(app, "listViewComic", "Night bus");
    app.settle();
    app.step("wait");
    app.settle();
    assertTrue(app.current() instanceof ComicItemListActivity);

    app.step("click action_add");
    IllustrationListFragmentTest.pickPopupItem(R.id.popup_add);
    app.step("wait");
    app.settle();
    assertEquals(3, api.store.find("comicitems", i -> i.path("_comicId").asLong() == comic).size());
    assertEquals(4, ((AdapterView<?>) app.find("gridviewComicItemList")).getCount()); // right-to-left: 2 spreads
  }
}
