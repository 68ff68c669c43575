/*
 * Each test starts a new server and app, mounts external storage, writes a six-byte work1.mdp into
 * the files dir and opens MaintenanceActivity. The tests cover export to Downloads on the pre-Q
 * file path, deletion behind a confirm dialog, the debug reset of the no-ad flag, and the
 * notification maker. The notification it posts has a registered channel and opens MainActivity.
 */
package com.brivoro.android.paint.tablet.ui.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Build;
import android.os.Environment;
import android.preference.PreferenceManager;
import com.brivoro.android.paint.tablet.AppLauncher;
import com.brivoro.android.paint.tablet.BrivoroPaintApp;
import com.brivoro.apistub.ApiServer;
import java.io.File;
import java.nio.file.Files;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.util.ReflectionHelpers;

/** A11 the maintenance screen ("Initialize" in the drawer) and A12 the notification maker it opens. */
@RunWith(RobolectricTestRunner.class)
public class MaintenanceActivityTest {
  /**
   * Six bytes that the exported copy must match exactly.
   */
  private static final byte[] WORK = {'m', 'd', 'p', 1, 2, 3};
  private ApiServer api;
  private AppLauncher app;
  private File work;

  @Before
  public void openMaintenance() throws Exception {
    BrivoroPaintApp.paintActive = false;
    api = ApiServer.start();
    app = new AppLauncher().start(api.baseUrl());
    // Mounted before the screen opens, so it sees external storage available.
    ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    work = new File(app.app.getFilesDir(), "work1.mdp");
    Files.write(work.toPath(), WORK);
    app.launch(new Intent(app.app, MaintenanceActivity.class));
  }

  @After
  public void stopServer() {
    api.stop();
  }

  @Test
  public void exportCopiesEveryLocalWorkToDownloads() throws Exception {
    // the file-path branch (before Android Q); the MediaStore branch needs a media provider
    int sdk = Build.VERSION.SDK_INT;
    // P selects the file-path branch, which writes to public storage and so needs the granted
    // write permission.
    ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.P);
    shadowOf(app.app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    try {
      // The steps run inside try so that SDK_INT is restored even if they throw; the checks come
      // after the restore.
      app.step("click button_local_file_copy");
      app.step("wait");
    } finally {
      ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
    }
    File[] runs = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).listFiles();
    // Downloads gets one folder for the export, and it holds one copy because only one work
    // exists.
    assertEquals(1, runs.length);
    File[] copies = runs[0].listFiles();
    assertEquals(1, copies.length);
    assertArrayEquals(WORK, Files.readAllBytes(copies[0].toPath()));
  }

  @Test
  public void deleteAsksFirstThenRemovesTheLocalWorks() throws Exception {
    app.step("click button_local_file_clear");
    // Cancel keeps the work, and only Delete in the second dialog removes it.
    app.step("click Cancel");
    app.settle();
    assertTrue(work.exists());
    app.step("click button_local_file_clear");
    app.step("click Delete");
    app.settle();
    assertFalse(work.exists());
  }

  @Test
  public void debugButtonResetsTheNoAdPurchaseFlag() throws Exception {
    PreferenceManager.getDefaultSharedPreferences(app.app).edit().putBoolean("pref_buy_no_ad_item", true).commit();
    app.step("click button_reset_no_ad_item");
    // A default of true means a false result proves the flag was written.
    assertFalse(PreferenceManager.getDefaultSharedPreferences(app.app).getBoolean("pref_buy_no_ad_item", true));
  }

  @Test
  public void notificationMakerPostsANotificationThatOpensHome() throws Exception {
    app.step("click button_launch_notification_create");
    app.settle();
    assertEquals(NotificationCreateActivity.class, app.current().getClass());
    app.step("click button_create");
    // Exactly one notification is posted by a single create.
    List<Notification> posted = shadowOf(app.app.getSystemService(NotificationManager.class)).getAllNotifications();
    assertEquals(1, posted.size());
    assertNotNull(app.app.getSystemService(NotificationManager.class).getNotificationChannel(posted.get(0).getChannelId()));
    // The saved intent inside the notification's PendingIntent is the one that opens home.
    Intent open = shadowOf(posted.get(0).contentIntent).getSavedIntent();
    assertEquals(MainActivity.class.getName(), open.getComponent().getClassName());
  }
}
