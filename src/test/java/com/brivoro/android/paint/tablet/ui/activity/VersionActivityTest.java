/*
 * Robolectric tests of a cloud illustration's version screen. A shared helper starts the API stub
 * and the app, logs in and creates an illustration. It saves the illustration twice from the
 * editor, so the stub holds versions 1 and 2, then opens the version screen from the row menu in
 * the gallery. The id field keeps the illustration's id for version(), which queries the stub's
 * store directly. The tests apply or delete version 1 through the screen, then check the stored
 * versions.
 */
package com.brivoro.android.paint.tablet.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.AdapterView;
import com.brivoro.android.paint.tablet.AppLauncher;
import com.brivoro.android.paint.tablet.CloudSteps;
import com.brivoro.android.paint.tablet.R;
import com.brivoro.apistub.ApiServer;
import com.fasterxml.jackson.databind.node.ObjectNode;
import java.util.List;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** E5: an illustration's versions, opened from its menu in the illustrations tab: apply and delete. */
@RunWith(RobolectricTestRunner.class)
public class VersionActivityTest {
  private ApiServer api;
  private AppLauncher app;

  @After
  public void stopServer() throws Exception {
    // Editor tasks are awaited before the stub stops; app is null if a test failed before the
    // helper assigned it.
    if (app != null) CloudSteps.awaitEditorTasks(app);
    api.stop();
  }

  /**
   * Set by the helper and read by version(); each test calls the helper first.
   */
  private long id;

  /** Two saves of a cloud illustration from the editor, then its version screen from the gallery. */
  private AppLauncher openVersionsOfASavedIllustration() throws Exception {
    api = ApiServer.start();
    app = new AppLauncher().start(api.baseUrl());
    CloudSteps.login(app);
    id = CloudSteps.post(api, app, "/drive-api/v1/illustrations/_create/", "{\"body\":{\"title\":\"Winter sky\"}}").path("id").asLong();
    CloudSteps.openInEditor(app, "Winter sky");
    // Two saves give two versions, so the grid below holds 2 rows.
    CloudSteps.saveFromEditor(app);
    CloudSteps.saveFromEditor(app);
    CloudSteps.openGalleryTab(app, "Type illust");
    CloudSteps.rowMenu(app, "listViewIllustration", "Winter sky", R.id.popup_version);
    // Checked here so a wrong screen fails at this point rather than in a later step.
    assertTrue(app.current() instanceof VersionActivity);
    return app;
  }

  private List<ObjectNode> version(int number) {
    // Matches stored versions by the artwork key illustration:<id> and by version number; an empty
    // list means that version is gone.
    return api.store.find("versions", v -> v.path("_artwork").asText().equals("illustration:" + id)
        && v.path("versionNumber").asInt() == number);
  }

  @Test
  public void applyMakesTheChosenOlderVersionTheCurrentOne() throws Exception {
    AppLauncher app = openVersionsOfASavedIllustration();
    AdapterView<?> grid = (AdapterView<?>) app.find("gridview_version");
    assertEquals(2, grid.getCount());
    app.step("click Version 1"); // the row on screen (newest first)
    // A height above zero means the picked row's check mark was laid out visibly.
    assertTrue(app.find("image_checked_item").getHeight() > 0); // the picked row's mark shows
    app.step("click button_apply");
    app.step("wait");
    app.settle();
    // _applied on stored version 1 shows the apply reached the stub.
    assertTrue(version(1).get(0).path("_applied").asBoolean());
  }

  @Test
  public void deleteIconRemovesThatVersionAfterTheConfirmation() throws Exception {
    AppLauncher app = openVersionsOfASavedIllustration();
    View delete = app.find("image_delete"); // version 1's; the current version shows none
    // A height above zero means the icon is shown.
    assertTrue(delete.getHeight() > 0);
    app.step("click image_delete");
    // The confirmation button is clicked by its text.
    app.step("click " + app.app.getString(R.string.delete));
    app.step("wait");
    app.settle();
    assertTrue(version(1).isEmpty());
    // Once version 1 is deleted, version 2 is still stored and marked applied.
    assertTrue(version(2).get(0).path("_applied").asBoolean());
  }
}
