package com.brivoro.android.paint.tablet;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.widget.AdapterView;
import android.widget.PopupMenu;
import com.brivoro.android.paint.tablet.ui.activity.PaintActivity;
import java.io.File;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowPopupMenu;

/**
 * The phone the gallery tests run on: a returning user (the home screen opens without a first
 * canvas) whose storage is mounted and granted, with works saved by the paint engine, and the two
 * kinds of touch the gallery needs besides clicks (a popup menu item, a grid item).
 */
public final class GalleryFixture {
  public static final String OLDER = "20260101120000000.mdp";
  public static final String NEWER = "20260102120000000.mdp";

  private GalleryFixture() {}

  /** A returning user with two works in the local gallery; paid sets the premium plan. */
  public static Application returningUser(boolean paid) {
    Application app = RuntimeEnvironment.getApplication();
    PreferenceManager.getDefaultSharedPreferences(app).edit()
        .putBoolean("pref_is_already_first_open_canvas", true).putInt("version_code", 839)
        .putBoolean("pref_buy_subscription1", paid).commit();
    ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.GET_ACCOUNTS);
    saveWork(app.getFilesDir(), OLDER, 800, 600);
    saveWork(app.getFilesDir(), NEWER, 640, 480);
    return app;
  }

  /** Saves a canvas of the given size as the editor does (the engine's save). */
  public static File saveWork(File dir, String name, int width, int height) {
    PaintActivity.nNew(width, height);
    PaintActivity.nSaveMDP(dir + "/" + name);
    File f = new File(dir, name);
    f.setLastModified(name.equals(OLDER) ? 1_000_000_000_000L : 2_000_000_000_000L);
    return f;
  }

  /** Chooses an item of the popup menu showing last. */
  public static void choose(AppLauncher app, String itemId) throws Exception {
    PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
    int id = app.app.getResources().getIdentifier(itemId, "id", app.app.getPackageName());
    shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(id));
    app.settle();
  }

  /** Taps the item at position of a list or grid found by id. */
  public static void tap(AppLauncher app, String listId, int position) throws Exception {
    AdapterView<?> list = (AdapterView<?>) app.find(listId);
    list.performItemClick(list.getChildAt(position), position, list.getItemIdAtPosition(position));
    app.settle();
  }
}
