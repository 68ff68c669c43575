/*
 * Checks the import list in two situations. With one saved work in the "export" folder under the
 * app's external files dir, the list shows one row, and tapping it copies the work into the files
 * dir and shows the finished toast. With external storage unmounted, the list toasts and leaves.
 * The server starts and stops around each test, while each test prepares its user state through
 * GalleryFixture before starting the app.
 */
package com.brivoro.android.paint.tablet.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Environment;
import android.widget.ListView;
import com.brivoro.android.paint.tablet.AppLauncher;
import com.brivoro.android.paint.tablet.GalleryFixture;
import com.brivoro.android.paint.tablet.R;
import com.brivoro.apistub.ApiServer;
import java.io.File;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * D3: the import list shows the works in the app's export folder and copies the chosen one into
 * the local gallery. (Its starters are the older gallery screens; it is started as they did.)
 */
@RunWith(RobolectricTestRunner.class)
public class ImportListActivityTest {
  private ApiServer api;
  private AppLauncher app;

  @Before
  public void startServer() throws Exception {
    api = ApiServer.start();
  }

  @After
  public void stopServer() {
    api.stop();
  }

  @Test
  public void choosingAFileImportsItIntoTheLocalGallery() throws Exception {
    // The files dir comes from the context the fixture prepared, and the imported copy is looked
    // for there.
    File files = GalleryFixture.returningUser(false).getFilesDir();
    app = new AppLauncher().start(api.baseUrl());
    File export = new File(app.app.getExternalFilesDir(null), "export");
    // A 300 by 200 work is saved where the list reads from, before the list is opened.
    GalleryFixture.saveWork(export, "sketch.mdp", 300, 200);
    app.launch(new Intent(app.app, ImportListActivity.class));
    assertEquals(1, ((ListView) app.find("listViewFile")).getCount());
    GalleryFixture.tap(app, "listViewFile", 0);
    assertTrue(new File(files, "sketch.mdp").isFile());
    assertEquals(app.app.getString(R.string.message_finished_processing), ShadowToast.getTextOfLatestToast());
  }

  @Test
  public void withoutExternalStorageTheListCloses() throws Exception {
    GalleryFixture.returningUser(false);
    app = new AppLauncher().start(api.baseUrl());
    // Unmounted after the app starts but before the list opens, so only the list sees the missing
    // storage.
    ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
    app.launch(new Intent(app.app, ImportListActivity.class));
    assertEquals(app.app.getString(R.string.message_externalstorage_not_found), ShadowToast.getTextOfLatestToast());
    // Any screen but the list passes, since the check is only that the list closed itself.
    assertTrue(!(app.current() instanceof ImportListActivity));
  }
}
