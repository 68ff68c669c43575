/*
 * Checks the purchase check at start. Store purchases sit in a static list on BillingClient,
 * reached by reflection and cleared after each test because the static list would otherwise carry
 * into the next one. With no purchases, a stored paid state is dropped. A no-ad product in the
 * list sets the flag. For a signed-in user, the status POST makes the server's plan status clear
 * hasActivePlan and the expiry. Each test commits the first-open flag, so the app lands on home.
 */
package com.brivoro.android.paint.tablet.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.brivoro.android.paint.tablet.AppLauncher;
import com.brivoro.android.paint.tablet.BrivoroPaintApp;
import com.brivoro.apistub.ApiServer;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/** H4: the purchase check at start reads the store's purchases; the plan status comes from the server. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityPurchaseCheckTest {
  private ApiServer api;
  private SharedPreferences prefs;

  @Before
  public void returningUser() throws Exception {
    BrivoroPaintApp.paintActive = false;
    prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    prefs.edit().putBoolean("pref_is_already_first_open_canvas", true).commit();
    api = ApiServer.start();
  }

  @After
  public void stopServer() {
    api.stop();
    // A purchase added in one test would otherwise be seen at the next test's start.
    storePurchases().clear();
  }

  /** The billing stand-in's purchases; test code only. */
  private static List<Purchase> storePurchases() {
    // getStaticField returns the list object itself, so add and clear change what the check reads.
    return ReflectionHelpers.getStaticField(BillingClient.class, "testPurchases");
  }

  private AppLauncher start() throws Exception {
    AppLauncher app = new AppLauncher().start(api.baseUrl());
    // The wait lets the check's background work finish before the preferences are read.
    app.step("wait");
    return app;
  }

  @Test
  public void startFindsNoPurchasesAndDropsAStoredPaidState() throws Exception {
    prefs.edit().putBoolean("pref_buy_no_ad_item", true).putString("pref_subsc_valid_plan", "cloud_10gb_monthly")
        .putLong("pref_subsc_expired_at", Long.MAX_VALUE).commit();
    start();
    assertFalse(prefs.getBoolean("pref_buy_no_ad_item", true));
    // A default of null or -1 would show up if the keys were removed, so the asserts prove they
    // were reset to "" and 0.
    assertEquals("", prefs.getString("pref_subsc_valid_plan", null));
    assertEquals(0L, prefs.getLong("pref_subsc_expired_at", -1L));
  }

  @Test
  public void aNoAdItemTheStoreHoldsIsRecognised() throws Exception {
    // The purchase JSON carries only a productId and a purchaseToken.
    storePurchases().add(new Purchase("{\"productId\":\"mdp_item_001\",\"purchaseToken\":\"t1\"}", "sig"));
    start();
    assertTrue(prefs.getBoolean("pref_buy_no_ad_item", false));
  }

  @Test
  public void theServersPlanStatusOfASignedInUserIsNoPlan() throws Exception {
    prefs.edit().putString("token", api.store.userByEmail("mika@paint.example").token)
        .putLong("pref_subsc_expired_at", Long.MAX_VALUE).commit();
    // Set true first, so a false afterwards proves the server's status was applied.
    BrivoroPaintApp.hasActivePlan = true;
    AppLauncher app = start();
    // The status request is sent after the upgrade button is tapped, and the settle and wait let
    // it complete.
    app.step("click Upgrade to Premium");
    app.settle();
    app.step("wait");
    assertTrue(api.log.contains("POST /extstore-api/v1/status/"));
    assertFalse(BrivoroPaintApp.hasActivePlan);
    assertEquals(0L, prefs.getLong("pref_subsc_expired_at", -1L));
  }
}
