/*
 * Posts to a work's comments from the community screens as a signed-in user and checks the stored
 * row and the screen. Each test starts its own server and stops it in a finally block, so a failed
 * assertion still releases it. Both tests take the same path: the community tab, the more-online
 * list, the work "Night cat" and its comment button. They then post either typed text or a stamp.
 */
package com.brivoro.android.paint.tablet.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.ViewGroup;
import com.brivoro.android.paint.tablet.AppLauncher;
import com.brivoro.android.paint.tablet.R;
import com.brivoro.apistub.ApiServer;
import com.fasterxml.jackson.databind.node.ObjectNode;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** F4: a comment written on a work's comment screen is posted and shown in its list. */
@RunWith(RobolectricTestRunner.class)
public class ContentCommentActivityTest {
  @Test
  public void postedCommentIsStoredAndListed() throws Exception {
    ApiServer api = ApiServer.start();
    try {
      AppLauncher app = new AppLauncher().start(api.baseUrl()).login("mika@paint.example", "drawing42");
      app.launch(new Intent(app.app, MainActivity.class));
      app.run(List.of("click Community", "click buttonMoreOnline", "wait", "click Night cat", "wait",
          "click imageViewComment", "wait", "type editTextComment Lovely colours", "click imageViewSend", "wait"));
      // Only the last comment for work 101 is checked, so comments already on that work do not
      // change the result.
      List<ObjectNode> comments = api.store.find("comments", m -> m.path("_workId").asLong() == 101);
      assertEquals("Lovely colours", comments.get(comments.size() - 1).path("text").asText());
      assertNotNull(app.find("Lovely colours"));
    } finally {
      api.stop();
    }
  }

  @Test
  public void stampPickedInTheStampPanelIsPosted() throws Exception {
    ApiServer api = ApiServer.start();
    try {
      AppLauncher app = new AppLauncher().start(api.baseUrl()).login("mika@paint.example", "drawing42");
      app.launch(new Intent(app.app, MainActivity.class));
      app.run(List.of("click Community", "click buttonMoreOnline", "wait", "click Night cat", "wait",
          "click imageViewComment", "wait", "click imageViewStamp", "wait"));
      ((ViewGroup) app.find("gridViewStamps")).getChildAt(0).findViewById(R.id.imageCommentStamp).performClick();
      app.run(List.of("wait"));
      List<ObjectNode> comments = api.store.find("comments", m -> m.path("_workId").asLong() == 101);
      // A stamp post is recognised by the stamp field on the stored row, not by its text.
      assertTrue(comments.get(comments.size() - 1).has("stamp"));
      assertTrue(app.find("editTextComment").isEnabled()); // the form comes back
    } finally {
      api.stop();
    }
  }
}
