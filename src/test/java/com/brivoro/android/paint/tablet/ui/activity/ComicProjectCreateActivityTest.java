package com.brivoro.android.paint.tablet.ui.activity;

import static org.junit.Assert.assertEquals;

import com.brivoro.android.paint.tablet.AppLauncher;
import com.brivoro.android.paint.tablet.CloudSteps;
import com.brivoro.android.paint.tablet.ui.widget.BrivoroSeekBar;
import com.brivoro.apistub.ApiServer;
import com.fasterxml.jackson.databind.node.ObjectNode;
import java.util.List;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** E2: a comic project made from the comics tab's add button, with the preset's pages, on the drive API. */
@RunWith(RobolectricTestRunner.class)
public class ComicProjectCreateActivityTest {
  private ApiServer api;

  @After
  public void stopServer() {
    api.stop();
  }

  @Test
  public void addButtonCreatesAComicFromThePreset() throws Exception {
    api = ApiServer.start();
    AppLauncher app = new AppLauncher().start(api.baseUrl());
    CloudSteps.login(app);
    CloudSteps.openGalleryTab(app, "Type manga");
    app.step("click action_add");
    app.settle();
    app.step("wait");
    app.step("type edittext_name_title Harbour story");
    ((BrivoroSeekBar) app.find("seekBar_page_count")).setIntValue(3);
    app.step("click buttonBaseComplete");
    app.step("wait");
    app.settle();
    List<ObjectNode> comics = api.store.find("comics", c -> c.path("title").asText().equals("Harbour story"));
    assertEquals(1, comics.size());
    long id = comics.get(0).get("id").asLong();
    assertEquals(3, api.store.find("comicitems", i -> i.path("_comicId").asLong() == id).size());
  }
}
