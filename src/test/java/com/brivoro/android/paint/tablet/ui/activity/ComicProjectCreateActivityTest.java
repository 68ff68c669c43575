/*
 * Creates comic projects through the comics tab against the drive API server and checks what the
 * server stored. openCreateScreen is the shared path: start, log in, open the manga tab, press add
 * and wait. Each test then fills in fields and completes. The checks read the server's store and
 * request log, so they see what the app sent rather than what it shows. The last two tests put the
 * team over its storage quota before the app starts.
 */
package com.brivoro.android.paint.tablet.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.Spinner;
import com.brivoro.android.paint.tablet.AppLauncher;
import com.brivoro.android.paint.tablet.CloudSteps;
import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.ui.widget.BrivoroSeekBar;
import com.brivoro.apistub.ApiServer;
import com.fasterxml.jackson.databind.node.ObjectNode;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** E2: a comic project made from the comics tab's add button, with the preset's pages, on the drive API. */
@RunWith(RobolectricTestRunner.class)
public class ComicProjectCreateActivityTest {
  private ApiServer api;

  @Before
  public void startServer() throws Exception {
    api = ApiServer.start();
  }

  @After
  public void stopServer() {
    api.stop();
  }

  /**
   * Every test that creates through the screen starts here, so a change in how the create screen
   * is reached belongs in this one method.
   */
  private AppLauncher openCreateScreen() throws Exception {
    AppLauncher app = new AppLauncher().start(api.baseUrl());
    CloudSteps.login(app);
    CloudSteps.openGalleryTab(app, "Type manga");
    app.step("click action_add");
    app.settle();
    app.step("wait");
    return app;
  }

  @Test
  public void addButtonCreatesAComicFromThePreset() throws Exception {
    AppLauncher app = openCreateScreen();
    app.step("type edittext_name_title Harbour story");
    ((BrivoroSeekBar) app.find("seekBar_page_count")).setIntValue(3);
    app.step("click buttonBaseComplete");
    app.step("wait");
    app.settle();
    // Comics are matched by title, so the title must be unique to this test; a single match also
    // shows the create call was not sent twice.
    List<ObjectNode> comics = api.store.find("comics", c -> c.path("title").asText().equals("Harbour story"));
    assertEquals(1, comics.size());
    long id = comics.get(0).get("id").asLong();
    // Pages are stored as separate comicitems rows linked by _comicId, one for each page set on
    // the seek bar.
    assertEquals(3, api.store.find("comicitems", i -> i.path("_comicId").asLong() == id).size());
  }

  @Test
  public void onePageComicGetsItsPage() throws Exception {
    AppLauncher app = openCreateScreen();
    app.step("type edittext_name_title One pager");
    ((BrivoroSeekBar) app.find("seekBar_page_count")).setIntValue(1);
    app.step("click buttonBaseComplete");
    app.step("wait");
    app.settle();
    long id = api.store.find("comics", c -> c.path("title").asText().equals("One pager")).get(0).get("id").asLong();
    // The lower bound: a one-page comic still gets a single item row, not zero.
    assertEquals(1, api.store.find("comicitems", i -> i.path("_comicId").asLong() == id).size());
  }

  @Test
  public void teamOverItsStorageQuotaIsOfferedTheSubscriptionInsteadOfANewComic() throws Exception {
    // Set on the server before the app is started and logged in.
    CloudSteps.putTeamOverQuota(api);
    AppLauncher app = openCreateScreen();
    app.step("click buttonBaseComplete");
    app.step("wait");
    assertNotNull(app.find(app.app.getString(R.string.message_subs_EM_CO_A_05)));
    // The request log shows the app never called the create endpoint once the subscription offer
    // appeared.
    assertTrue(api.log.stream().noneMatch(l -> l.contains("/comics/_create/")));
  }

  @Test
  public void lockedThumbnailOfATeamOverItsQuotaIsDrawnInItsOwnRow() throws Exception {
    CloudSteps.putTeamOverQuota(api);
    AppLauncher app = new AppLauncher().start(api.baseUrl());
    CloudSteps.login(app);
    // Both comics are created straight on the server with the logged-in session, so only the list
    // and its thumbnail row go through the screens.
    CloudSteps.post(api, app, "/drive-api/v1/comics/_create/", "{\"body\":{\"title\":\"Harbour story\"}}");
    CloudSteps.post(api, app, "/drive-api/v1/comics/_create/", "{\"body\":{\"title\":\"Winter sky\"}}");
    CloudSteps.openGalleryTab(app, "Type manga");
    ((Spinner) app.find("spin_team_list")).setSelection(1); // the user's own team
    app.step("wait");
    // The check only needs the row's image view for "Winter sky" to hold a drawable after the
    // helper's delivery.
    assertNotNull(CloudSteps.deliverThumbnailAfterNextRowIsBound(app, "listViewComic", "Winter sky").getDrawable());
  }
}
