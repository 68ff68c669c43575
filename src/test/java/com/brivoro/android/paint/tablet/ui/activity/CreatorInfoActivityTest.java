/*
 * Follows an author from the profile screen and opens follow lists as a signed-in user. The first
 * test follows from the profile and checks for a follows row from 42 to 43, for no network-error
 * toast and for the swap between the add and remove buttons; it then unfollows. The second opens
 * the author's follow list from the profile, then launches FollowActivity with key_is_following
 * false for the user's own followers. Each test starts its own server and stops it in finally.
 */
package com.brivoro.android.paint.tablet.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import com.brivoro.android.paint.tablet.AppLauncher;
import com.brivoro.android.paint.tablet.R;
import com.brivoro.apistub.ApiServer;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** F5: the author of a work, opened from the work pager, is followed and unfollowed from the profile screen. */
@RunWith(RobolectricTestRunner.class)
public class CreatorInfoActivityTest {
  @Test
  public void followAndUnfollowFromTheAuthorsProfile() throws Exception {
    ApiServer api = ApiServer.start();
    try {
      AppLauncher app = new AppLauncher().start(api.baseUrl()).login("mika@paint.example", "drawing42");
      app.launch(new Intent(app.app, MainActivity.class));
      app.run(List.of("click Community", "click buttonMoreOnline", "wait", "click Snow day", "wait",
          "click user_icon", "wait"));
      assertTrue(app.current() instanceof CreatorInfoActivity);
      app.run(List.of("click button_add_follow", "wait"));
      assertEquals(1, api.store.find("follows", f -> f.path("_from").asLong() == 42 && f.path("_to").asLong() == 43).size());
      // Checked as well as the store, so an error toast after the write also fails the test.
      assertNotEquals(app.app.getString(R.string.message_network_error), ShadowToast.getTextOfLatestToast());
      // After following, the remove button is shown in place of the add button.
      assertEquals(View.VISIBLE, app.find("button_remove_follow").getVisibility());
      app.run(List.of("click button_remove_follow", "wait"));
      // Only the from side is filtered, so every follow by 42 must be gone, not just the one to
      // 43.
      assertEquals(0, api.store.find("follows", f -> f.path("_from").asLong() == 42).size());
      assertEquals(View.VISIBLE, app.find("button_add_follow").getVisibility());
    } finally {
      api.stop();
    }
  }

  @Test
  public void followListOfAnAuthorWhoFollowsSomeoneOpens() throws Exception {
    ApiServer api = ApiServer.start();
    try {
      AppLauncher app = new AppLauncher().start(api.baseUrl()).login("mika@paint.example", "drawing42");
      app.launch(new Intent(app.app, MainActivity.class));
      app.run(List.of("click Community", "click buttonMoreOnline", "wait", "click Snow day", "wait",
          "click user_icon", "wait", "click layout_follow", "wait"));
      assertTrue(app.current() instanceof FollowActivity);
      assertNotNull(app.find("Mika")); // Ren follows Mika (seed)
      // The error button stays hidden when the follow list loads.
      assertEquals(View.GONE, app.find("button_network_error").getVisibility());
      app.launch(new Intent(app.app, FollowActivity.class).putExtra("key_is_following", false)); // Mika's own followers
      app.step("wait");
      assertNotNull(app.find("Ren"));
      assertEquals(View.GONE, app.find("buttonRemoveFollow").getVisibility()); // one button: Mika doesn't follow Ren
    } finally {
      api.stop();
    }
  }
}
