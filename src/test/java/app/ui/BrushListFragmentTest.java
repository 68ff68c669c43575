/*
 * Robolectric tests checking that the eraser list in the paint editor's local brush palette grows
 * when an eraser is added and keeps its length across a relaunch. Each test starts a stub API
 * server, launches the app against it, and walks the UI to the palette before acting.
 */
package app.ui;

import static org.junit.Assert.assertEquals;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import app.paint.BrushViewModel;
import com.brivoro.android.paint.tablet.AppLauncher;
import com.brivoro.android.paint.tablet.ui.activity.PaintActivity;
import com.brivoro.android.paint.tablet.BrivoroPaintApp;
import com.brivoro.android.paint.tablet.util.BrushUtils;
import com.brivoro.apistub.ApiServer;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** C1: the paint editor's brush palette edits the user's own brush list, which is kept in the preferences. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class BrushListFragmentTest {
  private ApiServer api;
  private AppLauncher app;

  @Before
  public void openBrushPalette() throws Exception {
    // Cleared before every launch, and again before the relaunch in
    // theUsersErasersSurviveARestart.
    BrivoroPaintApp.paintActive = false;
    api = ApiServer.start();
    app = new AppLauncher().start(api.baseUrl());
    app.step("click button_skip");
    app.settle();
    app.step("click radioButton_tool_eraser");
    app.step("click button_command_color_panel");
    app.step("wait");
    app.step("click Brush list local");
    app.step("wait");
    app.show();
  }

  @After
  public void stopServer() {
    api.stop();
  }

  @Test
  public void addingAnEraserSavesItInTheUsersList() throws Exception {
    // Reads the stored list directly, so the check covers what was persisted, not only what is on
    // screen.
    int before = BrushUtils.loadLocalEraserList(app.app).size();
    app.step("click button_add");
    app.step("wait");
    assertEquals(before + 1, BrushUtils.loadLocalEraserList(app.app).size());
  }

  @Test
  public void theUsersErasersSurviveARestart() throws Exception {
    app.step("click button_add");
    app.step("wait");
    int shown = erasers(app);
    BrivoroPaintApp.paintActive = false;
    // The relaunched activity gets its own ViewModelProvider scope, so this count comes from a new
    // BrushViewModel rather than the one just edited.
    assertEquals(shown, erasers(new AppLauncher().launch(PaintActivity.createScreenSizeIntent(app.current()))));
  }

  private static int erasers(AppLauncher app) {
    return new ViewModelProvider((FragmentActivity) app.current()).get(BrushViewModel.class).customErasers.getValue().size();
  }
}
