/*
 * Logs in before each test and then checks the cloud illustrations tab. An illustration created
 * through the drive API is listed. The add menu creates one with the typed title. Returning from
 * the editor lists each illustration exactly once. For a team over its quota, a late thumbnail is
 * still drawn in its own row.
 */
package com.brivoro.android.paint.tablet.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.widget.AdapterView;
import android.widget.Spinner;
import com.brivoro.android.paint.tablet.AppLauncher;
import com.brivoro.android.paint.tablet.CloudSteps;
import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.ui.activity.ArtworkListActivity;
import com.brivoro.apistub.ApiServer;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** E1: the cloud illustrations tab lists and creates a team's illustrations on the drive API. */
@RunWith(RobolectricTestRunner.class)
public class IllustrationListFragmentTest {
  private ApiServer api;
  private AppLauncher app;

  @Before
  public void login() throws Exception {
    api = ApiServer.start();
    app = new AppLauncher().start(api.baseUrl());
    CloudSteps.login(app);
  }

  @After
  public void stopServer() {
    api.stop();
  }

  @Test
  public void listsTheIllustrationsOfTheLoggedInUsersTeam() throws Exception {
    CloudSteps.post(api, app, "/drive-api/v1/illustrations/_create/", "{\"body\":{\"title\":\"Winter sky\"}}");
    // Tab index 1 opens the illustrations tab directly, without going through the gallery.
    app.launch(new Intent(app.app, ArtworkListActivity.class).putExtra("default_active_tab_index", 1));
    app.step("wait");
    app.settle();
    assertNotNull(app.find("Winter sky"));
  }

  @Test
  public void addMenuCreatesANewIllustrationWithTheTitleTyped() throws Exception {
    CloudSteps.openGalleryTab(app, "Type illust");
    ((Spinner) app.find("spin_team_list")).setSelection(1); // the user's own team
    app.step("wait");
    app.step("click action_add");
    CloudSteps.pickPopupItem(app, R.id.popup_add_new);
    CloudSteps.typeInDialog("Harbour");
    app.step("click " + app.app.getString(R.string.ok));
    app.step("wait");
    app.settle();
    // Exactly one stored illustration with the typed title shows that a single OK created it once.
    assertEquals(1, api.store.find("illustrations", a -> a.path("title").asText().equals("Harbour")).size());
    assertNotNull(app.find("Harbour"));
  }

  @Test
  public void backFromTheEditorListsEachIllustrationOnce() throws Exception {
    CloudSteps.post(api, app, "/drive-api/v1/illustrations/_create/", "{\"body\":{\"title\":\"Winter sky\"}}");
    CloudSteps.post(api, app, "/drive-api/v1/illustrations/_create/", "{\"body\":{\"title\":\"Harbour\"}}");
    CloudSteps.openInEditor(app, "Winter sky");
    // The editor is left with two backs and Close without saving, so no save runs before the list
    // is shown again.
    app.run(List.of("back", "back", "click Close without saving", "wait"));
    app.settle();
    // Two illustrations exist, so an adapter count above 2 would mean that rows were added again
    // on return.
    assertEquals(2, ((AdapterView<?>) app.find("listViewIllustration")).getAdapter().getCount());
  }

  @Test
  public void lockedThumbnailOfATeamOverItsQuotaIsDrawnInItsOwnRow() throws Exception {
    // The team is put over its quota before the illustrations are created, so their rows show
    // locked thumbnails.
    CloudSteps.putTeamOverQuota(api);
    CloudSteps.post(api, app, "/drive-api/v1/illustrations/_create/", "{\"body\":{\"title\":\"Harbour\"}}");
    CloudSteps.post(api, app, "/drive-api/v1/illustrations/_create/", "{\"body\":{\"title\":\"Winter sky\"}}");
    CloudSteps.openGalleryTab(app, "Type illust");
    ((Spinner) app.find("spin_team_list")).setSelection(1); // the user's own team
    app.step("wait");
    // The thumbnail is delivered only after the next row is bound, and its drawable must end up in
    // the Winter sky row's image view.
    assertNotNull(CloudSteps.deliverThumbnailAfterNextRowIsBound(app, "listViewIllustration", "Winter sky").getDrawable());
  }
}
