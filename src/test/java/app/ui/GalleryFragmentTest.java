/*
 * Robolectric tests for the local works of My Gallery. Each test starts from a gallery fixture
 * whose files directory holds two .mdp works, GalleryFixture.NEWER and GalleryFixture.OLDER,
 * launches the app against a fresh stub API server, and drives the UI by named steps. Outcomes are
 * checked in the files directory through works(), in shadow toasts and dialogs, in content
 * resolver inserts and started intents, or in the stub server's store.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.provider.MediaStore;
import com.brivoro.android.paint.tablet.AppLauncher;
import com.brivoro.android.paint.tablet.CloudSteps;
import com.brivoro.android.paint.tablet.GalleryFixture;
import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.ui.activity.PaintActivity;
import com.brivoro.apistub.ApiServer;
import com.fasterxml.jackson.databind.JsonNode;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowToast;

/** D2: the local works of My Gallery: open, duplicate, delete, export, restore a backup. */
@RunWith(RobolectricTestRunner.class)
public class GalleryFragmentTest {
  private ApiServer api;
  private AppLauncher app;
  private File files;

  @Before
  public void openMyGallery() throws Exception {
    // The gallery's works are kept in the fixture's files directory, so the tests inspect it
    // directly.
    files = GalleryFixture.returningUser(false).getFilesDir();
    api = ApiServer.start();
    app = new AppLauncher().start(api.baseUrl());
  }

  @After
  public void stopServer() {
    api.stop();
  }

  private void gallery() throws Exception {
    app.step("click buttonMyGallery");
    app.settle();
  }

  private List<String> works() {
    List<String> names = new ArrayList<>();
    // Only names ending in .mdp count, so other files and subdirectories such as backup are
    // ignored.
    for (String n : files.list()) if (n.endsWith(".mdp")) names.add(n);
    return names;
  }

  @Test
  public void tappingAWorkOpensItInTheEditor() throws Exception {
    gallery();
    GalleryFixture.tap(app, "gridview_draft_list", 0);
    // the editor opens (with its "save often" tour over it) on the chosen local work
    android.app.Activity paint = app.stack.get(app.stack.size() - 2).get();
    assertTrue(paint instanceof PaintActivity);
    // Tile 0 is expected to be the NEWER work, and the intent must mark it as local.
    assertEquals(GalleryFixture.NEWER, paint.getIntent().getStringExtra("name"));
    assertTrue(paint.getIntent().getBooleanExtra("localMode", false));
  }

  @Test
  public void duplicateAddsACopyOfTheWork() throws Exception {
    gallery();
    app.step("click button_more");
    GalleryFixture.choose(app, "popup_copy_local_gallery");
    assertEquals(3, works().size());
    for (String n : works()) {
      if (!n.equals(GalleryFixture.OLDER)) {
        // Files.mismatch returns -1 when the two files are byte-for-byte identical, so the new
        // copy must match NEWER exactly.
        assertEquals(-1, Files.mismatch(new File(files, n).toPath(), new File(files, GalleryFixture.NEWER).toPath()));
      }
    }
  }

  @Test
  public void deleteRemovesTheWorkOnlyAfterItIsConfirmed() throws Exception {
    gallery();
    app.step("click button_delete");
    AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
    // Cancelling first proves nothing is removed before confirmation; both works are still on
    // disk.
    confirm.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
    assertEquals(2, works().size());
    app.step("click button_delete");
    ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    app.settle();
    // Only OLDER remains, so the delete button acted on NEWER.
    assertEquals(List.of(GalleryFixture.OLDER), works());
  }

  @Test
  public void exportSavesTheCheckedWorksAsPicturesOfTheDevice() throws Exception {
    gallery();
    app.step("click action_share");
    app.settle();
    app.step("click action_check_all");
    app.step("click button_save");
    app.step("wait");
    assertEquals(app.app.getString(R.string.message_finished_processing), ShadowToast.getTextOfLatestToast());
    List<ShadowContentResolver.InsertStatement> saved = shadowOf(app.app.getContentResolver()).getInsertStatements();
    // One insert per checked work; the fixture has two.
    assertEquals(2, saved.size());
    assertEquals("image/png", saved.get(0).getContentValues().getAsString(MediaStore.MediaColumns.MIME_TYPE));
  }

  @Test
  public void exportWithNoWorkCheckedOnlyAsksForOne() throws Exception {
    gallery();
    app.step("click action_share");
    app.settle();
    app.step("click button_save");
    app.step("wait");
    assertEquals(app.app.getString(R.string.message_select_file), ShadowToast.getTextOfLatestToast());
    // No MediaStore insert at all, only the prompt toast.
    assertTrue(shadowOf(app.app.getContentResolver()).getInsertStatements().isEmpty());
  }

  @Test
  public void restoringABackupCopiesItIntoTheLocalGallery() throws Exception {
    // Writes a 320 by 240 work into the backup subdirectory, which works() does not list.
    GalleryFixture.saveWork(new File(files, "backup"), "20260103120000000.mdp", 320, 240);
    gallery();
    app.step("click Gallery");
    app.settle();
    app.step("click button_more");
    GalleryFixture.choose(app, "popup_copy_local_gallery");
    assertEquals(3, works().size());
    // The backup file is still there, so restoring copies it rather than moving it.
    assertTrue(new File(files, "backup/20260103120000000.mdp").exists());
  }

  @Test
  public void uploadToAnotherCloudStaysLockedForAnUnpaidUser() throws Exception {
    gallery();
    app.step("click button_more");
    GalleryFixture.choose(app, "popup_upload_other_cloud_storage");
    assertEquals(app.app.getString(R.string.message_unlock_function),
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
  }

  @Test
  public void anEmptyGalleryOpensANewCanvasOfTheChosenSize() throws Exception {
    // Removes every .mdp so the gallery shows its empty state with button_no_item.
    for (String n : works()) new File(files, n).delete();
    gallery();
    app.step("click button_no_item");
    app.settle();
    ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    app.settle();
    android.content.Intent paint = app.stack.get(app.stack.size() - 2).get().getIntent();
    assertEquals(PaintActivity.class.getName(), paint.getComponent().getClassName());
    // getIntExtra falls back to 0, so a missing width or height extra fails this check.
    assertTrue(paint.getIntExtra("width", 0) > 0 && paint.getIntExtra("height", 0) > 0);
  }

  @Test
  public void shareSendsTheCheckedWorksToAnotherApp() throws Exception {
    gallery();
    app.step("click action_share");
    app.settle();
    app.step("click action_check_all");
    app.step("click button_share");
    app.step("wait");
    android.content.Intent send = shadowOf(app.app).getNextStartedActivity();
    // The send intent may be wrapped in a chooser; if so, the real one is read from EXTRA_INTENT.
    android.content.Intent chosen = send.getAction().equals(android.content.Intent.ACTION_CHOOSER)
        ? send.getParcelableExtra(android.content.Intent.EXTRA_INTENT) : send;
    assertEquals(android.content.Intent.ACTION_SEND_MULTIPLE, chosen.getAction());
    assertEquals(2, chosen.getParcelableArrayListExtra(android.content.Intent.EXTRA_STREAM).size());
  }

  @Test
  public void theDraftDialogCopiesTheChosenWorkIntoTheGallery() throws Exception {
    gallery();
    app.step("click action_add");
    GalleryFixture.choose(app, "popup_copy");
    app.step("wait");
    // Picks the first work offered by the draft dialog; the copy adds a third .mdp.
    GalleryFixture.tap(app, "gridView_draft_import", 0);
    assertEquals(3, works().size());
  }

  @Test
  public void anMdpThatCannotBeReadIsReported() throws Exception {
    gallery();
    app.step("click action_add");
    GalleryFixture.choose(app, "popup_import_mdp");
    android.app.Activity list = app.current();
    // Answers the picker started for the import with RESULT_OK and a URI to a file that was never
    // created.
    shadowOf(list).receiveResult(shadowOf(list).getNextStartedActivityForResult().intent, android.app.Activity.RESULT_OK,
        new android.content.Intent().setData(android.net.Uri.fromFile(new File(files, "gone/work.mdp"))));
    assertEquals(app.app.getString(R.string.message_warning_cannot_save_in_device), ShadowToast.getTextOfLatestToast());
    // The failed import adds nothing to the gallery.
    assertEquals(2, works().size());
  }

  @Test
  public void importUploadsALocalWorkToTheUsersCloud() throws Exception {
    app.login("mika@paint.example", "drawing42");
    gallery();
    app.step("click Type illust");
    app.step("wait");
    app.step("click action_add");
    GalleryFixture.choose(app, "popup_add_import");
    GalleryFixture.tap(app, "gridView_draft_import", 0);
    CloudSteps.typeInDialog("Harbour");
    app.step("click " + app.app.getString(R.string.ok));
    app.step("wait");
    // Finds the uploaded illustration by the title typed in the dialog; get(0) throws if none was
    // stored.
    JsonNode work = api.store.find("illustrations", a -> a.path("title").asText().equals("Harbour")).get(0);
    // The work must be owned by the primary team of user 42 in the stub store.
    assertEquals(api.store.user(42).primaryTeamId, work.path("ownerId").asLong());
    // Exactly one version must point back to the work through its _artwork key, built as
    // illustration: followed by the work's id.
    assertEquals(1, api.store.find("versions",
        v -> v.path("_artwork").asText().equals("illustration:" + work.path("id").asLong())).size());
  }
}
