/*
 * Checks the account-link screen that follows a stored plan receipt for a user who is not signed
 * in. The setup drives the app from launch to the premium screen, builds a receipt response that
 * names one plan, hands it to step 14 of that screen, and lets the app settle. Each test then
 * starts from whatever screen that produced. A server is started for each test and stopped after
 * it.
 */
package com.brivoro.android.paint.tablet.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.preference.PreferenceManager;
import android.widget.TextView;
import com.brivoro.android.paint.tablet.AppLauncher;
import com.brivoro.android.paint.tablet.BrivoroPaintApp;
import com.brivoro.android.paint.tablet.util.AppUtils;
import com.brivoro.apistub.ApiServer;
import com.brivoro.extstore.api.json.receipts.google.put.response.ReceiptsGooglePutResponseBody;
import com.fasterxml.jackson.databind.ObjectMapper;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * H2: after a plan's receipt is stored for a user without an account, the premium screen's
 * receipt step (BrushItem 14) opens the link screen with the plan's quota. The stand-ins never
 * store a receipt, so the test hands that step the server's answer for the seeded plan.
 */
@RunWith(RobolectricTestRunner.class)
public class BillingAfterLoginActivityTest {
  private ApiServer api;
  private AppLauncher app;

  @Before
  public void receiptStoredOnThePremiumScreen() throws Exception {
    // A static flag, so it is reset here before launch rather than left at a previous test's
    // value.
    BrivoroPaintApp.paintActive = false;
    PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
        .putBoolean("pref_is_already_first_open_canvas", true).commit();
    api = ApiServer.start();
    app = new AppLauncher().start(api.baseUrl());
    app.step("click Upgrade to Premium");
    app.settle();
    app.step("wait");
    // Only subscriptionProduct.extstoreProductId is given; every other field of the body keeps
    // Jackson's default.
    ReceiptsGooglePutResponseBody put = new ObjectMapper().readValue(
        "{\"subscriptionProduct\":{\"extstoreProductId\":\"cloud_10gb_monthly\"}}", ReceiptsGooglePutResponseBody.class);
    // The cast throws ClassCastException if the upgrade click did not leave the premium screen in
    // front.
    new BrushItem<>((BillingActivity2) app.current(), 14).accept(put);
    app.settle();
  }

  @After
  public void stopServer() {
    api.stop();
  }

  @Test
  public void showsThePlansQuotaAndLoginOpensTheLoginScreen() throws Exception {
    assertTrue(app.current() instanceof BillingAfterLoginActivity);
    // The plan's quota is 10 × 1024³ = 10737418240 bytes; comparing with formatFileSize of that
    // number makes the check follow the app's own formatting rather than a fixed label.
    assertEquals(AppUtils.formatFileSize(10737418240L), ((TextView) app.find("txt_storage_quota")).getText().toString());
    app.step("click button_login");
    app.settle();
    assertTrue(app.current() instanceof LoginActivity);
  }

  @Test
  public void skipReturnsToThePremiumScreen() throws Exception {
    app.step("click txt_skip");
    app.settle();
    assertTrue(app.current() instanceof BillingActivity2);
  }
}
