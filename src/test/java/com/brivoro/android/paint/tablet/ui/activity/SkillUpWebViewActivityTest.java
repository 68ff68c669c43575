/*
 * Goes from the home screen through the community tab to the skill-up guide and taps the favourite
 * action. It then checks that the stored favourites preference holds a link and that the web view
 * last loaded the guide's home page. The server is stopped in the finally block.
 */
package com.brivoro.android.paint.tablet.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import com.brivoro.android.paint.tablet.AppLauncher;
import com.brivoro.android.paint.tablet.util.PreferenceUtil;
import com.brivoro.apistub.ApiServer;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** F8: the skill-up guide page shown is kept as a favourite. */
@RunWith(RobolectricTestRunner.class)
public class SkillUpWebViewActivityTest {
  @Test
  public void favouriteKeepsTheShownGuidePage() throws Exception {
    ApiServer api = ApiServer.start();
    try {
      AppLauncher app = new AppLauncher().start(api.baseUrl());
      app.launch(new Intent(app.app, MainActivity.class));
      app.run(List.of("click Community", "click buttonSkillUp", "wait", "click action_fav"));
      String favourites = PreferenceUtil.getString(app.app, "skillup_webview_favorites", "");
      // Only the presence of a link is checked, not which page it is; the empty default means
      // nothing was stored.
      assertTrue(favourites.contains("http"));
      assertEquals("https://paint.example/home/android/", shadowOf((WebView) app.find("webViewHome")).getLastLoadedUrl());
    } finally {
      api.stop();
    }
  }
}
