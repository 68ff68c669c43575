/*
 * Opens My Gallery's Cloud storage tab as a GalleryFixture returning user, either paid or unpaid.
 * An unpaid user sees the gate, and its pay button leads to BillingActivity2. For a paid user,
 * Dropbox at spinner position 1 uses a saved token, fails at the network and ends with a toast and
 * an empty list. Google Drive at position 2 starts the Play Services account chooser.
 */
package com.brivoro.android.paint.tablet.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Spinner;
import com.brivoro.android.paint.tablet.AppLauncher;
import com.brivoro.android.paint.tablet.GalleryFixture;
import com.brivoro.android.paint.tablet.ui.activity.BillingActivity2;
import com.brivoro.apistub.ApiServer;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * D5: the external cloud storage tab: its gate for an unpaid user; behind it Dropbox and Google
 * Drive run through their SDKs up to the network, where the app's own error handling takes over.
 */
@RunWith(RobolectricTestRunner.class)
public class CloudStorageFragmentTest {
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

  private void openTab(boolean paid) throws Exception {
    // The fixture user is prepared before start so that the app launches as that user.
    GalleryFixture.returningUser(paid);
    app = new AppLauncher().start(api.baseUrl());
    app.step("click buttonMyGallery");
    app.settle();
    app.step("click Cloud storage");
    app.settle();
  }

  private Spinner storages() {
    return (Spinner) app.find("spin_team_list");
  }

  @Test
  public void anUnpaidUserIsShownTheGateAndThePremiumPlan() throws Exception {
    openTab(false);
    // A hidden storage spinner means the gate is showing instead of the storage list.
    assertEquals(View.GONE, storages().getVisibility());
    app.step("click button_unlock_pay");
    app.settle();
    assertTrue(app.current() instanceof BillingActivity2);
  }

  @Test
  public void dropboxListingEndsInTheAppsErrorMessageWhenTheServiceIsOutOfReach() throws Exception {
    // A Dropbox token is written into the returning user's preferences before the app starts, so
    // the listing is attempted with it.
    PreferenceManager.getDefaultSharedPreferences(GalleryFixture.returningUser(true))
        .edit().putString("dropbox_access_token", "token-of-an-earlier-sign-in").commit();
    openTab(true);
    storages().setSelection(1);
    app.step("wait");
    app.step("wait");
    assertNotNull(ShadowToast.getTextOfLatestToast());
    assertEquals(0, ((android.widget.ListView) app.find("listViewComic")).getCount());
  }

  @Test
  public void googleDriveAsksForTheAccountThroughPlayServices() throws Exception {
    openTab(true);
    storages().setSelection(2);
    // The main looper is idled so that the selection's callbacks run before the started activity
    // is read.
    shadowOf(Looper.getMainLooper()).idle();
    Intent chooser = shadowOf(app.current()).getNextStartedActivity();
    assertEquals("com.google.android.gms.common.account.CHOOSE_ACCOUNT", chooser.getAction());
  }
}
