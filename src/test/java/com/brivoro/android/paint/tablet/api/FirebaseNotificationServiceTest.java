/*
 * Delivers push messages straight to the app's messaging service and checks the notification it
 * posts and where tapping it leads. Each push creates a fresh service and hands it a message with
 * a fixed title and body plus a data map. It then reads back the notification posted under id 0. A
 * tap replays the pending intent's saved intent through the launcher. The static paintActive flag
 * outlives a single test, so it is cleared around each test and set only where a canvas must be
 * open.
 */
package com.brivoro.android.paint.tablet.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import com.brivoro.android.paint.tablet.AppLauncher;
import com.brivoro.android.paint.tablet.BrivoroPaintApp;
import com.brivoro.android.paint.tablet.ui.activity.ContentListActivity;
import com.brivoro.android.paint.tablet.ui.activity.NotificationMessageActivity;
import com.brivoro.apistub.ApiServer;
import com.google.firebase.messaging.RemoteMessage;
import java.util.Map;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A13: a push message becomes a notification whose tap routes its destination. */
@RunWith(RobolectricTestRunner.class)
public class FirebaseNotificationServiceTest {
  private ApiServer api;
  private AppLauncher app;

  @Before
  public void startApp() throws Exception {
    BrivoroPaintApp.paintActive = false;
    api = ApiServer.start();
    app = new AppLauncher().start(api.baseUrl());
    BrivoroPaintApp.paintActive = false; // the first start's canvas is left
  }

  @After
  public void stopServer() {
    api.stop();
    BrivoroPaintApp.paintActive = false; // the next test is a new process
  }

  /** Delivers the message to the app's service; returns the notification it posted. */
  private Notification push(Map<String, String> data) {
    FirebaseNotificationService service = Robolectric.setupService(FirebaseNotificationService.class);
    service.onMessageReceived(new RemoteMessage(data, new RemoteMessage.Notification("News", "Read me")));
    // Only id 0 is read, which assumes the service posts each message under that id.
    return shadowOf(app.app.getSystemService(NotificationManager.class)).getNotification(0);
  }

  private void tap(Notification n) throws Exception {
    // Opens what the notification's pending intent would start, using the intent Robolectric saved
    // when it was built, as a system tap would.
    app.launch(shadowOf(n.contentIntent).getSavedIntent());
  }

  @Test
  public void informationMessageOpensTheMessageScreen() throws Exception {
    Notification n = push(Map.of("destination", "information", "title", "T", "message", "M",
        "url", "https://paint.example/news/1", "opentype", "0"));
    assertEquals("News", n.extras.getString(Notification.EXTRA_TITLE));
    tap(n);
    assertEquals(NotificationMessageActivity.class, app.current().getClass());
    assertEquals("https://paint.example/news/1", app.current().getIntent().getStringExtra("url"));
  }

  @Test
  public void popularTagMessageOpensTheTagSearch() throws Exception {
    tap(push(Map.of("destination", "popular_tag", "tagname", "cats", "tagid", "12")));
    assertEquals(ContentListActivity.class, app.current().getClass());
    assertTrue(app.current().getIntent().getStringExtra("list_parameter").contains("cats"));
  }

  @Test
  public void incompleteMessageIsShownButOpensNothing() {
    // Without a tagid, the notification is still posted but carries no content intent, so a tap
    // has nothing to open.
    assertNull(push(Map.of("destination", "popular_tag", "tagname", "cats")).contentIntent);
  }

  @Test
  public void tapWhileACanvasIsOpenOnlyToasts() throws Exception {
    Notification n = push(Map.of("destination", "popular_tag", "tagname", "cats", "tagid", "12"));
    // Set after the push and before the tap, so only the tap's routing sees an open canvas.
    BrivoroPaintApp.paintActive = true;
    Intent open = shadowOf(n.contentIntent).getSavedIntent();
    app.launch(open);
    // The routed screen must be absent from the whole launcher stack, not only from the top.
    assertTrue(app.stack.stream().noneMatch(c -> c.get() instanceof ContentListActivity));
  }
}
