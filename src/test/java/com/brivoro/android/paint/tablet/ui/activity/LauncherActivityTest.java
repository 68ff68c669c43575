/*
 * Covers what LauncherActivity does with ACTION_VIEW intents for shared pictures, plus a plain
 * start that lands on home. PictureProvider serves an 11-byte file through a content authority.
 * The view tests build the launcher, idle the main looper, and read the next started activity: it
 * must be MainActivity with a file URI pointing at a copy in the cache dir of the same length. A
 * FileProvider case covers a cursor with no path column. A case with the SDK forced to Q checks
 * the storage permission request with code 768 and the toast shown on refusal.
 */
package com.brivoro.android.paint.tablet.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.preference.PreferenceManager;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import com.brivoro.android.paint.tablet.AppLauncher;
import com.brivoro.android.paint.tablet.BrivoroPaintApp;
import com.brivoro.apistub.ApiServer;
import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.ui.fragment.HomeFragment;
import java.io.File;
import java.nio.file.Files;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class LauncherActivityTest {
  /**
   * The eight-byte PNG signature plus three bytes, 11 in all; tests compare only the length of the
   * copy.
   */
  private static final byte[] PNG = {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n', 1, 2, 3};

  /** Each test is a new process: no canvas is open yet (the editor of an earlier test set it). */
  @Before
  public void newProcess() {
    // Static flag left true by an earlier editor would change where the launch goes.
    BrivoroPaintApp.paintActive = false;
  }

  @Test
  public void startLandsOnHomeScreen() throws Exception {
    // a returning user: the very first start opens a canvas instead (MainActivity's first-run path)
    PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
        .putBoolean("pref_is_already_first_open_canvas", true).commit();
    // Started after the preference commit and stopped in the finally block, even when the cast or
    // the assertion throws.
    ApiServer api = ApiServer.start();
    try {
      AppLauncher app = new AppLauncher().start(api.baseUrl());
      MainActivity main = (MainActivity) app.current();
      // The fragment hosted in R.id.container is the one that must be the home screen.
      Fragment home = main.getSupportFragmentManager().findFragmentById(R.id.container);
      assertTrue(home instanceof HomeFragment);
    } finally {
      api.stop();
    }
  }

  /** Another app's provider sharing a picture, as a gallery app does: its path and its bytes. */
  public static class PictureProvider extends ContentProvider {
    /**
     * Set in onCreate and read by query and openFile, so both depend on onCreate having run first.
     */
    File picture;

    @Override
    public boolean onCreate() {
      try {
        picture = new File(getContext().getExternalFilesDir(null), "picture.png");
        // IOException is checked and onCreate cannot throw it, hence the wrap into
        // IllegalStateException.
        Files.write(picture.toPath(), PNG);
      } catch (java.io.IOException e) {
        throw new IllegalStateException(e);
      }
      return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
      // One MediaStore DATA column holding the absolute path, as a gallery app's provider offers
      // it; the URI, projection and selection are all ignored.
      MatrixCursor c = new MatrixCursor(new String[] {MediaStore.Images.Media.DATA});
      c.addRow(new Object[] {picture.getAbsolutePath()});
      return c;
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws java.io.FileNotFoundException {
      // The requested mode is ignored, and the file is always opened read-only.
      return ParcelFileDescriptor.open(picture, ParcelFileDescriptor.MODE_READ_ONLY);
    }

    @Override
    public String getType(Uri uri) {
      return "image/png";
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
      // Writes are not used by these tests: insert returns null, and delete and update report zero
      // rows.
      return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
      return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
      return 0;
    }
  }

  private Uri pngContentUri() {
    // Registers the provider under the authority; since the provider ignores the URI, any path
    // under it serves the same picture.
    Robolectric.setupContentProvider(PictureProvider.class, "com.example.files");
    return Uri.parse("content://com.example.files/picture.png");
  }

  @Test
  public void viewOfPngIsCopiedToCacheAndHandedOn() throws Exception {
    Intent view = new Intent(Intent.ACTION_VIEW, pngContentUri());
    LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class, view).setup().get();
    // Idling runs the work the launcher posted to the main looper before the started intent is
    // read.
    shadowOf(Looper.getMainLooper()).idle();
    Intent next = shadowOf(launcher).getNextStartedActivity();
    assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    // A file scheme shows that the content was copied rather than the content URI being passed on.
    assertEquals(ContentResolver.SCHEME_FILE, next.getData().getScheme());
    File copy = new File(next.getData().getPath());
    assertEquals(launcher.getCacheDir(), copy.getParentFile());
    assertEquals(PNG.length, Files.readAllBytes(copy.toPath()).length);
    // The launcher finishes itself after handing the copy to MainActivity.
    assertTrue(launcher.isFinishing());
  }

  @Test
  public void viewFromAFileProviderWithoutPathIsCopiedToo() throws Exception {
    // a FileProvider's cursor has no _data column, so the picture has no path to read
    android.app.Application app = RuntimeEnvironment.getApplication();
    File png = new File(app.getFilesDir(), "shared.png");
    Files.write(png.toPath(), PNG);
    String authority = "com.brivoro.android.paint.tablet.fileprovider";
    // The provider is created from the info resolved by authority, so it uses the app's own path
    // configuration.
    Robolectric.buildContentProvider(FileProvider.class).create(app.getPackageManager().resolveContentProvider(authority, 0));
    Intent view = new Intent(Intent.ACTION_VIEW, FileProvider.getUriForFile(app, authority, png));
    LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class, view).setup().get();
    shadowOf(Looper.getMainLooper()).idle();
    File copy = new File(shadowOf(launcher).getNextStartedActivity().getData().getPath());
    assertEquals(PNG.length, Files.readAllBytes(copy.toPath()).length);
  }

  @Test
  public void belowAndroidRWithoutPermissionAsksThenToastsOnRefusal() {
    // SDK_INT is static, so the forced value is put back in finally, or it would carry into later
    // tests.
    int sdk = Build.VERSION.SDK_INT;
    // Q is below R, which puts the launcher on the branch that asks for storage permission.
    ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.Q);
    try {
      ActivityController<LauncherActivity> c =
          Robolectric.buildActivity(LauncherActivity.class, new Intent(Intent.ACTION_VIEW, pngContentUri()));
      LauncherActivity launcher = c.setup().get();
      // idleFor advances two seconds so that delayed work, including the permission request, runs
      // first.
      shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
      assertEquals(768, shadowOf(launcher).getLastRequestedPermission().requestCode);
      // Calling the result callback directly with PERMISSION_DENIED plays the user's refusal.
      launcher.onRequestPermissionsResult(768,
          new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[] {PackageManager.PERMISSION_DENIED});
      assertEquals(launcher.getString(R.string.permission_message_import), ShadowToast.getTextOfLatestToast());
      assertTrue(launcher.isFinishing());
    } finally {
      ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
    }
  }
}
