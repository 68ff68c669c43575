package com.brivoro.android.paint.tablet.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import com.brivoro.android.paint.tablet.AppLauncher;
import annotation.PublishSession;
import com.brivoro.apistub.ApiServer;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** F7: a work of the local gallery, picked from the post screen, is uploaded and published on the works site. */
@RunWith(RobolectricTestRunner.class)
public class ArtworkPostActivityTest {
  @Test
  public void pickedWorkIsPublished() throws Exception {
    ApiServer api = ApiServer.start();
    try {
      AppLauncher app = new AppLauncher().start(api.baseUrl()).login("mika@paint.example", "drawing42");
      // a canvas saved earlier in the local gallery (the engine stand-in's file format)
      Files.write(new File(app.app.getFilesDir(), "Harbour.mdp").toPath(),
          "#brivoro-mdp-standin 1\nwidth=1200\nheight=900\n".getBytes(StandardCharsets.UTF_8));
      app.launch(new Intent(app.app, MainActivity.class));
      app.run(List.of("click Community", "click buttonPublish", "click button_post_brivoro", "click image_artwork", "wait"));
      AdapterView<?> gallery = (AdapterView<?>) app.find("gridview_draft_list");
      View harbour = gallery.getChildAt(0);
      int pos = gallery.getPositionForView(harbour);
      gallery.performItemClick(harbour, pos, gallery.getItemIdAtPosition(pos));
      app.settle();
      ArtworkPostActivity post = (ArtworkPostActivity) app.current();
      AppLauncher.showWindow(post); // the animation plays only in a shown window
      app.run(List.of("type text_title Harbour at dawn", "click button_post", "wait", "wait", "wait", "wait"));
      assertTrue(api.log.contains("POST /web-publish-api/v1/illustration/_create/"));
      assertEquals(3, api.store.find("illusts", w -> w.path("_authorId").asLong() == 42).size()); // 2 seeded + the new one
      assertTrue(post.isFinishing()); // the completion animation ended and closed the post screen
    } finally {
      PublishSession.INSTANCE.reset(); // the post screen's session is app-wide
      PublishSession.INSTANCE.listener = null;
      api.stop();
    }
  }
}
