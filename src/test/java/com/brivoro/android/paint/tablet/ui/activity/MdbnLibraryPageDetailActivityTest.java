/*
 * Walks a free user, with no purchase added, from the home screen through the paint library to a
 * lesson page. It checks that the page's download button asks for a rewarded ad, and that pressing
 * it neither requests a model file from the stub server nor leaves the page. The server is stopped
 * in the finally block even when an assertion fails.
 */
package com.brivoro.android.paint.tablet.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.Button;
import com.brivoro.android.paint.tablet.AppLauncher;
import com.brivoro.android.paint.tablet.R;
import com.brivoro.apistub.ApiServer;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** F9's lock: a free user must watch a rewarded ad before a lesson's download; no ad, no download. */
@RunWith(RobolectricTestRunner.class)
public class MdbnLibraryPageDetailActivityTest {
  @Test
  public void freeUserGetsNoDownloadWithoutTheAd() throws Exception {
    ApiServer api = ApiServer.start();
    try {
      AppLauncher app = new AppLauncher().start(api.baseUrl());
      app.launch(new Intent(app.app, MainActivity.class));
      app.run(List.of("click Paint library", "wait", "click First steps", "wait", "click Layers", "wait"));
      // The label is compared with the app's own string resource, so a change to that text does
      // not break the check.
      assertEquals(app.app.getString(R.string.watch_video_ad_to_download), ((Button) app.find("mdp_download")).getText().toString());
      app.run(List.of("click mdp_download", "wait"));
      assertFalse(api.log.stream().anyMatch(l -> l.contains("/model_files/")));
      assertTrue(app.current() instanceof MdbnLibraryPageDetailActivity);
    } finally {
      api.stop();
    }
  }
}
