/*
 * Exercises the Sync dialog from the editor's file menu against a local ApiServer whose store
 * holds the logged-in user's preferences. Setup skips the walkthrough and logs in through
 * LoginActivity. openSyncDialog picks the Sync item from the file popup menu. syncMaterials also
 * taps material sync and then runs MaterialDownloadService by hand with the intent the app
 * started. Each test seeds user 42's preferences on the server, runs a sync, and checks the local
 * palette, the favourite tiles or the toast shown.
 */
package com.brivoro.android.paint.tablet.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.widget.PopupMenu;
import com.brivoro.android.paint.tablet.AppLauncher;
import com.brivoro.android.paint.tablet.BrivoroPaintApp;
import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.ui.activity.LoginActivity;
import com.brivoro.android.paint.tablet.util.PreferenceUtil;
import com.brivoro.apistub.ApiServer;
import java.util.Arrays;
import java.util.List;
import annotation.MaterialGroupKind;
import org.robolectric.Robolectric;
import com.brivoro.android.paint.tablet.api.MaterialDownloadService;
import com.brivoro.android.paint.tablet.model.MaterialItem;
import com.brivoro.android.paint.tablet.util.MaterialUtils;
import com.brivoro.drive.api.json.resources.enums.MaterialType;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

/** C5: the paint editor's file menu Sync downloads the user's stored settings and applies them. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class SyncDialogFragmentTest {
  private ApiServer api;
  private AppLauncher app;

  @Before
  public void logInAndOpenTheEditor() throws Exception {
    // The static flag is reset before launch because it keeps its value across tests in the same
    // run.
    BrivoroPaintApp.paintActive = false;
    api = ApiServer.start();
    app = new AppLauncher().start(api.baseUrl());
    app.step("click button_skip");
    app.settle();
    app.launch(new Intent(app.app, LoginActivity.class));
    // The tests seed preferences for user 42 and expect this login to see them.
    app.step("type edittext_id mika@paint.example");
    app.step("type edittext_password drawing42");
    app.step("click button_login");
    app.step("wait");
    app.settle();
  }

  @After
  public void stopServer() {
    api.stop();
  }

  private void openSyncDialog() throws Exception {
    app.step("click button_command_file_menu");
    PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
    // The popup's listener is called directly with the Sync item, because ShadowPopupMenu gives
    // access to the menu rather than to an on-screen item to click.
    shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.popup_file_sync));
    app.settle();
  }

  /** Taps the material sync and runs the MaterialDownloadService it starts, as the system would. */
  private void syncMaterials() throws Exception {
    openSyncDialog();
    app.step("click button_sync_materials");
    app.step("wait");
    // Other services may have been started first, so the following loop skips intents until it
    // reaches the one carrying material_list.
    Intent start = shadowOf(app.app).getNextStartedService();
    while (!start.hasExtra("material_list")) start = shadowOf(app.app).getNextStartedService();
    // startCommand(0, 1) passes no flags and start id 1, as for a first start of the service.
    Robolectric.buildService(MaterialDownloadService.class, start).create().startCommand(0, 1);
    app.step("wait");
  }

  @Test
  public void paletteSyncReplacesThePaletteWithTheStoredColours() throws Exception {
    // Two colours are stored under palettes.colors, and with overwrite checked the local palette
    // must become exactly these two, in this order.
    api.store.user(42).preferences.putObject("palettes").putArray("colors")
        .add(ApiServer.JSON.createObjectNode().put("color", "#112233"))
        .add(ApiServer.JSON.createObjectNode().put("color", "#445566"));
    openSyncDialog();
    // Overwrite is checked so that the stored colours replace the palette.
    app.step("click checkBoxOverwritePalettes");
    app.step("click button_sync_palettes");
    app.step("wait");
    assertEquals(Arrays.asList(Color.parseColor("#112233"), Color.parseColor("#445566")),
        PreferenceUtil.loadPaletteColors(app.app));
  }

  /** C4: the stored materials are downloaded by MaterialDownloadService, which reports to the editor. */
  @Test
  public void materialSyncDownloadsTheStoredTilesIntoTheFavourites() throws Exception {
    // Tile 213 is stored as a favourite, so after the sync it must be the first local favourite
    // tile and its image file must exist.
    api.store.user(42).preferences.putObject("materials").putObject("tiles").putArray("materials")
        .add(ApiServer.JSON.createObjectNode().put("id", 213).put("label", "Canvas weave"));
    syncMaterials();
    List<MaterialItem> favourites = MaterialUtils.getStoredMaterials(app.app, MaterialType.TILE, MaterialGroupKind.FAVORITE);
    assertEquals(Long.valueOf(213), favourites.get(0).getId());
    assertTrue(MaterialUtils.existsImageFile(app.app, favourites.get(0)));
  }

  @Test
  public void anEmptyStoredPaletteLeavesThePaletteAsItIs() throws Exception {
    // The palette is read before the sync; with no colours stored on the server, the sync shows
    // no_data and the palette must compare equal afterwards.
    List<Integer> before = PreferenceUtil.loadPaletteColors(app.app);
    openSyncDialog();
    app.step("click checkBoxOverwritePalettes");
    app.step("click button_sync_palettes");
    app.step("wait");
    assertEquals(app.app.getString(R.string.no_data), ShadowToast.getTextOfLatestToast());
    assertEquals(before, PreferenceUtil.loadPaletteColors(app.app));
  }

  @Test
  public void aStoredMaterialTheServerNoLongerHasIsNotAddedToTheFavourites() throws Exception {
    // Id 999 is listed in the stored preferences but is not a material the server has, so the
    // favourites must stay empty.
    api.store.user(42).preferences.putObject("materials").putObject("tiles").putArray("materials")
        .add(ApiServer.JSON.createObjectNode().put("id", 999).put("label", "Gone"));
    syncMaterials();
    assertTrue(MaterialUtils.getStoredMaterials(app.app, MaterialType.TILE, MaterialGroupKind.FAVORITE).isEmpty());
  }

  @Test
  public void aMaterialSyncWithNothingStoredStillReportsTheDownloadDone() throws Exception {
    // Even with no materials stored, the completion toast is still shown.
    syncMaterials();
    assertEquals(app.app.getString(R.string.message_complete_downloading_materials), ShadowToast.getTextOfLatestToast());
  }
}
