/*
 * Drives the home screen. Home buttons open their screens, coach marks come before a one-time
 * announcement popup, drawer entries start their intents, a hidden API URL switch keeps only
 * allowed hosts, and the announce button lists and marks announcements. Each test starts a new
 * server and app on home. Several tests start a new AppLauncher partway through to act as a later
 * launch that reads preferences written earlier. After each test the app-wide locale goes back to
 * the system's, because the language test changes it.
 */
package com.brivoro.android.paint.tablet.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import app.ui.DrawerItem;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.widget.ListView;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.os.LocaleListCompat;
import com.brivoro.android.paint.tablet.AppLauncher;
import com.brivoro.android.paint.tablet.BrivoroPaintApp;
import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.api.ApiUtils;
import com.brivoro.android.paint.tablet.ui.fragment.NavigationDrawerFragment;
import com.brivoro.apistub.ApiServer;
import java.io.File;
import java.util.Set;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

/** A3/A4 home screen, A5 drawer, A6 hidden API switch, A7 announcements: all from the home screen. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
  private ApiServer api;
  private AppLauncher app;

  @Before
  public void openHome() throws Exception {
    BrivoroPaintApp.paintActive = false;
    // Keeps the launch on home rather than the first-run canvas.
    prefs().edit().putBoolean("pref_is_already_first_open_canvas", true).commit();
    api = ApiServer.start();
    app = new AppLauncher().start(api.baseUrl());
  }

  @After
  public void stopServer() {
    api.stop();
    AppCompatDelegate.setApplicationLocales(LocaleListCompat.getEmptyLocaleList()); // back to the system's
  }

  private SharedPreferences prefs() {
    return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
  }

  /** Runs a step, returns the screen it reached and goes back. */
  private String reached(String step) throws Exception {
    app.step(step);
    app.settle();
    // The name is taken before Back so it reports the screen reached, and the back and settle then
    // return to home for the next call.
    String name = app.current().getClass().getSimpleName();
    app.step("back");
    app.settle();
    return name;
  }

  private void back() throws Exception {
    app.step("back");
    app.settle();
  }

  /** Taps the drawer entry with this label; returns the intent it started (null: none). */
  private Intent drawer(int label) throws Exception {
    // Assumes home is the current screen, and fails with ClassCastException otherwise.
    MainActivity main = (MainActivity) app.current();
    NavigationDrawerFragment f = main.navigationDrawerFragment;
    ListView list = (ListView) f.getView().findViewById(R.id.listview_drawer);
    for (int i = 0; i < f.adapter.getCount(); i++) {
      // Entries are matched by their title in the current locale, so a label change moves which
      // position is tapped.
      if (main.getString(label).equals(((DrawerItem) f.adapter.getItem(i)).title)) {
        list.performItemClick(null, i, i);
        // Peeked, not taken, so the settle can still bring the activity up; the returned value is
        // null when the entry started nothing.
        Intent next = shadowOf(app.app).peekNextStartedActivity();
        app.settle();
        return next;
      }
    }
    throw new AssertionError("no drawer entry " + main.getString(label));
  }

  @Test
  public void homeButtonsReachTheirScreens() throws Exception {
    assertEquals("CreateNewCanvasActivity", reached("click buttonCreateNewCanvas"));
    assertEquals("ArtworkListActivity", reached("click buttonMyGallery"));
    assertEquals("MdbnLibraryBookListActivity", reached("click buttonMdbnLibrary"));
    app.step("click buttonTimelapse"); // (its list keeps Back for itself)
    Intent timelapses = shadowOf(app.app).getNextStartedActivity();
    assertEquals(TimelapseListActivity.class.getName(), timelapses.getComponent().getClassName());
    // An existing last.mdp file plus last-paint info in local mode gives the previous-canvas
    // button a work to reopen.
    new File(app.app.getFilesDir(), "last.mdp").createNewFile();
    prefs().edit().putString("pref_last_paint_info", "{\"localMode\":true,\"fileName\":\"last.mdp\"}").commit();
    app.step("click buttonPreviousCanvas");
    app.settle();
    // The opened editor at index 1 of the launcher's stack carries the file name as its "name"
    // extra.
    assertEquals("last.mdp", app.stack.get(1).get().getIntent().getStringExtra("name"));
    assertEquals(PaintActivity.class, app.stack.get(1).get().getClass());
  }

  /** The announcement popups shown so far. */
  private long popups() {
    // Only dialogs holding an announces view count, and shown dialogs add up across the launches
    // in one test, which is why the counts run 0, 1, 1.
    return ShadowDialog.getShownDialogs().stream().filter(d -> d.findViewById(R.id.announces) != null).count();
  }

  @Test
  public void coachMarksThenAnnouncePopupShowOnlyOnce() throws Exception {
    String mark = app.app.getString(R.string.message_coach_mark_new_canvas);
    // Focus is given by hand, so the home screen shows its coach mark.
    app.current().onWindowFocusChanged(true);
    app.settle();
    assertNotNull(app.find(mark));
    assertEquals(0, popups());

    // A second launch: the mark was shown already, so the announcement popup comes instead.
    app = new AppLauncher().start(api.baseUrl());
    app.current().onWindowFocusChanged(true);
    app.step("wait"); // the announcements' request
    app.settle();
    assertNull(app.find(mark));
    Dialog popup = ShadowDialog.getLatestDialog();
    assertEquals(1, popups());
    // The popup lists the two announcements the server returns.
    assertEquals(2, ((ListView) popup.findViewById(R.id.announces)).getCount());

    popup.dismiss();
    // A third launch after dismissal adds no popup, so the count stays at 1.
    app = new AppLauncher().start(api.baseUrl());
    app.step("wait");
    assertEquals(1, popups());
  }

  @Test
  public void drawerEntriesReachTheirTargets() throws Exception {
    assertEquals(AboutThisAppActivity.class.getName(), drawer(R.string.about_this_app).getComponent().getClassName());
    back();
    assertEquals(OthersActivity.class.getName(), drawer(R.string.other).getComponent().getClassName());
    back();
    assertEquals(WelcomeActivity.class.getName(), drawer(R.string.login).getComponent().getClassName());
    back();
    // Mounted storage lets the initialize entry open MaintenanceActivity.
    ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    assertEquals(MaintenanceActivity.class.getName(), drawer(R.string.initialize).getComponent().getClassName());
    back();
    app.settle();
    // Web and store entries are checked by the data URI they start; feedback only by its prefix,
    // and simple mode by any dotted lowercase package id.
    assertEquals(app.app.getString(R.string.help_url), drawer(R.string.help).getDataString());
    assertTrue(drawer(R.string.feedback).getDataString().startsWith(app.app.getString(R.string.brivoro_paint_feedback_url)));
    assertEquals("market://details?id=" + app.app.getPackageName(), drawer(R.string.evaluation).getDataString());
    assertTrue(drawer(R.string.simple_mode).getDataString().matches("market://details\\?id=[a-z]+(\\.[a-z]+)+"));

    // Language opens a dialog rather than an activity, so the returned intent is ignored.
    drawer(R.string.language);
    AlertDialog languages = (AlertDialog) ShadowDialog.getLatestDialog();
    languages.getListView().performItemClick(null, 1, 1); // the second: Japanese
    languages.getButton(Dialog.BUTTON_POSITIVE).performClick();
    app.settle();
    assertEquals("ja", AppCompatDelegate.getApplicationLocales().toLanguageTags());
  }

  @Test
  public void logoutFromTheDrawerAsksThenForgetsTheToken() throws Exception {
    // Logs in through the real screen, then a fresh launch rebuilds home with the signed-in
    // drawer.
    app.launch(new Intent(app.app, LoginActivity.class));
    app.step("type edittext_id mika@paint.example");
    app.step("type edittext_password drawing42");
    app.step("click button_login");
    app.step("wait");
    app = new AppLauncher().start(api.baseUrl());
    drawer(R.string.logout);
    // The token is still there while the dialog is open, so the logout waits for confirmation.
    assertFalse(ApiUtils.getToken(app.app).isEmpty());
    ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(Dialog.BUTTON_POSITIVE).performClick();
    app.settle();
    assertTrue(ApiUtils.getToken(app.app).isEmpty());
  }

  @Test
  public void apiSwitchSavesAnAllowedUrlAndRefusesAnother() throws Exception {
    MainActivity main = (MainActivity) app.current();
    ListView list = (ListView) main.navigationDrawerFragment.getView().findViewById(R.id.listview_drawer);
    int settings = 7; // the "initialize" entry (ic_settings)
    // Before unlocking, the long-press opens no url_change fragment.
    list.getOnItemLongClickListener().onItemLongClick(list, null, settings, settings);
    assertNull(main.getFragmentManager().findFragmentByTag("url_change"));
    // Ten taps on the app logo unlock the switch for the long-presses that follow.
    for (int i = 0; i < 10; i++) main.navigationDrawerFragment.getView().findViewById(R.id.image_app_logo).performClick();

    // A host under the allowed domain is stored as given; a foreign host leaves api_url as "".
    setUrl(list, settings, "https://api2.paint.example");
    assertEquals("https://api2.paint.example", prefs().getString("api_url", null));
    setUrl(list, settings, "https://elsewhere.example");
    assertEquals("", prefs().getString("api_url", null));
  }

  @Test
  public void apiSwitchRefusesAHostThatOnlyEndsWithTheDomainLetters() throws Exception {
    MainActivity main = (MainActivity) app.current();
    ListView list = (ListView) main.navigationDrawerFragment.getView().findViewById(R.id.listview_drawer);
    int settings = 7; // the "initialize" entry (ic_settings)
    for (int i = 0; i < 10; i++) main.navigationDrawerFragment.getView().findViewById(R.id.image_app_logo).performClick();

    // "mypaint.example" ends with the domain's letters but is not a subdomain, so it is refused
    // and "" is stored.
    setUrl(list, settings, "https://mypaint.example");
    assertEquals("", prefs().getString("api_url", null));
  }

  private void setUrl(ListView list, int settings, String url) throws Exception {
    // Long-press opens the URL dialog, settling shows it, and the typed URL is confirmed with the
    // positive button.
    list.getOnItemLongClickListener().onItemLongClick(list, null, settings, settings);
    app.settle();
    app.step("type edittext_url " + url);
    ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(Dialog.BUTTON_POSITIVE).performClick();
    app.settle();
  }

  @Test
  public void announceButtonListsTheAnnouncementsAndMarksThemRead() throws Exception {
    // Both coach marks are marked as shown, so the new launch goes straight to the popup, which is
    // then dismissed.
    prefs().edit().putBoolean("pref_coach_mark_home_flagment_new_canvas_shown", true)
        .putBoolean("pref_coach_mark_home_flagment_library_shown", true).commit();
    app = new AppLauncher().start(api.baseUrl());
    app.step("wait");
    ShadowDialog.getLatestDialog().dismiss();
    app.step("click button_announce");
    app.settle();
    assertEquals(AnnounceListActivity.class, app.current().getClass());
    assertEquals(2, ((ListView) app.find("announces")).getCount());
    // Opening the list stores the ids of both announcements as read.
    assertEquals(Set.of("1", "2"), prefs().getStringSet("pref_announce_readed_ids", null));
  }
}
