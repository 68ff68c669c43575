package com.brivoro.android.paint.tablet.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.preference.PreferenceManager;
import android.view.ViewGroup;
import android.widget.TextView;
import com.brivoro.android.paint.tablet.AppLauncher;
import com.brivoro.android.paint.tablet.BrivoroPaintApp;
import com.brivoro.android.paint.tablet.R;
import com.brivoro.apistub.ApiServer;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** H1: the premium screen from the home screen's premium button; the store stand-in answers unpaid. */
@RunWith(RobolectricTestRunner.class)
public class BillingActivity2Test {
  private ApiServer api;
  private AppLauncher app;

  @Before
  public void openPremiumScreen() throws Exception {
    BrivoroPaintApp.paintActive = false;
    PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
        .putBoolean("pref_is_already_first_open_canvas", true).commit();
    api = ApiServer.start();
    app = new AppLauncher().start(api.baseUrl());
  }

  @After
  public void stopServer() {
    api.stop();
  }

  /**
   * Clicks the button by its visible text and lets the new activity start. It then waits so the
   * plan list from the server can fill in.
   */
  private void premium() throws Exception {
    app.step("click Upgrade to Premium");
    app.settle();
    app.step("wait");
  }

  /** The message of a showing alert dialog, or null. */
  static String alert() {
    String text = null;
    // Walks every dialog shown so far and keeps the message of the last one still showing. Dialogs
    // without a message view are skipped.
    for (Dialog d : ShadowDialog.getShownDialogs()) {
      TextView m = d.isShowing() ? d.findViewById(android.R.id.message) : null;
      if (m != null) text = m.getText().toString();
    }
    return text;
  }

  @Test
  public void listsTheServersPlansAndBuyingEndsInTheStoresCancel() throws Exception {
    premium();
    assertTrue(app.current() instanceof BillingActivity2);
    int plans = api.store.find("cloud_subscription_plans", p -> true).size();
    assertEquals(plans, ((ViewGroup) app.find("sku_list")).getChildCount());
    app.step("click buy");
    app.step("wait");
    assertEquals(app.app.getString(R.string.message_subs_canceled), alert());
    assertTrue(api.log.stream().noneMatch(l -> l.contains("receipts/google/_put")));
    assertFalse(PreferenceManager.getDefaultSharedPreferences(app.app).contains("pref_subsc_valid_plan"));
  }

  @Test
  public void restoreFindsNothingAndKeepsTheUserUnpaid() throws Exception {
    premium();
    app.step("click button_restore_item");
    app.step("wait");
    assertEquals(app.app.getString(R.string.message_subs_EM_PA_02), alert());
    assertFalse(PreferenceManager.getDefaultSharedPreferences(app.app).getBoolean("pref_buy_no_ad_item", false));
  }

  @Test
  public void unreachableServerShowsTheErrorAndNoPlans() throws Exception {
    // Stopped before premium() so the plan request fails. The After method then stops the server a
    // second time.
    api.stop();
    premium();
    assertTrue(alert() != null);
    assertEquals(0, ((ViewGroup) app.find("sku_list")).getChildCount());
  }
}
