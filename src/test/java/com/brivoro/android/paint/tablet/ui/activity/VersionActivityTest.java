package com.brivoro.android.paint.tablet.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.AdapterView;
import com.brivoro.android.paint.tablet.AppLauncher;
import com.brivoro.android.paint.tablet.CloudSteps;
import com.brivoro.android.paint.tablet.R;
import com.brivoro.apistub.ApiServer;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** E5: an illustration's versions, opened from its menu in the illustrations tab; an older one applied. */
@RunWith(RobolectricTestRunner.class)
public class VersionActivityTest {
  private ApiServer api;

  @After
  public void stopServer() {
    api.stop();
  }

  @Test
  public void applyMakesTheChosenOlderVersionTheCurrentOne() throws Exception {
    api = ApiServer.start();
    AppLauncher app = new AppLauncher().start(api.baseUrl());
    CloudSteps.login(app);
    long id = CloudSteps.post(api, app, "/drive-api/v1/illustrations/_create/", "{\"body\":{\"title\":\"Winter sky\"}}").path("id").asLong();
    CloudSteps.openInEditor(app, "Winter sky");
    CloudSteps.saveFromEditor(app);
    CloudSteps.saveFromEditor(app);
    CloudSteps.openGalleryTab(app, "Type illust");
    CloudSteps.rowMenu(app, "Winter sky", R.id.popup_version);
    assertTrue(app.current() instanceof VersionActivity);
    AdapterView<?> grid = (AdapterView<?>) app.find("gridview_version");
    assertEquals(2, grid.getCount());
    grid.performItemClick(grid.getChildAt(1), 1, grid.getItemIdAtPosition(1)); // newest first: version 1
    app.step("click button_apply");
    app.step("wait");
    app.settle();
    assertTrue(api.store.find("versions", v -> v.path("_artwork").asText().equals("illustration:" + id)
        && v.path("versionNumber").asInt() == 1).get(0).path("_applied").asBoolean());
  }
}
