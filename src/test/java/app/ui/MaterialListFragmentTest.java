/*
 * Drives the app under Robolectric against a local API server to check the material palette. Setup
 * starts the server first because the launcher needs its base URL. It then skips the first screen
 * and opens the material panel. Each test opens the Textures group, taps a tile by its title and
 * inspects what EngineCanvas recorded. A locked tile is recognised by searching fragment managers
 * for the premium dialog's tag.
 */
package app.ui;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import com.brivoro.android.paint.tablet.AppLauncher;
import com.brivoro.android.paint.tablet.BrivoroPaintApp;
import com.brivoro.android.paint.tablet.engine.EngineCanvas;
import com.brivoro.apistub.ApiServer;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** C3: the paint editor's material palette lists the official tiles and pastes one into the canvas. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class MaterialListFragmentTest {
  private ApiServer api;
  private AppLauncher app;

  @Before
  public void openMaterialPalette() throws Exception {
    BrivoroPaintApp.paintActive = false;
    api = ApiServer.start();
    app = new AppLauncher().start(api.baseUrl());
    app.step("click button_skip");
    // settle() idles the looper and starts any activity the skip asked for, so the panel button is
    // looked up on the screen that follows.
    app.settle();
    app.step("click button_command_material_panel");
    app.step("wait");
  }

  @After
  public void stopServer() {
    api.stop();
  }

  private void openTile(String title) throws Exception {
    app.step("click Textures");
    app.step("wait");
    app.step("click " + title);
    app.step("wait");
  }

  @Test
  public void tappingATilePastesItIntoTheCanvas() throws Exception {
    openTile("Canvas weave");
    assertNotNull(EngineCanvas.get().values.get("MaterialPaste"));
    // String.valueOf turns a missing value into "null", so the check fails here instead of
    // throwing.
    assertTrue(String.valueOf(EngineCanvas.get().values.get("MaterialImage")).contains("213"));
  }

  @Test
  public void aPremiumTileStaysLockedForAnUnpaidUser() throws Exception {
    openTile("Gold leaf");
    assertNull(EngineCanvas.get().values.get("MaterialPaste"));
    assertTrue(shown(((FragmentActivity) app.current()).getSupportFragmentManager(), "PremiumInducementDialogFragment"));
  }

  static boolean shown(FragmentManager fm, String tag) {
    for (Fragment f : fm.getFragments()) {
      // && binds tighter than ||, so only added fragments are searched into, level by level; a
      // dialog inside a child fragment's manager is still found.
      if (tag.equals(f.getTag()) || f.isAdded() && shown(f.getChildFragmentManager(), tag)) return true;
    }
    return false;
  }

  @Test
  public void everyOfficialTileGroupIsListed() throws Exception {
    assertNotNull(app.find("Patterns"));
    assertNotNull(app.find("Textures"));
  }
}
