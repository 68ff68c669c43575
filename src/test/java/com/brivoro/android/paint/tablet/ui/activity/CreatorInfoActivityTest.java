package com.brivoro.android.paint.tablet.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import com.brivoro.android.paint.tablet.AppLauncher;
import com.brivoro.apistub.ApiServer;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** F5: the author of a work, opened from the work pager, is followed from the profile screen. */
@RunWith(RobolectricTestRunner.class)
public class CreatorInfoActivityTest {
  @Test
  public void followFromTheAuthorsProfileIsStored() throws Exception {
    ApiServer api = ApiServer.start();
    try {
      AppLauncher app = new AppLauncher().start(api.baseUrl()).login("mika@paint.example", "drawing42");
      app.launch(new Intent(app.app, MainActivity.class));
      app.run(List.of("click Community", "click buttonMoreOnline", "wait", "click Snow day", "wait",
          "click user_icon", "wait"));
      assertTrue(app.current() instanceof CreatorInfoActivity);
      app.run(List.of("click button_add_follow", "wait"));
      assertEquals(1, api.store.find("follows", f -> f.path("_from").asLong() == 42 && f.path("_to").asLong() == 43).size());
    } finally {
      api.stop();
    }
  }
}
