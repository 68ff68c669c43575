/*
 * Opens My Gallery as a returning user, paid or unpaid, and checks the External storage tab.
 * Unpaid, the gate offers a way to PaidFunctionDetailActivity, and the reward button leaves the
 * tab locked because no ad loads. Paid, a work copied from the gallery lands as a .mdp file in the
 * public Pictures folder and opens PaintActivity with its name and folder. The add menu opens a
 * new canvas there, the SD button without a card shows an error toast, and renaming a work renames
 * its file.
 */
package com.brivoro.android.paint.tablet.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ViewAnimator;
import com.brivoro.android.paint.tablet.AppLauncher;
import com.brivoro.android.paint.tablet.GalleryFixture;
import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.ui.activity.PaidFunctionDetailActivity;
import com.brivoro.android.paint.tablet.ui.activity.PaintActivity;
import com.brivoro.apistub.ApiServer;
import java.io.File;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** D4: the device-storage tab of My Gallery: its premium/reward gate; behind it a folder of works (save, open, rename). */
@RunWith(RobolectricTestRunner.class)
public class SdStorageFragmentTest {
  private ApiServer api;
  private AppLauncher app;

  @Before
  public void startServer() throws Exception {
    api = ApiServer.start();
  }

  @After
  public void stopServer() {
    api.stop();
  }

  private void openTab(boolean paid) throws Exception {
    // The fixture user is prepared before start so that the app launches as that user.
    GalleryFixture.returningUser(paid);
    app = new AppLauncher().start(api.baseUrl());
    app.step("click buttonMyGallery");
    app.settle();
  }

  @Test
  public void anUnpaidUserIsShownTheGateAndTheWayToThePaidFunctionPage() throws Exception {
    openTab(false);
    app.step("click External storage");
    app.settle();
    assertEquals(View.VISIBLE, app.find("button_unlock_pay").getVisibility());
    app.step("click text_function_description");
    app.settle();
    assertTrue(app.current() instanceof PaidFunctionDetailActivity);
  }

  @Test
  public void theRewardAdLoadsNothingSoTheFolderStaysLocked() throws Exception {
    openTab(false);
    app.step("click External storage");
    app.settle();
    app.step("click button_unlock_reward");
    app.step("wait");
    // The gate's ViewAnimator sits two levels above the pay button, and after the failed reward
    // the test expects it still on child 3.
    ViewAnimator gate = (ViewAnimator) app.find("button_unlock_pay").getParent().getParent();
    assertEquals(3, gate.getDisplayedChild());
  }

  @Test
  public void behindTheGateAWorkIsSavedToTheDeviceFolderAndOpenedFromIt() throws Exception {
    openTab(true);
    app.step("click button_more");
    GalleryFixture.choose(app, "popup_copy_external_gallery");
    // Copying to the external gallery asks for confirmation, and the positive button confirms it.
    ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
    // Only .mdp files are counted, and exactly one must exist after a single copy.
    String[] saved = pictures.list((d, n) -> n.endsWith(".mdp"));
    assertEquals(1, saved.length);

    app.step("click External storage");
    app.settle();
    app.step("click buttonDirectoryInternal");
    app.settle();
    ListView folder = (ListView) app.find("listViewFile");
    // The folder list's items are File objects, so row 0 must equal the file that was saved.
    assertEquals(new File(pictures, saved[0]), folder.getItemAtPosition(0));
    GalleryFixture.tap(app, "listViewFile", 0);
    // The intent is read from the activity second from the top of the launcher's stack, which the
    // test expects to be the PaintActivity started by the tap.
    Intent paint = app.stack.get(app.stack.size() - 2).get().getIntent();
    assertEquals(PaintActivity.class.getName(), paint.getComponent().getClassName());
    assertEquals(saved[0], paint.getStringExtra("name"));
    assertTrue(paint.getStringExtra("external_directory").startsWith(pictures.getPath()));
  }

  @Test
  public void behindTheGateANewCanvasFromTheAddMenuOpensInTheDeviceFolder() throws Exception {
    openTab(true);
    app.step("click External storage");
    app.settle();
    app.step("click buttonDirectoryInternal");
    app.settle();
    app.step("click action_add");
    app.settle();
    GalleryFixture.choose(app, "popup_add");
    ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    app.settle();
    Intent paint = app.stack.get(app.stack.size() - 2).get().getIntent();
    assertEquals(PaintActivity.class.getName(), paint.getComponent().getClassName());
    // The new canvas must be flagged external_file, and its directory must lie inside the Pictures
    // folder.
    assertTrue(paint.getBooleanExtra("external_file", false));
    File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
    assertTrue(paint.getStringExtra("external_directory").startsWith(pictures.getPath()));
  }

  @Test
  public void withoutAnSdCardTheSdButtonShowsTheErrorInsteadOfAFolder() throws Exception {
    openTab(true);
    app.step("click External storage");
    app.settle();
    app.step("click buttonDirectoryExternal");
    app.settle();
    // Without an SD card in the test environment, the SD button shows message_error_rename as a
    // toast instead of a folder.
    assertEquals(app.app.getString(R.string.message_error_rename), ShadowToast.getTextOfLatestToast());
  }

  @Test
  public void behindTheGateAWorkInTheFolderIsRenamed() throws Exception {
    File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
    // A 400 by 300 work is saved into Pictures before the app starts, so it is the only file and
    // appears as row 0.
    GalleryFixture.saveWork(pictures, "night.mdp", 400, 300);
    openTab(true);
    app.step("click External storage");
    app.settle();
    app.step("click buttonDirectoryInternal");
    app.settle();
    ((ListView) app.find("listViewFile")).getChildAt(0).findViewById(R.id.button_more).performClick();
    GalleryFixture.choose(app, "popup_rename");
    AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
    ((EditText) shadowOf(ask).getView()).setText("night sky");
    ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    app.settle();
    assertTrue(new File(pictures, "night sky.mdp").isFile());
    assertFalse(new File(pictures, "night.mdp").exists());
  }
}
